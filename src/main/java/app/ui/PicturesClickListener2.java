package app.ui;

import android.view.View;

import picker.ImagePickerDialog;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS;

// Closes the picker when clicked
public class PicturesClickListener2 implements View.OnClickListener {

    private final ImagePickerDialog listener;

    /**
     * The activity argument is not stored; only the picker callback is kept.
     */
    public PicturesClickListener2(MULTIPLE_CHOICE_BY_2_PICTURES_SETTINGS activity, ImagePickerDialog listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Every click closes the picker, whichever view was clicked.
        listener.dismiss();
    }
}
