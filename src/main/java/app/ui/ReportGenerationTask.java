/*
 * Background job for the high-level report preview. Mode 0 writes the middle-ranking report. Any
 * other mode builds the top-ten PDF, named after schoolName with the suffix _TOP10.pdf. Either way
 * the outcome goes to a ReportResultHandler on the UI thread, together with the progress dialog.
 */
package app.ui;

import android.app.ProgressDialog;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class ReportGenerationTask implements Runnable {

    public final int mode;
    public final REPORT_PREVIEW_HIGH activity;
    public final REPORT_PREVIEW_HIGH.ReportFilter params;
    public final ProgressDialog progressDialog;

    @Override public void run() {
        switch (mode) {
            case 0: {
                boolean ok = false; String err = null;
                // Catching Throwable turns even errors into a failure result, so the UI-side
                // handler always runs. err stays null when the throwable has no message.
                try { activity.writeMiddleRanking(params, 10); ok = true; }
                catch (Throwable t) { err = t.getMessage(); }
                activity.runOnUiThread(new ReportResultHandler(activity, progressDialog, ok, err,  2));
                break;
            }
            default: {
                boolean ok = false; String err = null;
                try { activity.generateRankingReport(params, 10, "BEST STUDENTS (TOP 10)", activity.schoolName + "_TOP10.pdf"); ok = true; }
                catch (Throwable t) { err = t.getMessage(); }
                activity.runOnUiThread(new ReportResultHandler(activity, progressDialog, ok, err,  3));
                break;
            }
        }
    }

    public ReportGenerationTask(REPORT_PREVIEW_HIGH activity, REPORT_PREVIEW_HIGH.ReportFilter params, ProgressDialog progressDialog, int role) {
        this.mode = role;
        this.activity = activity;
        this.params = params;
        this.progressDialog = progressDialog;
    }
}
