package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_VIEW3;

/**
 * OnClickListener for a PDF viewer dialog button. It does nothing
 * except allow the dialog to dismiss.
 */
public class PdfViewDialogListener implements DialogInterface.OnClickListener {

    /**
     * The host argument is not stored.
     */
    public PdfViewDialogListener(PDF_VIEW3 host) {
    }

    /**
     * Returning without action lets the dialog's default button handling close it.
     */
    @Override
    public void onClick(DialogInterface args, int which) {
        // no-op
    }
}
