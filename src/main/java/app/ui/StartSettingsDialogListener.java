/*
 * A dialog button listener that cancels the dialog and opens the PDF settings screen, using the
 * PDF_AUTO activity as the context.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;
import zw.co.gotronicsafrica.bursys.PDF_AUTO;

public class StartSettingsDialogListener implements DialogInterface.OnClickListener {
    public final PDF_AUTO activity;

    public StartSettingsDialogListener(PDF_AUTO activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is cancelled first, so it is not still showing when the user returns from
        // settings.
        dialog.cancel();
        Intent intent = new Intent(activity, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
        activity.startActivity(intent);
    }
}
