/*
 * Dismisses the held image picker dialog whenever the view it is set on is clicked, so the click
 * closes the picker and leaves the current selection unchanged.
 */
package app.ui;

import picker.ImagePickerDialog;

import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION;

public class FourExplanationSettingsClickListener implements View.OnClickListener {
    public final ImagePickerDialog callback;

    public FourExplanationSettingsClickListener(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION multipleChoiceBy4SettingsExplanation, ImagePickerDialog callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.dismiss();
    }
}
