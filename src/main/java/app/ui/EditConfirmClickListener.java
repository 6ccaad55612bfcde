/*
 * Click handler that closes the image picker dialog given to it; the
 * MULTIPLE_CHOICE_BY_MISSING_SETTINGS_EDIT screen passed in is not stored or used.
 */
package app.ui;

import picker.ImagePickerDialog;

import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_MISSING_SETTINGS_EDIT;

public class EditConfirmClickListener implements View.OnClickListener {

    public final ImagePickerDialog callback;

    public EditConfirmClickListener(MULTIPLE_CHOICE_BY_MISSING_SETTINGS_EDIT this_multi, ImagePickerDialog callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {

        callback.dismiss();

    }
}
