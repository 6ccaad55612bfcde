package app.ui2;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Factory for creating a LinearLayout with a specified orientation.
 */
public final class LayoutFactory {

    /**
     * Create a LinearLayout with the given orientation.
     *
     * @param context the Android context
     * @param orientation LinearLayout.HORIZONTAL or LinearLayout.VERTICAL
     * @return configured LinearLayout
     */
    public static LinearLayout createLayout(Context context, int orientation) {
        // No LayoutParams are set here. The layout takes them from whatever parent it is added to.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        return layout;
    }
}
