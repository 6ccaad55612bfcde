/*
 * Receives a dialog's cancel event and takes no action, so cancelling only closes the dialog.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44_DATABASE;

public class Quiz44CancelListener implements DialogInterface.OnCancelListener {

    public Quiz44CancelListener(MULTIPLE_44_DATABASE a) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
