package app.ui;

import android.view.View;

import picker.ImagePickerDialog;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_MISSING_SETTINGS2;

/**
 * Closes the image picker dialog. The activity argument is accepted but not kept.
 */
public class CloseCallbackClickListener implements View.OnClickListener {

    public final ImagePickerDialog callback;

    public CloseCallbackClickListener(MULTIPLE_CHOICE_BY_MISSING_SETTINGS2 p, ImagePickerDialog callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.dismiss();
    }
}
