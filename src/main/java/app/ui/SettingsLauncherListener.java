/*
 * Dialog click listener that closes its dialog and opens the MULTIPLE_CHOICE_BY_PDFF_SETTINGS
 * screen from the PDF_AUTO_SENTENCES activity.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;
import zw.co.gotronicsafrica.bursys.PDF_AUTO_SENTENCES;

public class SettingsLauncherListener implements DialogInterface.OnClickListener {

    public final PDF_AUTO_SENTENCES activity;

    public SettingsLauncherListener(PDF_AUTO_SENTENCES activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so any button or row opens the settings screen.
        dialog.cancel();
        Intent intent1 = new Intent(activity, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
        activity.startActivity(intent1);

    }
}
