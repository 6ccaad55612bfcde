package app.ui;

import android.widget.EditText;

public final class EditTextUtils {
    /**
     * Reads the text and returns it; throws if getText() yields null.
     */
    public static String readText(EditText editText) {
        return editText.getText().toString();
    }
}
