/*
 * Runnable with two jobs, chosen by which constructor built it. Mode 0 builds a student report for
 * an ASSESSMENTS screen and posts the outcome to a completion task on the UI thread. Mode 1
 * finishes a REPORT_PREVIEW_HIGH report by opening or sharing its file. The generic owner,
 * payload, extra, progressDialog and flag fields hold each mode's inputs, and run() casts them
 * back to their real types.
 */
package app.ui;

import android.app.ProgressDialog;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.util.List;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class BackgroundTask6 implements Runnable {
    public final int mode;
    public final Object owner;
    public final Object payload;
    public final Object extra;
    public final ProgressDialog progressDialog;
    public final boolean flag;

    @Override
    public final void run() {
        // Mode is fixed at construction: 0 from the ASSESSMENTS constructor and 1 from the preview
        // one, which lands in default.
        switch(mode) {
            case 0:
                ASSESSMENTS assessments = (ASSESSMENTS)owner;
                ASSESSMENTS.MissingMarksFilter filter = (ASSESSMENTS.MissingMarksFilter)payload;
                String name = (String)extra;
                ProgressDialog reportDialog = progressDialog;
                boolean option = flag;
                String[] types = ASSESSMENTS.assessmentTypes;
                boolean success = true;
                String err = null;

                try {
                    // Any Throwable is caught, including errors, so the completion task is always
                    // posted whether the report succeeds or not.
                    assessments.generateStudentReport(filter, name, true);
                } catch (Throwable t) {
                    Log.e("ASSESS_PDF", "student report fail", t);
                    success = false;
                    String msg = t.getMessage();
                    // Builds a short error text, for example an IOException with message "disk
                    // full" gives "IOException: disk full", and a null or blank message gives just
                    // "IOException".
                    err = (msg == null || msg.trim().isEmpty()) ? t.getClass().getSimpleName() : (t.getClass().getSimpleName() + ": " + msg);
                }

                boolean finalSuccess = success;
                String finalErr = err;
                // Copies into effectively final locals and hands them, with the dialog and option,
                // to ReportCompletionTask3 on the UI thread, which reports the outcome.
                assessments.runOnUiThread(new ReportCompletionTask3(assessments, reportDialog, finalSuccess, finalErr, option));
                return;
            default:
                REPORT_PREVIEW_HIGH preview = (REPORT_PREVIEW_HIGH)owner;
                ProgressDialog dialog = progressDialog;
                File f = (File)payload;
                boolean sh = flag;
                List<Uri> files = (List<Uri>) extra;
                String[] terms = REPORT_PREVIEW_HIGH.TERMS;
                // The dialog is closed first, so it goes away on every path below, including the
                // no-file case.
                dialog.dismiss();
                if (f == null) {
                    String message = "No marks for the selected period.";
                    preview.showToast(message);
                    return;
                }
                // The file is stored on the preview before either branch, so both the viewer and
                // the share path see it.
                preview.outputFile = f;
                if (!sh) {
                    preview.openPdfViewer();
                    return;
                } else {
                    // When sharing, an empty Uri list only shows a toast; files must not be null
                    // here, or isEmpty() throws.
                    if (!files.isEmpty()) {
                        preview.shareReports(files);
                        return;
                    }
                    String message = "Nothing to share.";
                    preview.showToast(message);
                    return;
                }
        }
    }

    /**
     * Mode 0: the filter, name, dialog and option go into payload, extra, progressDialog and flag.
     */
    public BackgroundTask6(ASSESSMENTS assessments, ASSESSMENTS.MissingMarksFilter filter, String name, ProgressDialog dialog, boolean option) {
        super();
        mode=0;
        owner = assessments;
        payload = filter;
        extra = name;
        progressDialog = dialog;
        flag = option;
    }
    /**
     * Mode 1: the file goes into payload, the share flag into flag and the Uri list into extra.
     */
    public BackgroundTask6(REPORT_PREVIEW_HIGH preview, ProgressDialog dialog, File file, boolean share, List<Uri> files) {
        super();
        mode=1;
        owner = preview;
        progressDialog = dialog;
        payload = file;
        flag = share;
        extra = files;
    }


}
