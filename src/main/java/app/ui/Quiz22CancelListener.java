/*
 * Takes a dialog's cancel event and does nothing with it, so cancelling simply closes the dialog.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22;

public class Quiz22CancelListener implements DialogInterface.OnCancelListener {

    public Quiz22CancelListener(MULTIPLE_22 a) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
