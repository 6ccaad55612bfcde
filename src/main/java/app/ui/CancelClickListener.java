/*
 * Cancels the dialog it is attached to, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_AUTO_GOOGLE_IMAGES_EDIT;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(PDF_AUTO_GOOGLE_IMAGES_EDIT activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
