/*
 * Dialog button listener that cancels the dialog it belongs to; the activity given to the
 * constructor is not kept.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_AUTO_HOMOPHONES;

public class CancelDialogListener3 implements DialogInterface.OnClickListener {
    public CancelDialogListener3(PDF_AUTO_HOMOPHONES activity) {
    }

    @Override
    public void onClick(DialogInterface d, int w) { d.cancel(); }
}
