package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MATHEMATICS_GEN_EDIT;

/**
 * DialogInterface.OnClickListener that dismisses the source
 * dialog with no further action.
 */
public class DismissDialogListener5 implements DialogInterface.OnClickListener {

    /**
     * The host argument is not stored.
     */
    public DismissDialogListener5(MATHEMATICS_GEN_EDIT host) {
    }

    /**
     * Closes the dialog explicitly, even for clicks that would not close it on their own.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
