/*
 * Dismisses an ImagePickerDialog supplied at construction whenever the view is clicked. The
 * activity argument is accepted but not stored, so the listener references only the dialog.
 */
package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.TEXT_IMAGES_PDF_SETTINGS;
import picker.ImagePickerDialog;

/**
 * Each click closes the same image picker dialog.
 */
public class ActionClickListener4 implements View.OnClickListener {
    public final ImagePickerDialog action;

    public ActionClickListener4(TEXT_IMAGES_PDF_SETTINGS activity, ImagePickerDialog action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        action.dismiss();
    }
}
