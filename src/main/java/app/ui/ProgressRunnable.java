/*
 * When run, sets a progress dialog's message to text built by ProgressUpdater4.updateProgress,
 * with the total step count appended.
 */
package app.ui;

import android.app.ProgressDialog;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;

public final class ProgressRunnable implements Runnable {
    public final ProgressDialog dialog;
    public final int current;
    public final int total;

    public ProgressRunnable(ProgressDialog dialog, int current, int total) {
        this.dialog = dialog;
        this.current = current;
        this.total = total;
    }

    @Override
    public final void run() {
        ProgressDialog progressDialog = dialog;
        int currentStep = current;
        int totalSteps = total;
        String[] types = ASSESSMENTS.assessmentTypes;
        // updateProgress receives the dialog, the current step twice and the pieces "Generating "
        // and " / ", and returns a builder to which the total is appended.
        progressDialog.setMessage(ProgressUpdater4.updateProgress(progressDialog, currentStep, "Generating ", currentStep, " / ").append(totalSteps).toString());
    }
}
