/*
 * Receives the cancel event of a dialog and does nothing with it, leaving the activity and the
 * dialog's state untouched.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_MISSING;

public class MissingCancelListener implements DialogInterface.OnCancelListener {
    public MissingCancelListener(MULTIPLE_11_MISSING activity) {}
    @Override public void onCancel(DialogInterface dialog) {}
}
