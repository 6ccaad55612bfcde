package app.ui;

import android.view.View;

import picker.ImagePickerDialog;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_NOTES_SETTINGS;

public class AdvanceClickListener implements View.OnClickListener {
    public final ImagePickerDialog callback;

    /**
     * The settings activity is not kept. A click only closes the picker.
     */
    public AdvanceClickListener(final MULTIPLE_CHOICE_BY_NOTES_SETTINGS multipleChoiceByNotesSettings, final ImagePickerDialog callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(final View v) {
        this.callback.dismiss();
    }
}
