/*
 * Dialog button listener that closes its dialog and then opens the multiple-choice settings screen
 * from the stored activity.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;
import zw.co.gotronicsafrica.bursys.PDF_AUTO_ANTONYMS;

public class PdfAutoAntonymsSettingsListener implements DialogInterface.OnClickListener {
    public final PDF_AUTO_ANTONYMS activity;
    public PdfAutoAntonymsSettingsListener(PDF_AUTO_ANTONYMS activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface d, int w) {
        // The dialog is cancelled before the settings activity starts.
        d.cancel();
        Intent in = new Intent(activity, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
        activity.startActivity(in);
    }
}
