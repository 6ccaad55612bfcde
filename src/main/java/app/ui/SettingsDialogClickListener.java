/*
 * Dialog button handler for the PDF_AUTO_ADJECTIVES screen that closes the dialog and opens the
 * MULTIPLE_CHOICE_BY_PDFF_SETTINGS screen, whatever button index it is given.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;
import zw.co.gotronicsafrica.bursys.PDF_AUTO_ADJECTIVES;

public class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final PDF_AUTO_ADJECTIVES pdfAutoAdjectives;

    public SettingsDialogClickListener(PDF_AUTO_ADJECTIVES pdfAutoAdjectives) {
        this.pdfAutoAdjectives = pdfAutoAdjectives;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // cancel runs before the new activity starts, so the dialog is closed even if the launch
        // throws.
        dialog.cancel();
        pdfAutoAdjectives.startActivity(new Intent(pdfAutoAdjectives, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class));
    }
}
