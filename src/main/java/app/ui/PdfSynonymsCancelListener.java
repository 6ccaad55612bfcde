/*
 * Dialog button handler that cancels the dialog, so any cancel listener runs; the host is
 * discarded.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_AUTO_SYNONYMS;

public class PdfSynonymsCancelListener implements DialogInterface.OnClickListener {
    public PdfSynonymsCancelListener(PDF_AUTO_SYNONYMS host) { }
    @Override public void onClick(DialogInterface d, int which) { d.cancel(); }
}
