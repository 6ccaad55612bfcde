/*
 * Gives a button in the explanation settings screen a click handler that closes the image picker
 * dialog held by the listener.
 */
package app.ui;

import picker.ImagePickerDialog;

import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION;

/** Closes the picker dialog. */
public class ExplanationDismissClickListener implements View.OnClickListener {
    public final ImagePickerDialog callback;

    public ExplanationDismissClickListener(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION activity,
                                     ImagePickerDialog callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.dismiss();
    }
}
