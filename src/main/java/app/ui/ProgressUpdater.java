/*
 * A Runnable that, when run, shows a percentage and a count line on a progress dialog. It does
 * nothing if the dialog is null or hidden.
 */
package app.ui;

import android.app.ProgressDialog;

import zw.co.gotronicsafrica.bursys.OPEN_WITH;

public final class ProgressUpdater implements Runnable {

    public final ProgressDialog progressDialog;
    public final int progress;
    public final int total;
    public final String message;

    public ProgressUpdater(ProgressDialog progressDialog, int progress, int total, String message) {
        this.progressDialog = progressDialog;
        this.progress = progress;
        this.total = total;
        this.message = message;
    }

    @Override
    public final void run() {
        ProgressDialog dialog = progressDialog;
        int progress = this.progress;
        int total = this.total;
        String message = this.message;
        int noFlag = OPEN_WITH.NO_FLAG;
        if (dialog != null && dialog.isShowing()) {
            // The percent is total times 100 over progress. Progress 200 with total 50 gives 25, a
            // progress of 0 gives 0, and the result is clamped to 0..100.
            int max = progress > 0 ? (int) ((((double) total) * 100.0d) / ((double) progress)) : 0;
            if (max < 0) {
                max = 0;
            }
            if (max > 100) {
                max = 100;
            }
            dialog.setProgress(max);
            // For that case the message ends with "50 / 200   (25%)".
            dialog.setMessage(message + "\n" + total + " / " + progress + "   (" + max + "%)");
        }
    }
}
