/*
 * Creates a TextView on the assessments screen with the given text; setTextSize takes the size in
 * scaled pixels (sp).
 */
package app.ui;

import android.widget.TextView;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;

public final class TextViewFactory {

	public static TextView createTextView(ASSESSMENTS assessments,
			String string, float TEXT_SIZE) {
		TextView tv = new TextView(assessments);

		tv.setText(string);
		tv.setTextSize(TEXT_SIZE);
		return tv;
	}
}
