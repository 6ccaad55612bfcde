/*
 * Click listener that closes the image picker passed to its constructor. The four-option
 * explanation activity is accepted but not kept, and the clicked view plays no part.
 */
package app.ui;

import android.view.View;

import picker.ImagePickerDialog;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION;

/** Dismisses the picker dialog. */
public class MultipleChoiceBy4ExplanationClickListener implements View.OnClickListener {
    public final ImagePickerDialog callback;

    public MultipleChoiceBy4ExplanationClickListener(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION multipleChoiceBy4SettingsExplanation, ImagePickerDialog imagePickerDialog) {
        callback = imagePickerDialog;
    }

    @Override
    public void onClick(View v) {
        callback.dismiss();
    }
}
