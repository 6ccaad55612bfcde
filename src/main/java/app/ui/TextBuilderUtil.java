package app.ui;

import app.ui2.EditTextHelper;

import android.widget.EditText;

public final class TextBuilderUtil {
    /**
     * Appends the field's current text and then s; stringBuilder is changed in place.
     */
    public static void appendText(EditText editText, StringBuilder stringBuilder,
                                  String s) {
        stringBuilder.append(editText.getText().toString());
        stringBuilder.append(s);
    }

    /** The same as EditTextHelper.appendText, under the name its callers use. */
    public static android.os.Handler append(EditText editText, String text) {
        return EditTextHelper.appendText(editText, text);
    }
}
