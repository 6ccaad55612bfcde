/*
 * Builds an unattached TextView in the preview activity's context with the given text; the
 * one-argument setTextSize call treats the size as scaled pixels (sp).
 */
package app.ui;

import android.widget.TextView;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

/** TextView helpers for REPORT_PREVIEW. */
public final class TextViewFactory2 {
    public static TextView createText(REPORT_PREVIEW preview, String text, float sizeSp) {
        TextView label = new TextView(preview);
        label.setText(text);
        label.setTextSize(sizeSp);
        return label;
    }
}
