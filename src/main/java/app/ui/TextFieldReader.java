/*
 * Returns an auto-complete field's text with surrounding whitespace trimmed.
 */
package app.ui;

import android.widget.AutoCompleteTextView;

public final class TextFieldReader {

	public static String getTrimmedText(AutoCompleteTextView field) {

		return field.getText().toString().trim();
	}
}
