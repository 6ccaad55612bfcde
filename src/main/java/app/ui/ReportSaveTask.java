/*
 * Runs a student report export and hands the outcome, together with the progress dialog, to
 * ReportUiPoster. Any Throwable from the export is caught, so the poster is reached either way:
 * with success true and a null error, or with success false and the exception message.
 */
package app.ui;

import android.app.ProgressDialog;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class ReportSaveTask implements Runnable {
    public final REPORT_PREVIEW preview;
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;
    public final boolean flag;
    public final ProgressDialog dialog;

    public ReportSaveTask(REPORT_PREVIEW preview, String firstValue, String secondValue, String thirdValue, boolean flag, ProgressDialog dialog) {
        this.preview = preview;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.flag = flag;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        REPORT_PREVIEW preview = this.preview;
        String firstValue = this.firstValue;
        String secondValue = this.secondValue;
        String thirdValue = this.thirdValue;
        boolean flag = this.flag;
        ProgressDialog dialog = this.dialog;
        String[] terms = REPORT_PREVIEW.TERMS;
        preview.getClass();
        String error = null;
        boolean success;
        try {
            preview.exportStudentReport(firstValue, secondValue, thirdValue, flag);
            success = true;
        } catch (Throwable t) {
            success = false;
            error = t.getMessage();
        }
        ReportUiPoster.post(preview, dialog, success, error, 10);
    }
}
