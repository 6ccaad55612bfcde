/*
 * Cancels the dialog and opens MULTIPLE_CHOICE_BY_PDFF_SETTINGS from the
 * PDF_AUTO_GOOGLE_IMAGES_EDIT screen given at construction. The calling screen is not finished, so
 * back returns to it.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;
import zw.co.gotronicsafrica.bursys.PDF_AUTO_GOOGLE_IMAGES_EDIT;

/**
 * Listener that opens the settings activity.
 */
public class GoToSettingsClickListener implements DialogInterface.OnClickListener {
    public final PDF_AUTO_GOOGLE_IMAGES_EDIT activity;

    public GoToSettingsClickListener(PDF_AUTO_GOOGLE_IMAGES_EDIT activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent(activity, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
        activity.startActivity(intent);
    }
}
