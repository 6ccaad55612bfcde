/*
 * Click handler that dismisses the image picker dialog passed to its constructor each time the
 * bound view is clicked.
 */
package app.ui;

import android.view.View;

import picker.ImagePickerDialog;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO;

public class CallbackClickListener6 implements View.OnClickListener {
    public final ImagePickerDialog callback;

    public CallbackClickListener6(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO audioSettings, ImagePickerDialog callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        this.callback.dismiss();
    }
}
