package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_TRAY_SETTINGS;
import picker.ImagePickerDialog;

/**
 * Closes the supplied image picker dialog each time the view is clicked.
 */
public class TrayClickListener implements View.OnClickListener {
    public final ImagePickerDialog callback;

    public TrayClickListener(MULTIPLE_CHOICE_BY_TRAY_SETTINGS activity, ImagePickerDialog callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.dismiss();
    }
}
