/*
 * Dialog button handler that closes its dialog, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_AUTO_GOOGLE_IMAGES_EDIT;

public class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public DismissClickListener(PDF_AUTO_GOOGLE_IMAGES_EDIT activity) {
    }
}
