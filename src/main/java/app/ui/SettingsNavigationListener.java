/*
 * Dialog listener for the structured-questions PDF screen. It closes the dialog and opens
 * MULTIPLE_CHOICE_BY_PDFF_SETTINGS whichever button or row was clicked, and stores nothing before
 * the switch.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;
import zw.co.gotronicsafrica.bursys.PDF_AUTO_STRUCTURED_QUESTIONS;

public class SettingsNavigationListener implements  DialogInterface.OnClickListener {


    public final PDF_AUTO_STRUCTURED_QUESTIONS activity;

    public SettingsNavigationListener(PDF_AUTO_STRUCTURED_QUESTIONS activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent(activity, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
        activity.startActivity(intent);
    }
}
