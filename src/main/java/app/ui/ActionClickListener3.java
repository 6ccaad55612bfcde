package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS;
import picker.ImagePickerDialog;

/**
 * Closes the supplied image picker dialog each time the view is clicked.
 */
public class ActionClickListener3 implements View.OnClickListener {
    public final ImagePickerDialog callback;

    public ActionClickListener3(MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS activity, ImagePickerDialog callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.dismiss();
    }
}
