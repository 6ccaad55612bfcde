/*
 * Dialog click listener that closes the dialog, whichever button was pressed, and starts
 * MULTIPLE_CHOICE_BY_PDFF_SETTINGS from the held PDF_VIEW2 activity without finishing that
 * activity.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;
import zw.co.gotronicsafrica.bursys.PDF_VIEW2;

/**
 * Opens the settings screen from the PDF viewer.
 */
public class PdfSettingsOpenListener implements DialogInterface.OnClickListener {
    private final PDF_VIEW2 pdfView;

    public PdfSettingsOpenListener(PDF_VIEW2 pdfView) {
        this.pdfView = pdfView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent i = new Intent(pdfView, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
        pdfView.startActivity(i);
    }
}
