/*
 * Dialog button listener that cancels its dialog, which also runs any cancel listener set on that
 * dialog.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_AUTO_ANTONYMS;

public class CancelClickListener6 implements DialogInterface.OnClickListener {
    public CancelClickListener6(PDF_AUTO_ANTONYMS pdf_autoAntonyms) {
    }

    @Override
    public void onClick(DialogInterface d, int w) {
        d.cancel();
    }
}
