/*
 * Click listener that dismisses its image picker on any click. The all-views settings activity
 * argument is discarded, so only the picker reference is held.
 */
package app.ui;

import android.view.View;

import picker.ImagePickerDialog;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS;

public class MultipleChoiceSettingsClickListener implements View.OnClickListener {
    public final ImagePickerDialog callback;

    public MultipleChoiceSettingsClickListener(MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS multipleChoiceAllViewsSettings, ImagePickerDialog imagePickerDialog) {
        callback = imagePickerDialog;
    }

    @Override
    public void onClick(View v) {
        callback.dismiss();
    }
}
