/*
 * Writes one PDF report through the preview activity and posts the outcome back to the UI thread.
 * run() picks the writer by kind and builds the file name from the school name and the flag. It
 * catches anything thrown so the failure message can be reported. It then hands the success flag,
 * message and progress dialog to ReportCompletionTask3 via runOnUiThread, so the write itself can
 * run on a worker thread.
 */
package app.ui;

import android.app.ProgressDialog;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

// runs the PDF write
public final class PdfExportTask implements Runnable {
    /**
     * KIND_GRADE calls generatePdf (the grade report) and reports with completion kind 1; every
     * other kind calls writeReport (the class report) with completion kind 0.
     */
    public static final int KIND_GRADE = 0;
    public static final int KIND_CLASS = 1;
    public final int kind;
    public final REPORT_PREVIEW preview;
    public final REPORT_PREVIEW.ReportFilter exportSpec;
    public final ProgressDialog dialog;
    /**
     * Chooses the file name: true gives the sanitized school name plus a report title, and false
     * gives the raw school name plus _TEACHERS.pdf. For school name Acme and false, the file is
     * Acme_TEACHERS.pdf.
     */
    public final boolean flag;

    @Override
    public final void run() {
        switch (kind) {
            case KIND_GRADE: {
                REPORT_PREVIEW o = preview;
                boolean grade = flag;
                REPORT_PREVIEW.ReportFilter d = exportSpec;
                final ProgressDialog dialog = this.dialog;
                String msg = null;
                boolean ok = false;
                try {
                    o.generatePdf(d, grade ? REPORT_PREVIEW.sanitizeFileName(o.schoolName) + " - Grade Performance Report.pdf" : o.schoolName + "_TEACHERS.pdf");
                    ok = true;
                } catch (Throwable x) {
                    msg = x.getMessage();
                }
                final boolean fok = ok;
                final String fmsg = msg;
                o.runOnUiThread(new ReportCompletionTask3(o,dialog,fok,fmsg,grade,1));
                break;
            }
            default: {
                REPORT_PREVIEW s = preview;
                boolean analytics = flag;
                REPORT_PREVIEW.ReportFilter dd = exportSpec;
                final ProgressDialog pd = this.dialog;
                String err = null;
                boolean fin = false;
                try {
                    s.writeReport(dd, analytics ? REPORT_PREVIEW.sanitizeFileName(s.schoolName) + " - Class Performance Report.pdf" : s.schoolName + "_TEACHERS.pdf");
                    fin = true;
                } catch (Throwable ex) {
                    err = ex.getMessage();
                }
                final boolean fok = fin;
                final String fmsg = err;
                s.runOnUiThread(new ReportCompletionTask3(s,pd,fok,fmsg,analytics,0));

                break;
            }

        }

    }

    public PdfExportTask(REPORT_PREVIEW preview, boolean flag, REPORT_PREVIEW.ReportFilter exportSpec, ProgressDialog dialog, int kind) {
        this.kind=kind;
        this.preview = preview;
        this.flag = flag;
        this.exportSpec = exportSpec;
        this.dialog = dialog;
    }
}
