/*
 * Cancel listener for MULTIPLE_22_PICTURES dialogs; its constructor keeps nothing and cancelling
 * runs no code.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_PICTURES;

public class PictureDialogCancelListener implements DialogInterface.OnCancelListener {
    public PictureDialogCancelListener(MULTIPLE_22_PICTURES activity) {

    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
