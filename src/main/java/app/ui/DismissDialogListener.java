/*
 * Dialog button listener that cancels the dialog whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_AUTO_PREPOSITIONS;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(PDF_AUTO_PREPOSITIONS caller) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
