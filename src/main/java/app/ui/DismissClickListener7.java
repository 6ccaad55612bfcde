/*
 * Dismisses whichever dialog it is attached to. The PdfViewerActivity constructor argument is not
 * stored.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Click listener that dismisses the dialog.
 */
public class DismissClickListener7 implements DialogInterface.OnClickListener {
    public DismissClickListener7(PdfViewerActivity pdfViewerActivity) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
