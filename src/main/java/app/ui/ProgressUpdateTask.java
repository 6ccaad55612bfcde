/*
 * Runnable that writes one snapshot of download progress, speed and remaining time into a
 * ProgressDialog when run.
 */
package app.ui;

import android.app.ProgressDialog;

import java.util.Locale;

public final class ProgressUpdateTask implements Runnable {
    public final ProgressDialog dialog;
    public final int progress;
    public final double speedMbPerSecond;
    public final long remainingSeconds;

        public ProgressUpdateTask(ProgressDialog progressDialog, int progress, double speedMbPerSecond, long remainingSeconds) {
            this.dialog = progressDialog;
            this.progress = progress;
            this.speedMbPerSecond = speedMbPerSecond;
            this.remainingSeconds = remainingSeconds;
        }

        @Override
        public final void run() {
           ProgressDialog progressDialog = this.dialog;
            int progress = this.progress;
            double speedMbPerSecond = this.speedMbPerSecond;
            long remainingSeconds = this.remainingSeconds;
            progressDialog.setProgress(progress);
            // For progress 42, speed 1.5 and remaining 30, the message reads "42%\n1.50
            // MB/s\nRemaining 30 sec". Locale.US keeps the decimal point a dot.
            progressDialog.setMessage(progress + "%\n" + String.format(Locale.US, "%.2f MB/s", speedMbPerSecond)
                    + "\nRemaining " + remainingSeconds + " sec");
        }
    }
