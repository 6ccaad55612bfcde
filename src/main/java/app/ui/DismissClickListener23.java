/*
 * Closes the ImagePickerDialog it was given when the view it is attached to is clicked.
 */
package app.ui;

import android.view.View;

import picker.ImagePickerDialog;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO;

public class DismissClickListener23 implements View.OnClickListener {

    public final ImagePickerDialog callback;

    /**
     * The activity argument is accepted but not stored; only the dialog is kept.
     */
    public DismissClickListener23(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO multiple_CHOICE_BY_1_SETTINGS_AUDIO, ImagePickerDialog imagePickerDialog) {
        this.callback = imagePickerDialog;
    }

    @Override
    public void onClick(View view) {
        this.callback.dismiss();
    }
}
