/*
 * Builds a LinearLayout on the report preview screen, passing the given orientation value through
 * unchanged.
 */
package app.ui;

import android.widget.LinearLayout;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class LayoutFactory {
	public static LinearLayout createLayout(REPORT_PREVIEW act, int Orientaion) {
		final LinearLayout layout = new LinearLayout(act);
		layout.setOrientation(Orientaion);
		return layout;
	}
}
