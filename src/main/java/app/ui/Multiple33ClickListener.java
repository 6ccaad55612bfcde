/*
 * Closes the held image picker dialog whenever the view it is attached to is clicked, without
 * choosing any image.
 */
package app.ui;

import picker.ImagePickerDialog;

import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_33;

public class Multiple33ClickListener implements View.OnClickListener {
    public final ImagePickerDialog callback;

    public Multiple33ClickListener(MULTIPLE_33 multiple33, ImagePickerDialog callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.dismiss();
    }
}
