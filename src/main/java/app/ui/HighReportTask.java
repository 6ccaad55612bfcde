/*
 * Runs one report job for the REPORT_PREVIEW_HIGH screen. The kind field picks one of three
 * writers, and any Throwable the writer throws becomes a failure flag and a message. The outcome
 * is then posted to the UI thread as a ReportResultHandler, which also receives the progress
 * dialog. Because results reach the screen only through runOnUiThread, run() can be executed on a
 * worker thread.
 */
package app.ui;

import android.app.ProgressDialog;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class HighReportTask implements Runnable {
    // Selects the report that run() builds.
    public final int kind;
    public final REPORT_PREVIEW_HIGH activity;
    public final ProgressDialog dialog;
    public final REPORT_PREVIEW_HIGH.ReportFilter filter;

    public HighReportTask(REPORT_PREVIEW_HIGH activity, REPORT_PREVIEW_HIGH.ReportFilter reportFilter, ProgressDialog progressDialog, int i) {
        this.kind = i;
        this.activity = activity;
        this.filter = reportFilter;
        this.dialog = progressDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        ProgressDialog progressDialog = this.dialog;
        REPORT_PREVIEW_HIGH preview = this.activity;
        REPORT_PREVIEW_HIGH.ReportFilter reportFilter = this.filter;
        // Kind 0 writes the class position report and kind 1 the poor performers report; every
        // other value, not just 2, writes the full merit list.
        switch (i) {
            case 0: {
                String[] terms = REPORT_PREVIEW_HIGH.TERMS;
                String message;
                boolean success;
                try {
                    preview.writeClassPosition(reportFilter);
                    message = null;
                    success = true;
                } catch (Throwable error) {
                    message = error.getMessage();
                    success = false;
                }
                // The trailing argument is 1, 7 or 6 depending on the report, and it is handed to
                // ReportResultHandler unchanged.
                preview.runOnUiThread(new ReportResultHandler(preview, progressDialog, success, message, 1));
                return;
            }
            case 1: {
                String[] terms = REPORT_PREVIEW_HIGH.TERMS;
                String message;
                boolean success;
                try {
                    // The file name is derived from schoolName, so a schoolName of ABC gives
                    // ABC_POOR.pdf.
                    preview.writePoorPerformers(reportFilter, preview.schoolName + "_POOR.pdf");
                    message = null;
                    success = true;
                } catch (Throwable error) {
                    message = error.getMessage();
                    success = false;
                }
                preview.runOnUiThread(new ReportResultHandler(preview, progressDialog, success, message, 7));
                return;
            }
            default: {
                String[] terms = REPORT_PREVIEW_HIGH.TERMS;
                String message;
                boolean success;
                try {
                    preview.writeFullMeritList(reportFilter);
                    message = null;
                    success = true;
                } catch (Throwable error) {
                    message = error.getMessage();
                    success = false;
                }
                preview.runOnUiThread(new ReportResultHandler(preview, progressDialog, success, message, 6));
                return;
            }
        }
    }
}
