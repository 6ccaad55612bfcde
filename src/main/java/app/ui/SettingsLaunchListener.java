/*
 * Dialog listener for a PDF_AUTO_SYNONYMS screen. It cancels the dialog, then starts
 * MULTIPLE_CHOICE_BY_PDFF_SETTINGS from that activity. The which argument is ignored, so every
 * button wired to this listener does the same thing.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;
import zw.co.gotronicsafrica.bursys.PDF_AUTO_SYNONYMS;

public class SettingsLaunchListener implements DialogInterface.OnClickListener {
    public final PDF_AUTO_SYNONYMS activity;

    public SettingsLaunchListener(PDF_AUTO_SYNONYMS activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

        // Launch target activity
        Intent intent = new Intent(activity, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
        activity.startActivity(intent);
    }
}
