package app.ui;

import android.view.View;

/**
 * A shared {@link android.view.View.OnClickListener} that ignores clicks.
 */
public final class NoOpClickListener11 implements View.OnClickListener {
    /**
     * It has no state, so one shared instance serves every view.
     */
    public static final NoOpClickListener11 INSTANCE = new NoOpClickListener11();

    @Override
    public final void onClick(View v) {
        // Intentionally empty.
    }
}
