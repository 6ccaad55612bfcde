/*
 * A click listener that only dismisses the given image picker. The settings activity passed to the
 * constructor is not kept, so the listener holds just the dialog reference.
 */
package app.ui;

import android.view.View;

import picker.ImagePickerDialog;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS;

public class DismissClickListener10 implements View.OnClickListener {
    public final ImagePickerDialog callback;

    public DismissClickListener10(MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS settings, ImagePickerDialog callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.dismiss();
    }
}
