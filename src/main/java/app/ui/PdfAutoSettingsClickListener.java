/*
 * Dialog button listener holding one activity: a click cancels the dialog, then starts the
 * multiple-choice settings screen from that activity.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;
import zw.co.gotronicsafrica.bursys.PDF_AUTO;

public class PdfAutoSettingsClickListener implements DialogInterface.OnClickListener {

    public final PDF_AUTO activity;

    public PdfAutoSettingsClickListener(PDF_AUTO activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The dialog is cancelled before the new activity is launched.
        dialog.cancel();

        Intent in = new Intent(
                activity,
                MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class
        );

        activity.startActivity(in);
    }
}
