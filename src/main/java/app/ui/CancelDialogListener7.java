/*
 * Closes the dialog whose button was pressed, for any button id; cancelling also runs the dialog's
 * cancel listener if one is set.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MATHEMATICS_GEN_EDIT;

public class CancelDialogListener7 implements DialogInterface.OnClickListener {
    public CancelDialogListener7(MATHEMATICS_GEN_EDIT activity) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
