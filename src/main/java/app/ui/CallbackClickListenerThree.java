/*
 * Click listener that closes an ImagePickerDialog. The settings argument is accepted but not
 * stored, so the listener depends only on the dialog it was given.
 */
package app.ui;

import android.view.View;

import picker.ImagePickerDialog;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_TRAY_SETTINGS2;

/** Closes the picker for MULTIPLE_CHOICE_BY_TRAY_SETTINGS2. */
public class CallbackClickListenerThree implements View.OnClickListener {
    public final ImagePickerDialog callback;

    public CallbackClickListenerThree(MULTIPLE_CHOICE_BY_TRAY_SETTINGS2 settings, ImagePickerDialog callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Closes the picker on every click.
        callback.dismiss();
    }
}
