package app.ui;

import android.content.Context;
import android.widget.LinearLayout;
import app.ui2.LayoutFactory;

/**
 * A LinearLayout with the given orientation; the same as app.ui2.LayoutFactory.createLayout.
 */
public final class DialogLayouts {

    public static LinearLayout createLayout(Context context, int orientation) {
        return LayoutFactory.createLayout(context, orientation);
    }
}
