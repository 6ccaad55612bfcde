package app.ui;

import android.widget.EditText;

public final class EditTextNumbers {

	
	/**
	 * NumberParser2.parseScore decides how empty or non-numeric text is handled.
	 */
	public static double readNumber(EditText editText) {
		CharSequence seq = editText.getText();
		return NumberParser2.parseScore(seq.toString());
	}
}
