package app.ui;

import android.widget.EditText;

public final class EditTextUtils {
    /**
     * Reads the text and discards it. The only visible effect is an exception if getText() yields
     * null.
     */
    public static void readText(EditText editText) {
        editText.getText().toString().getClass();
    }
}
