package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.FRACTION_SETTINGS1;

/**
 * Every click shows the same ImagePickerDialog passed in at construction.
 */
public class ActionClickListener11 implements View.OnClickListener {
    public final b1.ImagePickerDialog action;

    public ActionClickListener11(FRACTION_SETTINGS1 fractionSettings1, b1.ImagePickerDialog action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        action.show();
    }
}
