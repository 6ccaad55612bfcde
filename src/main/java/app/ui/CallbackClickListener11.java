package app.ui;

import android.view.View;

import picker.ImagePickerDialog;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO;

/**
 * Closes the image picker dialog. The activity argument is accepted but not kept.
 */
public class CallbackClickListener11 implements View.OnClickListener {

    public final ImagePickerDialog callback;

    public CallbackClickListener11(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO p, ImagePickerDialog callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.dismiss();
    }
}
