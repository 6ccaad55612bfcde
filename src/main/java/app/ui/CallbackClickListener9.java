/*
 * Gives the image picker's button a click handler that closes that picker dialog.
 */
package app.ui;

import picker.ImagePickerDialog;

import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_INFANTS;

/** Click listener that closes the picker dialog. */
public class CallbackClickListener9 implements View.OnClickListener {
    public final ImagePickerDialog callback;

    public CallbackClickListener9(MULTIPLE_22_INFANTS activity, ImagePickerDialog callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.dismiss();
    }
}
