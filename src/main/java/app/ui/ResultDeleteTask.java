/*
 * Runnable that holds the results of a delete job on REPORT_PREVIEW_HIGH. It dismisses the
 * progress dialog and toasts either the failure text or the counts, with singular or plural nouns.
 * On success it then refreshes the student search and regenerates the report. The wipe path also
 * clears the name input.
 */
package app.ui;

import android.app.ProgressDialog;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

/** Reports the outcome of a demo-data removal (mode 0) or a full database wipe (mode 1). */
public final class ResultDeleteTask implements Runnable {
    public final ProgressDialog progressDialog;
    public final REPORT_PREVIEW_HIGH host;
    public final int mode;
    /**
     * Null means success; a non-null value skips both the count toast and the refresh.
     */
    public final String errorMessage;
    public final int studentCount;
    public final int marksCount;
    public final int assessmentCount;

    public ResultDeleteTask(REPORT_PREVIEW_HIGH host, ProgressDialog progressDialog, String errorMessage, int studentCount, int marksCount, int assessmentCount, int mode) {
        this.host = host;
        this.progressDialog = progressDialog;
        this.errorMessage = errorMessage;
        this.studentCount = studentCount;
        this.marksCount = marksCount;
        this.assessmentCount = assessmentCount;
        this.mode = mode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i2 = this.mode;
        String str2 = "s";
        switch (i2) {
            case 0:
                REPORT_PREVIEW_HIGH report_preview_high = this.host;
                ProgressDialog progressDialog = this.progressDialog;
                String str3 = this.errorMessage;
                int i3 = this.studentCount;
                int i4 = this.marksCount;
                int i5 = this.assessmentCount;
                String[] strArr = REPORT_PREVIEW_HIGH.TERMS;
                progressDialog.dismiss();
                StringBuilder sb = new StringBuilder();
                if (str3 != null) {
                    report_preview_high.showToast(sb.append("Delete failed: ").append(str3).toString());
                    return;
                } else {
                    // Counts 1, 0 and 2 read "Demo removed — 1 student, 0 marks, 2 assessments
                    // deleted."; only a count of exactly 1 drops the s.
                    report_preview_high.showToast(sb.append("Demo removed — ").append(i3).append(" student").append(i3 == 1 ? "" : "s").append(", ").append(i4).append(" mark").append(i4 == 1 ? "" : "s").append(", ").append(i5).append(" assessment").append(i5 == 1 ? "" : str2).append(" deleted.").toString());
                    // The search list and the report are rebuilt only after success, once the rows
                    // are gone.
                    report_preview_high.setupStudentSearch();
                    report_preview_high.generateReport(null, false);
                    return;
                }
            // Every mode other than 0 takes the wipe path.
            default:
                REPORT_PREVIEW_HIGH report_preview_high2 = this.host;
                ProgressDialog progressDialog2 = this.progressDialog;
                String str4 = this.errorMessage;
                int i6 = this.studentCount;
                int i7 = this.marksCount;
                int i8 = this.assessmentCount;
                String[] strArr2 = REPORT_PREVIEW_HIGH.TERMS;
                progressDialog2.dismiss();
                StringBuilder sb2 = new StringBuilder();
                if (str4 != null) {
                    report_preview_high2.showToast(sb2.append("Wipe failed: ").append(str4).toString());
                    return;
                }
                report_preview_high2.showToast(sb2.append("Database wiped — ").append(i6).append(" student").append(i6 == 1 ? "" : "s").append(", ").append(i7).append(" mark").append(i7 == 1 ? "" : "s").append(", ").append(i8).append(" assessment").append(i8 == 1 ? "" : str2).append(" removed.").toString());
                report_preview_high2.setupStudentSearch();
                report_preview_high2.generateReport(null, false);
                // Any exception from clearing the name input is dropped; the toast and the refresh
                // have already run by then.
                try {
                    report_preview_high2.nameInput.setText("");
                    report_preview_high2.nameInput.clearFocus();
                    return;
                } catch (Exception e2) {
                    return;
                }
        }
    }
}
