/*
 * Reports a finished delete job back to the preview screen. It closes the progress dialog, then
 * shows a toast built from either an error message or three removal counts. On success it also
 * refreshes the student search and the report. Mode 0 words the result as a full database wipe and
 * clears the name field; any other mode words it as removal of demo data.
 */
package app.ui;

import android.app.ProgressDialog;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class DatabaseResetTask implements Runnable {

    /**
     * Taken from the last constructor argument; only 0 selects the wipe messages, and every other
     * value selects the demo-removal messages.
     */
    public final int mode;
    public final REPORT_PREVIEW reportPreview2;
    public final ProgressDialog progressDialog;
    /**
     * A non-null message marks the job as failed; the three counts are then not shown and nothing
     * is refreshed.
     */
    public final String errorMessage;
    public final int removedStudents;
    public final int removedMarks;
    public final int removedProcessed;

    public DatabaseResetTask(
            REPORT_PREVIEW reportPreview2,
            ProgressDialog progressDialog,
            String errorMessage,
            int removedStudents,
            int removedMarks,
            int removedProcessed,
            int value) {
        this.mode = value;
        this.reportPreview2 = reportPreview2;
        this.progressDialog = progressDialog;
        this.errorMessage = errorMessage;
        this.removedStudents = removedStudents;
        this.removedMarks = removedMarks;
        this.removedProcessed = removedProcessed;
    }

    @Override
    public void run() {
        final REPORT_PREVIEW reportPreview2 = this.reportPreview2;
        final ProgressDialog progressDialog = this.progressDialog;
        final String errorMessage = this.errorMessage;
        final int removedStudents = this.removedStudents;
        final int removedMarks = this.removedMarks;
        final int removedProcessed = this.removedProcessed;
        // Dismissed first on every path, so the dialog never stays up behind the result toast.
        progressDialog.dismiss();
        switch (mode) {
            case 0:
                if (errorMessage != null) {
                    reportPreview2.showToast("Wipe failed: " + errorMessage);
                } else {
                    // Each count picks its own plural, e.g. 1, 0 and 3 give "1 student, 0 marks, 3
                    // assessments removed."
                    reportPreview2.showToast("Database wiped — "
                            + removedStudents + " student" + (removedStudents == 1 ? "" : "s") + ", "
                            + removedMarks + " mark" + (removedMarks == 1 ? "" : "s") + ", "
                            + removedProcessed + " assessment" + (removedProcessed == 1 ? "" : "s") + " removed.");
                    // The search and report are refreshed only on success; after a failure the
                    // screen is left as it was.
                    reportPreview2.setupStudentSearch();
                    reportPreview2.generateReport(null, false);
                    // Any exception from clearing the name field is swallowed, so the toast and
                    // refresh already done still stand.
                    try {reportPreview2.nameInput.setText("");reportPreview2.nameInput.clearFocus(); } catch (Exception ignored) {} }
                return;
            default:
                if (errorMessage != null) {
                    reportPreview2.showToast("Delete failed: " + errorMessage);
                } else {
                    reportPreview2.showToast("Demo removed — "
                            + removedStudents + " student" + (removedStudents == 1 ? "" : "s") + ", "
                            + removedMarks + " mark" + (removedMarks == 1 ? "" : "s") + ", "
                            + removedProcessed + " assessment" + (removedProcessed == 1 ? "" : "s") + " deleted.");
                    reportPreview2.setupStudentSearch();
                    reportPreview2.generateReport(null, false); }
                return;
        }
    }
}
