/*
 * Runnable that reports the outcome of a merge once it has finished, carrying the result in
 * immutable fields. It closes the progress dialog, then shows either a "Merge failed" alert with
 * the error message or a non-cancelable "Merge complete" summary of added and skipped counts for
 * students, assessments and marks. A non-null message is what marks failure, and in that case the
 * counts are not shown. Both dialogs are built from the activity, so the runnable is meant to run
 * on the UI thread, for example through runOnUiThread.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import zw.co.gotronicsafrica.bursys.OPEN_WITH;

/** Dismisses the progress dialog and shows the result of a merge. */
public final class MergeResultRunnable implements Runnable {
    public final OPEN_WITH activity;
    public final ProgressDialog progressDialog;
    /**
     * Null means success; any non-null text is shown as the failure reason.
     */
    public final String message;
    public final int studentsAdded;
    public final int studentsSkipped;
    public final int assessmentsAdded;
    public final int assessmentsSkipped;
    public final int marksAdded;
    public final int marksSkipped;

    public MergeResultRunnable(OPEN_WITH activity, ProgressDialog progressDialog, String message, int studentsAdded, int studentsSkipped, int assessmentsAdded, int assessmentsSkipped, int marksAdded, int marksSkipped) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.message = message;
        this.studentsAdded = studentsAdded;
        this.studentsSkipped = studentsSkipped;
        this.assessmentsAdded = assessmentsAdded;
        this.assessmentsSkipped = assessmentsSkipped;
        this.marksAdded = marksAdded;
        this.marksSkipped = marksSkipped;
    }

    @Override
    public final void run() {
        final OPEN_WITH activity = this.activity;
        final ProgressDialog progressDialog = this.progressDialog;
        final String message = this.message;
        final int studentsAdded = this.studentsAdded;
        final int studentsSkipped = this.studentsSkipped;
        final int assessmentsAdded = this.assessmentsAdded;
        final int assessmentsSkipped = this.assessmentsSkipped;
        final int marksAdded = this.marksAdded;
        final int marksSkipped = this.marksSkipped;
        int MODE_MERGE = OPEN_WITH.NO_FLAG;
        // Any exception from dismissing is swallowed, so the result dialog is still attempted, for
        // example when the progress dialog is no longer attached.
        try { progressDialog.dismiss(); } catch (Exception ignored) {}
        // Failure returns early, so the summary is never built for a failed merge.
        if (message != null) {
            new AlertDialog.Builder(activity)
                    .setTitle("Merge failed")
                    .setMessage(message)
                    .setPositiveButton("OK", new DispatchClickListener2(activity))
                    .show();
            return;
        }
        // With studentsAdded 3 and studentsSkipped 1, the first two lines read "Students added:
        // 3" and "Students skipped:      1"; the padding lines up the numbers in a monospace view,
        // and blank lines separate the three groups.
        String summary = "Students added:        " + studentsAdded +
                "\nStudents skipped:      " + studentsSkipped +
                "\n\nAssessments added:     " + assessmentsAdded +
                "\nAssessments skipped:   " + assessmentsSkipped +
                "\n\nMarks added:           " + marksAdded +
                "\nMarks skipped:         " + marksSkipped +
                "\n\nDuplicates are skipped automatically. Your existing data is unchanged.";
        // Not cancelable, so the dialog can only be left through its CONTINUE button, unlike the
        // failure alert, which keeps the default cancelable behaviour.
        new AlertDialog.Builder(activity)
                .setTitle("Merge complete")
                .setMessage(summary)
                .setPositiveButton("CONTINUE", new ConfirmActionListener2(activity))
                .setCancelable(false)
                .show();
    }
}
