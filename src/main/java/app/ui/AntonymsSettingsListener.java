/*
 * Closes the clicked dialog and opens the multiple-choice settings screen from the antonyms
 * activity.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;
import zw.co.gotronicsafrica.bursys.PDF_AUTO_ANTONYMS;

public class AntonymsSettingsListener implements DialogInterface.OnClickListener {
    public final PDF_AUTO_ANTONYMS antonyms;

    public AntonymsSettingsListener(PDF_AUTO_ANTONYMS antonyms) {
        this.antonyms = antonyms;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is ignored, so every button this listener is attached to does the same thing.
        dialog.cancel();
        Intent i = new Intent(antonyms, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
        antonyms.startActivity(i);
    }
}
