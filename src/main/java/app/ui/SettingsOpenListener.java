/*
 * Dialog click listener that closes the dialog, whatever button was pressed, and starts
 * MULTIPLE_CHOICE_BY_PDFF_SETTINGS from the held PDF_AUTO_TENSES activity without finishing it.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;
import zw.co.gotronicsafrica.bursys.PDF_AUTO_TENSES;

/**
 * Opens the settings screen.
 */
public class SettingsOpenListener implements DialogInterface.OnClickListener {
    private final PDF_AUTO_TENSES tenses;

    public SettingsOpenListener(PDF_AUTO_TENSES tenses) {
        this.tenses = tenses;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent i = new Intent(tenses, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
        tenses.startActivity(i);
    }
}
