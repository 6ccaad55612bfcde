/*
 * Click handler that closes the image picker dialog it was built with; the MULTIPLE_22 screen
 * passed to the constructor is not kept.
 */
package app.ui;

import picker.ImagePickerDialog;

import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22;

public class CallbackClickListener12 implements View.OnClickListener {

    public final ImagePickerDialog callback;

    public CallbackClickListener12(MULTIPLE_22 this_multi, ImagePickerDialog callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {

        callback.dismiss();

    }
}
