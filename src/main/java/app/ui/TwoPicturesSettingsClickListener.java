/*
 * Dismisses the held image picker dialog whenever the view it is set on is clicked, so the click
 * closes the picker without selecting an image.
 */
package app.ui;

import picker.ImagePickerDialog;

import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS;

public class TwoPicturesSettingsClickListener implements View.OnClickListener {
    public final ImagePickerDialog callback;

    public TwoPicturesSettingsClickListener(MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS multipleChoiceBy2PicturesSettings, ImagePickerDialog callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.dismiss();
    }
}
