package app.ui;

import picker.ImagePickerDialog;

import android.content.Context;
import android.view.View;

/**
 * The cancel button of a settings screen's picture picker: closes the picker.
 */
public class SettingsClickListener3 implements View.OnClickListener {
    public final Context screen;
    public final ImagePickerDialog picker;

    public SettingsClickListener3(Context screen, ImagePickerDialog picker) {
        this.screen = screen;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.dismiss();
    }
}
