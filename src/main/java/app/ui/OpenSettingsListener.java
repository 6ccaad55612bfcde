/*
 * Dialog button listener for PDF_AUTO_SYNONYMS. It cancels the dialog, then starts the
 * MULTIPLE_CHOICE_BY_PDFF_SETTINGS activity from the stored activity, whichever button was
 * pressed.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;
import zw.co.gotronicsafrica.bursys.PDF_AUTO_SYNONYMS;

public class OpenSettingsListener implements DialogInterface.OnClickListener {
    public final PDF_AUTO_SYNONYMS activity;

    public OpenSettingsListener(PDF_AUTO_SYNONYMS activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent i = new Intent(this.activity, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
        this.activity.startActivity(i);
    }
}
