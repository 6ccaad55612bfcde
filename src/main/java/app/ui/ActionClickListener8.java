package app.ui;

import android.view.View;

import picker.ImagePickerDialog;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO;

/**
 * Closes the picker on every click. The view argument is not stored; only the picker is kept.
 */
public class ActionClickListener8 implements View.OnClickListener {
    public final ImagePickerDialog callback;

    public ActionClickListener8(MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO view,ImagePickerDialog callback){
        this.callback=callback;
    }

    @Override
    public void onClick(View v) {
        callback.dismiss();
    }
}
