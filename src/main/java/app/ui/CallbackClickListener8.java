/*
 * Click listener that dismisses the image picker dialog it was given, whichever view is clicked.
 */
package app.ui;

import android.view.View;

import picker.ImagePickerDialog;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO;

public class CallbackClickListener8 implements View.OnClickListener {
    public final ImagePickerDialog callback;

    public CallbackClickListener8(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO activity, ImagePickerDialog callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.dismiss();
    }
}
