/*
 * Dialog button handler that cancels the dialog whose button was pressed, for any button index.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_VIEW3;

public class CancelClickListener3 implements DialogInterface.OnClickListener
{
    public CancelClickListener3(PDF_VIEW3 pdfView) {
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.cancel();
    }
}
