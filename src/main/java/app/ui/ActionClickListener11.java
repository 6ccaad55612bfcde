package app.ui;

import picker.ImagePickerDialog;

import android.view.View;

import zw.co.gotronicsafrica.bursys.FRACTION_SETTINGS1;

/**
 * Every click closes the same ImagePickerDialog passed in at construction.
 */
public class ActionClickListener11 implements View.OnClickListener {
    public final ImagePickerDialog action;

    public ActionClickListener11(FRACTION_SETTINGS1 fractionSettings1, ImagePickerDialog action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        action.dismiss();
    }
}
