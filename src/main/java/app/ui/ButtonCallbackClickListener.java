package app.ui;

import picker.ImagePickerDialog;

import android.view.View;

import zw.co.gotronicsafrica.bursys.WRITE_WORDS_SETTINGS;

public class ButtonCallbackClickListener implements View.OnClickListener {

    public final ImagePickerDialog callback;

    /**
     * The activity argument is ignored; only the picker is kept, and every click closes it.
     */
    public ButtonCallbackClickListener(WRITE_WORDS_SETTINGS activity, ImagePickerDialog callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.dismiss();
    }
}
