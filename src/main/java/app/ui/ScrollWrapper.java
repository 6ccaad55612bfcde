package app.ui;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

/**
 * Wraps a LinearLayout in a ScrollView and returns it.
 */
public final class ScrollWrapper {
    /**
     * A ScrollView takes one direct child; the layout must have no parent, or addView throws
     * IllegalStateException.
     */
    public static ScrollView wrapInScrollView(REPORT_PREVIEW_HIGH activity, LinearLayout layout) {
        ScrollView v = new ScrollView(activity);
        v.addView(layout);
        return v;
    }
}
