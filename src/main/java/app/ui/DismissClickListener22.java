/*
 * Gives a button in the 4-option settings screen a click handler that closes the image picker
 * dialog.
 */
package app.ui;

import picker.ImagePickerDialog;

import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_SETTINGS;

/** Closes the picker dialog. */
public class DismissClickListener22 implements View.OnClickListener {
    public final ImagePickerDialog callback;

    public DismissClickListener22(MULTIPLE_CHOICE_BY_4_SETTINGS settings, ImagePickerDialog callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.dismiss();
    }
}
