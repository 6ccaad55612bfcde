/*
 * Click listener that closes the image picker it was built with. The explanation-settings activity
 * passed in is not stored, so the picker is its only reference.
 */
package app.ui;

import android.view.View;

import picker.ImagePickerDialog;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION;

/** Dismisses the picker dialog. */
public class MultipleChoiceBy2ExplanationClickListener implements View.OnClickListener {
    public final ImagePickerDialog callback;

    public MultipleChoiceBy2ExplanationClickListener(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION multipleChoiceBy2SettingsExplaination, ImagePickerDialog imagePickerDialog) {
        callback = imagePickerDialog;
    }

    @Override
    public void onClick(View v) {
        callback.dismiss();
    }
}
