/*
 * Runnable that asks the preview screen for a 10-entry ranking report, turns any Throwable into a
 * failure flag and message, and posts a ReportCompletionTask carrying the dialog to the UI thread.
 * Mode 0 uses the top-students title and a fixed file name; every other mode uses the
 * best-students title and a file named after the school.
 */
package app.ui;

import android.app.ProgressDialog;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

// Builds a top-10 report off the UI thread, then posts the result back to the screen.
public final class ReportTask implements Runnable {
    public final int mode;
    public final REPORT_PREVIEW preview;
    public final REPORT_PREVIEW.ReportFilter request;
    public final ProgressDialog dialog;

    @Override
    public final void run() {
        // Only a catch clears this, so true at completion means generateRankingReport returned
        // normally.
        boolean success = true;
        String errorMsg;
        REPORT_PREVIEW target;
        ReportCompletionTask completion;
        switch(this.mode) {
            case 0: {
                REPORT_PREVIEW topPreview = this.preview;
                REPORT_PREVIEW.ReportFilter topFilter = this.request;
                ProgressDialog topDialog = this.dialog;
                String[] terms = REPORT_PREVIEW.TERMS;

                try {
                    topPreview.generateRankingReport(topFilter, 10, "TOP 10 STUDENTS", "Top 10 Students.pdf");
                    errorMsg = null;
                } catch (Throwable e) {
                    errorMsg = e.getMessage();
                    success = false;
                }

                target = topPreview;
                // The last argument is 3 on the mode 0 path and 2 on the other.
                completion = new ReportCompletionTask(topPreview, topDialog, success, errorMsg, 3);
                break;
            }
            default: {
                REPORT_PREVIEW rankingPreview = this.preview;
                REPORT_PREVIEW.ReportFilter rankingFilter = this.request;
                ProgressDialog rankingDialog = this.dialog;
                String[] terms = REPORT_PREVIEW.TERMS;

                try {
                    // For schoolName ABC the file is ABC_TEACHERS.pdf.
                    rankingPreview.generateRankingReport(rankingFilter, 10, "BEST STUDENTS (TOP 10)", rankingPreview.schoolName + "_TEACHERS.pdf");
                    errorMsg = null;
                } catch (Throwable e) {
                    errorMsg = e.getMessage();
                    success = false;
                }

                target = rankingPreview;
                completion = new ReportCompletionTask(rankingPreview, rankingDialog, success, errorMsg, 2);
            }
        }

        // Reached after either outcome, so the completion always runs, and on the UI thread, where
        // screen and dialog changes must happen.
        target.runOnUiThread(completion);
    }

    public ReportTask(final REPORT_PREVIEW preview, final REPORT_PREVIEW.ReportFilter request, final ProgressDialog dialog, final int mode) {
        this.mode = mode;
        this.preview = preview;
        this.request = request;
        this.dialog = dialog;
    }
}
