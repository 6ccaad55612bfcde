package app.ui;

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
}
