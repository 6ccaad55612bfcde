/*
 * Click handler for a PDF_AUTO2 dialog that closes the dialog and opens the
 * MULTIPLE_CHOICE_BY_PDFF_SETTINGS screen.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;
import zw.co.gotronicsafrica.bursys.PDF_AUTO2;

public class SettingsDialogListener implements DialogInterface.OnClickListener {
    public final PDF_AUTO2 activity;

    public SettingsDialogListener(PDF_AUTO2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is never read, so any button bound to this listener does the same thing.
        dialog.cancel();
        Intent login = new Intent(activity, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
        activity.startActivity(login);
    }
}
