/*
 * Click listener that only cancels the dialog it belongs to; the activity passed to the
 * constructor is not kept.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_AUTO_TENSES;

public class CancelListener2 implements DialogInterface.OnClickListener {

    public CancelListener2(PDF_AUTO_TENSES activity) {
    }

    /**
     * The which argument is ignored, so every button or row behaves the same way.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
