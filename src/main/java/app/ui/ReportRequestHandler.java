package app.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import zw.co.gotronicsafrica.bursys.GOOGLE_IMAGES_INSERT3;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

/**
 * Two handlers under one name, chosen by constructor. Kind 0 receives the filter chosen for one
 * of the report screen's named reports (MERIT_LIST, BEST_TOP10, AVERAGE_MIDDLE, POOR,
 * CLASS_POSITION, CLASS_PERFORMANCE, GRADE_PERFORMANCE) and builds it on a background thread
 * behind a progress dialog. Kind 1 is the error listener of an image search request: it closes
 * the search's progress dialog and says what failed.
 */
public final class ReportRequestHandler implements REPORT_PREVIEW.FilterCallback2, Response.ErrorListener {
    public final int kind;
    public final Object target;
    public final String mode;
    public final ProgressDialog dialog;
    public final int variant;

    public ReportRequestHandler(REPORT_PREVIEW preview, String mode) {
        this.kind = 0;
        this.target = preview;
        this.mode = mode;
        this.dialog = null;
        this.variant = 0;
    }

    public ReportRequestHandler(GOOGLE_IMAGES_INSERT3 owner, ProgressDialog dialog, int variant) {
        this.kind = 1;
        this.target = owner;
        this.mode = null;
        this.dialog = dialog;
        this.variant = variant;
    }

    @Override
    public final void onFilter(final REPORT_PREVIEW.ReportFilter filter) {
        final REPORT_PREVIEW preview = (REPORT_PREVIEW) target;
        final ProgressDialog progress = new ProgressDialog(preview);
        progress.setMessage("Generating report\u2026");
        progress.setCancelable(false);
        progress.show();
        // The two performance reports have their own task, which also shares the finished PDF.
        if ("CLASS_PERFORMANCE".equals(mode) || "GRADE_PERFORMANCE".equals(mode)) {
            new Thread(new PdfExportTask(preview, true, filter, progress,
                    "GRADE_PERFORMANCE".equals(mode) ? PdfExportTask.KIND_GRADE : PdfExportTask.KIND_CLASS)).start();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                String error = null;
                try {
                    switch (mode) {
                        case "MERIT_LIST":
                            ok = preview.writeFullMeritList(filter);
                            break;
                        case "BEST_TOP10":
                            ok = preview.generateRankingReport(filter, 10, "BEST STUDENTS (TOP 10)", "Best Students (Top 10).pdf");
                            break;
                        case "AVERAGE_MIDDLE":
                            ok = preview.writeMiddleRanking(filter, 10);
                            break;
                        case "POOR":
                            ok = preview.writePoorPerformers(filter, "Poor Performing Students.pdf");
                            break;
                        case "CLASS_POSITION":
                            ok = preview.writeClassPosition(filter);
                            break;
                        default:
                            error = "Unknown report: " + mode;
                            break;
                    }
                } catch (Throwable t) {
                    ok = false;
                    error = t.getMessage();
                }
                // Mode 1 of the completion task opens the finished PDF in the viewer.
                preview.runOnUiThread(new ReportCompletionTask(preview, progress, ok, error, 1));
            }
        }, "report-" + mode).start();
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        GOOGLE_IMAGES_INSERT3 owner = (GOOGLE_IMAGES_INSERT3) target;
        if (dialog != null) dialog.dismiss();
        Toast.makeText(owner, "SEARCH FAILED" + (error != null && error.getMessage() != null
                ? ": " + error.getMessage() : ""), Toast.LENGTH_LONG).show();
    }
}
