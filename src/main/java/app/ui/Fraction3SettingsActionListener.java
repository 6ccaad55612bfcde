package app.ui;

import picker.ImagePickerDialog;

import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_FRACTION3_SETTINGS;

/** The picker's cancel button on MULTIPLE_CHOICE_BY_FRACTION3_SETTINGS: closes it, nothing is picked. */
public class Fraction3SettingsActionListener implements View.OnClickListener {
    public final ImagePickerDialog callback;

    public Fraction3SettingsActionListener(MULTIPLE_CHOICE_BY_FRACTION3_SETTINGS activity, ImagePickerDialog callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.dismiss();
    }
}
