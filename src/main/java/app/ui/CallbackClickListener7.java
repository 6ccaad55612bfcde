/*
 * Closes the image picker dialog it was given whenever the view it is attached to is clicked, and
 * has no other effect.
 */
package app.ui;

import android.view.View;

import picker.ImagePickerDialog;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS;

public class CallbackClickListener7 implements View.OnClickListener {

    public final ImagePickerDialog callback;

    public CallbackClickListener7(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS settings, ImagePickerDialog callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.dismiss();
    }
}
