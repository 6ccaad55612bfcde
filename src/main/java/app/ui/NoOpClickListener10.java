/*
 * Click listener that ignores clicks; the SalesAdapter2 passed in is not kept.
 */
package app.ui;

import android.view.View;

public class NoOpClickListener10 implements View.OnClickListener {
    public NoOpClickListener10(SalesAdapter2 adapter) {
        super();
    }

    @Override
    public void onClick(View view) {
        // No action on click.
    }
}
