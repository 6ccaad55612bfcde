package app.ui;

import android.view.View;

import picker.ImagePickerDialog;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_SETTINGS;

/** Closes the picker for MULTIPLE_CHOICE_BY_2_SETTINGS. */
public class CallbackClickListener4 implements View.OnClickListener {
    public final ImagePickerDialog callback;

    /**
     * The settings argument is not kept; only the picker is used.
     */
    public CallbackClickListener4(MULTIPLE_CHOICE_BY_2_SETTINGS settings, ImagePickerDialog callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Closes the picker on every click.
        callback.dismiss();
    }
}
