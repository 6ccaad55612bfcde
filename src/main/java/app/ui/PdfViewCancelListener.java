/*
 * Dialog button handler that cancels the dialog; the host passed in is unused.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_VIEW2;

public class PdfViewCancelListener implements DialogInterface.OnClickListener {
    public PdfViewCancelListener(PDF_VIEW2 host) { }
    @Override public void onClick(DialogInterface d, int which) { d.cancel(); }
}
