package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_MISSING_SETTINGS;

/**
 * Closes the picture picker of the missing-words settings screen when its cancel button is
 * tapped.
 */
public class SettingsClickListener3 implements View.OnClickListener {
    public final MULTIPLE_CHOICE_BY_MISSING_SETTINGS settings;
    public final ImagePickerDialog picker;

    public SettingsClickListener3(MULTIPLE_CHOICE_BY_MISSING_SETTINGS settings, ImagePickerDialog picker) {
        this.settings = settings;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.dismiss();
    }
}
