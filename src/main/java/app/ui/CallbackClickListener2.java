/*
 * Click handler that only dismisses the image picker dialog it was given; the WRITE_WORDS_SETTINGS
 * argument is accepted but not stored.
 */
package app.ui;

import android.view.View;

import picker.ImagePickerDialog;
import zw.co.gotronicsafrica.bursys.WRITE_WORDS_SETTINGS;

public class CallbackClickListener2 implements View.OnClickListener {
    public final ImagePickerDialog callback;

    public CallbackClickListener2(WRITE_WORDS_SETTINGS test, ImagePickerDialog callback) {
        super();

        this.callback = callback;
    }

    @Override
    public void onClick(View v) {

        callback.dismiss();


    }
}
