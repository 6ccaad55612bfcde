package app.ui;

import app.ui2.EditTextHelper;

import android.widget.EditText;

public final class EditTextAppender {
    public static StringBuilder setTextAndAppend(EditText editText, String text, String first, String second, String third) {
        editText.setText(text);
        return new StringBuilder().append(first).append(second).append(third);
    }

    /** The same as EditTextHelper.appendText, under the name its callers use. */
    public static android.os.Handler appendText(EditText editText, String text) {
        return EditTextHelper.appendText(editText, text);
    }

    /** Same as {@link TextAppender2#appendAndSet}. */
    public static void write(StringBuilder sb, String a, String b, EditText tv) {
        TextAppender2.appendAndSet(sb, a, b, tv);
    }
}
