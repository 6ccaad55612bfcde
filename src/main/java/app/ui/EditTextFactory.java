package app.ui;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class EditTextFactory {

    /**
     * inputType and gravity are passed straight through, so callers supply the InputType and
     * Gravity flag values themselves.
     */
    public static EditText createEditText(REPORT_PREVIEW_HIGH context, int inputType,
                                          int gravity, String hint) {
        EditText editText = new EditText(context);
        editText.setInputType(inputType);
        editText.setGravity(gravity);
        editText.setHint(hint);
        return editText;
    }

    /**
     * Sets the layout's orientation, then adds to it a new EditText built on the given context
     * (a dialog builder's context gives it the dialog's theme) holding text, and returns it.
     */
    public static EditText addEditText(LinearLayout layout, int orientation, Context context, String text) {
        layout.setOrientation(orientation);
        EditText editText = new EditText(context);
        editText.setText(text);
        layout.addView(editText);
        return editText;
    }
}
