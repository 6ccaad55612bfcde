/*
 * Click listener that dismisses the image picker given at construction. The settings activity
 * argument is dropped in the constructor, and the clicked view is ignored.
 */
package app.ui;

import android.view.View;

import picker.ImagePickerDialog;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS;

public class MultipleChoiceBy2PicturesClickListener implements View.OnClickListener {
    public final ImagePickerDialog callback;

    public MultipleChoiceBy2PicturesClickListener(MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS multipleChoiceBy2PicturesSettings, ImagePickerDialog imagePickerDialog) {
        callback = imagePickerDialog;
    }

    @Override
    public void onClick(View v) {
        callback.dismiss();
    }
}
