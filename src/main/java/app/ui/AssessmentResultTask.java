package app.ui;

import android.app.ProgressDialog;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;

/**
 * Hands an assessment report's outcome to the screen on the UI thread: a failure is shown, and
 * the finished PDF is opened in the viewer (mode 1) or shared (any other mode).
 */
public final class AssessmentResultTask implements Runnable {
    public final ASSESSMENTS assessments;
    public final ProgressDialog progressDialog;
    public final boolean success;
    public final String error;
    public final int mode;

    public AssessmentResultTask(ASSESSMENTS assessments, ProgressDialog progressDialog, boolean success, String error, int mode) {
        this.assessments = assessments;
        this.progressDialog = progressDialog;
        this.success = success;
        this.error = error;
        this.mode = mode;
    }

    @Override
    public void run() {
        new ReportCompletionTask3(assessments, progressDialog, success, error, mode != 1).run();
    }
}
