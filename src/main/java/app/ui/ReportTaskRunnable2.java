/*
 * Background job that builds one REPORT_PREVIEW output chosen by mode, then posts the result to
 * the UI thread through ReportCompletionTask with the progress dialog, a success flag and any
 * error message. Mode 0 writes the full merit list, mode 1 exports one student's report, and any
 * other mode writes the teachers' PDF. ok is set only after the write returns, so any throwable
 * leaves it false.
 */
package app.ui;

import android.app.ProgressDialog;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class ReportTaskRunnable2 implements Runnable {
    public final int mode;
    public final REPORT_PREVIEW preview;
    public final REPORT_PREVIEW.ReportFilter task;
    public final ProgressDialog progressDialog;

    @Override
    public final void run() {
        // Each branch catches Throwable so a failed write still posts a completion; err keeps the
        // message, which can itself be null.
        switch (mode) {
            case 0: {
                REPORT_PREVIEW self = preview;
                REPORT_PREVIEW.ReportFilter data = task;
                ProgressDialog pd = progressDialog;
                String[] safe = REPORT_PREVIEW.TERMS;
                String err = null;
                boolean ok = false;
                try {
                    self.writeFullMeritList(data);
                    ok = true;
                } catch (Throwable t) {
                    err = t.getMessage();
                }
                // Each branch gives ReportCompletionTask its own final code: 1 here, 5 for the
                // student export and 4 for the teachers' file.
                self.runOnUiThread(new ReportCompletionTask(self, pd, ok, err, 1));
                break;
            }
            case 1: {
                REPORT_PREVIEW self = preview;
                REPORT_PREVIEW.ReportFilter data = task;
                ProgressDialog pd = progressDialog;
                String[] safe = REPORT_PREVIEW.TERMS;
                String err = null;
                boolean ok = false;
                try {
                    // Only the filter's studentName is passed to the export.
                    self.exportStudentReport(data.studentName, false);
                    ok = true;
                } catch (Throwable t) {
                    err = t.getMessage();
                }
                self.runOnUiThread(new ReportCompletionTask(self, pd, ok, err, 5));
                break;
            }
            default: {
                REPORT_PREVIEW self = preview;
                REPORT_PREVIEW.ReportFilter data = task;
                ProgressDialog pd = progressDialog;
                String[] safe = REPORT_PREVIEW.TERMS;
                String err = null;
                boolean ok = false;
                try {
                    // The file name is the school name followed by _TEACHERS.pdf, so "Hillside"
                    // gives "Hillside_TEACHERS.pdf".
                    self.writeReport(data, self.schoolName + "_TEACHERS.pdf");
                    ok = true;
                } catch (Throwable t) {
                    err = t.getMessage();
                }
                self.runOnUiThread(new ReportCompletionTask(self, pd, ok, err, 4));
                break;
            }
        }
    }

    public ReportTaskRunnable2(REPORT_PREVIEW preview, REPORT_PREVIEW.ReportFilter task, ProgressDialog progressDialog, int mode) {
        this.mode = mode;
        this.preview = preview;
        this.task = task;
        this.progressDialog = progressDialog;
    }
}
