package app.ui;

import android.widget.EditText;

public final class EditTextNumbers {

	
	/**
	 * ScoreHelper.parseScore decides how empty or non-numeric text is handled.
	 */
	public static double readNumber(EditText editText) {
		CharSequence seq = editText.getText();
		return ScoreHelper.parseScore(seq.toString());
	}
}
