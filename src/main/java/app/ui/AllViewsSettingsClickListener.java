/*
 * Dismisses the image picker dialog it holds whenever the view it is attached to is clicked, so
 * the click closes the picker without any image being chosen.
 */
package app.ui;

import picker.ImagePickerDialog;

import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS;

public class AllViewsSettingsClickListener implements View.OnClickListener {
    public final ImagePickerDialog callback;

    public AllViewsSettingsClickListener(MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS multipleChoiceAllViewsSettings, ImagePickerDialog callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.dismiss();
    }
}
