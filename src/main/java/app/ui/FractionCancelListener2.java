/*
 * Receives the cancel event of a dialog and takes no action, so the activity and the dialog's
 * state stay as they were.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION4;

public class FractionCancelListener2 implements DialogInterface.OnCancelListener {
    public FractionCancelListener2(MULTIPLE_11_FRACTION4 activity) {}
    @Override public void onCancel(DialogInterface dialog) {}
}
