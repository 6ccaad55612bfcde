/*
 * Dialog button listener that cancels the dialog it belongs to; the constructor argument is
 * neither stored nor used.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.SLIDES;

public class CancelDialogListener6 implements DialogInterface.OnClickListener {
    public CancelDialogListener6(SLIDES slides) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
