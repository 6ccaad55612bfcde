/*
 * Handles a dialog button by cancelling the dialog and nothing more; the activity passed to the
 * constructor is not stored.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_AUTO_ADJECTIVES;

public class DismissClickListener3 implements DialogInterface.OnClickListener {
    public DismissClickListener3(PDF_AUTO_ADJECTIVES activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
