/*
 * Cancel listener for a dialog on the random quiz screen; cancelling runs no action here, and the
 * activity passed to the constructor is not kept.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44_RANDOM;

public class RandomDialogCancelListener implements DialogInterface.OnCancelListener {

    public RandomDialogCancelListener(MULTIPLE_44_RANDOM activity) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
