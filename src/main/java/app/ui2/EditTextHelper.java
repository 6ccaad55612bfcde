package app.ui2;

import android.os.Handler;
import android.widget.EditText;

public final class EditTextHelper {
    /**
     * Appends the text, then returns a new Handler bound to the calling thread's Looper, so call
     * this on a thread that has one.
     */
    public static Handler appendText(EditText editText, String text) {
        editText.append(text);
        return new Handler();
    }

    /** The field's text without leading and trailing white space. */
    public static String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /** The field's text as typed. */
    public static String getText(EditText editText) {
        return editText.getText().toString();
    }
}
