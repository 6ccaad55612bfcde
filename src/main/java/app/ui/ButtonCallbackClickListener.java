package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.WRITE_WORDS_SETTINGS;

public class ButtonCallbackClickListener implements View.OnClickListener {

    public final ImagePicker.ImagePickerDialog callback;

    /**
     * The activity argument is ignored; only the callback is kept, and apply runs on every click.
     */
    public ButtonCallbackClickListener(WRITE_WORDS_SETTINGS activity, ImagePicker.ImagePickerDialog callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.apply();
    }
}
