/*
 * Cancel listener that does nothing when the dialog is cancelled; its MULTIPLE_11_MISSING_DATABASE
 * argument is accepted but never stored.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_MISSING_DATABASE;

public class MissingCancelListener2 implements DialogInterface.OnCancelListener {
    public MissingCancelListener2(MULTIPLE_11_MISSING_DATABASE multiple_11_MISSING_DATABASE) {
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }
}
