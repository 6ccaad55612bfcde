/*
 * Helper that creates a ProgressDialog over a REPORT_PREVIEW activity, sets its message and
 * cancelability, shows it and returns it so the caller can dismiss it later.
 */
package app.ui;

import android.app.ProgressDialog;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class ProgressDialogs {
    public static ProgressDialog createProgressDialog(REPORT_PREVIEW activity, String message, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }
}
