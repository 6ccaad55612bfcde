/*
 * Dismisses the given image picker dialog when the view it is attached to is clicked.
 */
package app.ui;

import android.view.View;

import picker.ImagePickerDialog;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_TRAY_SETTINGS2;

public class CallbackClickListener5 implements View.OnClickListener {
    public final ImagePickerDialog pickerDialog;
    public CallbackClickListener5(MULTIPLE_CHOICE_BY_TRAY_SETTINGS2 settings, ImagePickerDialog pickerDialog) {  this.pickerDialog = pickerDialog;
    }

    @Override
    public void onClick(View v) {
        pickerDialog.dismiss();
    }
}
