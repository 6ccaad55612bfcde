/*
 * The PDF_AUTO_SENTENCES argument is neither stored nor used; every button index gets the same
 * cancel.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_AUTO_SENTENCES;

/** Dismisses the dialog. */
public class SentencesDismissListener implements DialogInterface.OnClickListener {
    public SentencesDismissListener(PDF_AUTO_SENTENCES sentences) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
