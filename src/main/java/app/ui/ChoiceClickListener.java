package app.ui;

import android.view.View;

import picker.ImagePickerDialog;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS;

// Closes the picker when clicked
public class ChoiceClickListener implements View.OnClickListener {

    private final ImagePickerDialog listener;

    /**
     * The activity argument is not stored; only the picker callback is kept.
     */
    public ChoiceClickListener(MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS activity, ImagePickerDialog listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Every click closes the picker, whichever view was clicked.
        listener.dismiss();
    }
}
