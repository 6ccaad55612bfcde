/*
 * Background job that writes a performance report PDF and then hands the result to the UI thread.
 * Mode 0 builds a form report through generatePdf and completes with code 1. Any other mode builds
 * a class report through writeReport and completes with code 2. Every failure, errors included, is
 * caught, so the completion step always runs with the ok flag and the message.
 */
package app.ui;

import android.app.ProgressDialog;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class PerformanceReportTask implements Runnable {
    public final int mode;
    public final REPORT_PREVIEW_HIGH high;
    public final boolean withSubject;
    public final REPORT_PREVIEW_HIGH.ReportFilter callback;
    public final ProgressDialog progress;
    public PerformanceReportTask(REPORT_PREVIEW_HIGH high, boolean withSubject, REPORT_PREVIEW_HIGH.ReportFilter callback, ProgressDialog progress, int mode) {
        this.mode = mode;
        this.high = high;
        this.withSubject = withSubject;
        this.callback = callback;
        this.progress = progress;
    }
    @Override public final void run() {
        switch (mode) {
            case 0: {
                REPORT_PREVIEW_HIGH high = this.high;
                boolean withSubject = this.withSubject;
                REPORT_PREVIEW_HIGH.ReportFilter callback = this.callback;
                ProgressDialog progress = this.progress;
                String[] terms = REPORT_PREVIEW_HIGH.TERMS;
                boolean ok;
                String msg = null;
                try {
                    // withSubject picks the file name: either the sanitized school name plus a
                    // descriptive title, or the raw school name with a short suffix. For example,
                    // school ABC with withSubject false gives ABC_FORM.pdf.
                    String path = withSubject
                            ? REPORT_PREVIEW_HIGH.sanitizeFileName(high.schoolName) + " - Form Performance Report.pdf"
                            : high.schoolName + "_FORM.pdf";
                    high.generatePdf(callback, path);
                    ok = true;
                } catch (Throwable t) {
                    ok = false;
                    msg = t.getMessage();
                }
                // Posted through runOnUiThread so the completion step may touch views and the
                // progress dialog.
                high.runOnUiThread(new ReportCompletionTask3(high, progress, ok, msg, withSubject, 1));
                break;
            }
            default: {
                REPORT_PREVIEW_HIGH high = this.high;
                boolean withSubject = this.withSubject;
                REPORT_PREVIEW_HIGH.ReportFilter callback = this.callback;
                ProgressDialog progress = this.progress;
                String[] terms = REPORT_PREVIEW_HIGH.TERMS;
                boolean ok;
                String msg = null;
                try {
                    String path = withSubject
                            ? REPORT_PREVIEW_HIGH.sanitizeFileName(high.schoolName) + " - Class Performance Report.pdf"
                            : high.schoolName + "_CLASS.pdf";
                    high.writeReport(callback, path);
                    ok = true;
                } catch (Throwable t) {
                    ok = false;
                    msg = t.getMessage();
                }
                high.runOnUiThread(new ReportCompletionTask3(high, progress, ok, msg, withSubject, 2));
                break;
            }
        }
    }
}
