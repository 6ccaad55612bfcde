/*
 * Dialog button listener that dismisses its dialog and nothing else; the constructor keeps no
 * reference.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_VIEW2;

public class PdfViewDismissListener implements DialogInterface.OnClickListener {
    public PdfViewDismissListener(PDF_VIEW2 activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
