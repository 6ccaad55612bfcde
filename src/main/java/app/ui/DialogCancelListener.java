/*
 * Cancel listener with no effect: the constructor drops the activity it is given, and onCancel
 * does nothing with the dialog it receives.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION3;

public class DialogCancelListener implements DialogInterface.OnCancelListener {
    public DialogCancelListener(MULTIPLE_11_FRACTION3 activity) {
        // intentionally empty
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // intentionally empty
    }
}
