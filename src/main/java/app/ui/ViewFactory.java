/*
 * Builds a TextView in REPORT_PREVIEW_HIGH with the given text and a size in scaled pixels.
 */
package app.ui;

import android.widget.TextView;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class ViewFactory {

    public static TextView createTextView(REPORT_PREVIEW_HIGH activity, String source, float size) {

        TextView view = new TextView(activity);
        view.setText(source);
        view.setTextSize(size);
        return view;
    }
}
