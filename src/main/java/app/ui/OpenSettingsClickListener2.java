/*
 * Closes the dialog, then opens the multiple-choice settings screen from the PDF viewer activity.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;

public class OpenSettingsClickListener2 implements DialogInterface.OnClickListener {

    public final PdfViewerActivity activity;

    public OpenSettingsClickListener2(PdfViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is cancelled first so it is not still showing when the user returns from
        // settings.
        dialogInterface.cancel();
        Intent intent = new Intent(activity, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
        activity.startActivity(intent);
    }
}
