/*
 * Closes the attached dialog and starts MULTIPLE_CHOICE_BY_PDFF_SETTINGS from the PDF_AUTO_VERBS
 * host, whichever button was clicked.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;
import zw.co.gotronicsafrica.bursys.PDF_AUTO_VERBS;

public class SettingsClickListener2 implements DialogInterface.OnClickListener {
    public final PDF_AUTO_VERBS activity;

    public SettingsClickListener2(PDF_AUTO_VERBS activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancelled before the launch so the dialog does not remain over the host activity.
        dialog.cancel();
        Intent x = new Intent(activity, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
        activity.startActivity(x);
    }
}
