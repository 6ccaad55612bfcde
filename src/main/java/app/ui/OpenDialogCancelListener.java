/*
 * The MULTIPLE_OPEN argument is discarded, so the listener holds no reference, and cancelling the
 * dialog runs no code.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_OPEN;

/** Empty cancel listener. */
public class OpenDialogCancelListener implements DialogInterface.OnCancelListener {

    public OpenDialogCancelListener(MULTIPLE_OPEN multipleOpen) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
