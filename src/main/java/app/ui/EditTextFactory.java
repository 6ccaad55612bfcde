package app.ui;

import android.widget.EditText;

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
}
