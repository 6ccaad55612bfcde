/*
 * One class implements six callback interfaces, and each constructor records a kind number, an
 * owner screen and a payload that is either a ProgressDialog or a String. Each interface method
 * casts owner and payload back to the types its matching constructor stored, so a method must only
 * be called on an instance from that constructor, or the casts throw ClassCastException. Volley
 * errors dismiss the dialog, log and toast. A PDF load error marks the view as failed and may
 * start a one-time fallback. Report choices and filters show a blocking progress dialog and start
 * a background thread, and a JSON array response is handed to a named worker thread.
 */
package app.ui;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.GOOGLE_IMAGES_INSERT;
import zw.co.gotronicsafrica.bursys.GOOGLE_IMAGES_INSERT3;
import zw.co.gotronicsafrica.bursys.GOOGLE_IMAGES_INSERT_EDIT;
import zw.co.gotronicsafrica.bursys.PDF_OPEN_VIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;
import zw.co.gotronicsafrica.bursys.RESULTS_HUB;

/** Shared callback; {@code kind} tells which owner and payload it was built with. */
public final class TaskCallbacks
        implements ASSESSMENTS.Marker, Response.ErrorListener,
        OnErrorListener, REPORT_PREVIEW.ProtectionChoiceListener,
        REPORT_PREVIEW_HIGH.FilterCallback2, Response.Listener<JSONArray> {
    /**
     * Only onErrorResponse reads kind; the other methods depend on the cast matching the
     * constructor instead.
     */
    public final int kind;
    public final Object owner, payload;
    public TaskCallbacks(ASSESSMENTS o, String s) { kind = 0; owner = o; payload = s; }
    /**
     * Kinds are not numbered in declaration order: GOOGLE_IMAGES_INSERT3 is 2,
     * GOOGLE_IMAGES_INSERT is 1 and GOOGLE_IMAGES_INSERT_EDIT is 3.
     */
    public TaskCallbacks(GOOGLE_IMAGES_INSERT3 o, ProgressDialog d) { kind = 2; owner = o; payload = d; }
    public TaskCallbacks(GOOGLE_IMAGES_INSERT o, ProgressDialog d) { kind = 1; owner = o; payload = d; }
    public TaskCallbacks(GOOGLE_IMAGES_INSERT_EDIT o, ProgressDialog d) { kind = 3; owner = o; payload = d; }
    @Override public void onErrorResponse(VolleyError e) {
        // Only kinds 1 and 2 are matched explicitly; every other kind, kind 3 included, takes the
        // default branch and is cast to GOOGLE_IMAGES_INSERT_EDIT.
        switch (kind) {
            case 1: {
                GOOGLE_IMAGES_INSERT insert = (GOOGLE_IMAGES_INSERT) owner;
                ProgressDialog dialog = (ProgressDialog) payload;
                Log.e("VOLLEY_ERROR", e.toString());
                // Every error dismisses the dialog and shows the toast; only one carrying an HTTP
                // response logs the status.
                dialog.dismiss();
                if (e.networkResponse != null) {
                    Log.e("STATUS_CODE", String.valueOf(e.networkResponse.statusCode));
                }
                Toast.makeText(insert, "VOLLEY ERROR", Toast.LENGTH_LONG).show();
                return;
            }
            case 2: {
                GOOGLE_IMAGES_INSERT3 insert = (GOOGLE_IMAGES_INSERT3) owner;
                ProgressDialog dialog = (ProgressDialog) payload;
                Log.e("VOLLEY_ERROR", e.toString());
                dialog.dismiss();
                if (e.networkResponse != null) {
                    Log.e("STATUS_CODE", String.valueOf(e.networkResponse.statusCode));
                }
                Toast.makeText(insert, "VOLLEY ERROR", Toast.LENGTH_LONG).show();
                return;
            }
            // Same steps as the two cases above, differing only in the owner type used as the
            // toast's context.
            default: {
                GOOGLE_IMAGES_INSERT_EDIT edit = (GOOGLE_IMAGES_INSERT_EDIT) owner;
                ProgressDialog dialog = (ProgressDialog) payload;
                Log.e("VOLLEY_ERROR", e.toString());
                dialog.dismiss();
                if (e.networkResponse != null) {
                    Log.e("STATUS_CODE", String.valueOf(e.networkResponse.statusCode));
                }
                Toast.makeText(edit, "VOLLEY ERROR", Toast.LENGTH_LONG).show();
                return;
            }
        }
    }
    public TaskCallbacks(PDF_OPEN_VIEW o, String s) { kind = 4; owner = o; payload = s; }
    /**
     * loadFailed is set on every error, but the fallback runs only when the payload string is
     * null.
     */
    @Override public void onError(Throwable t) {
        PDF_OPEN_VIEW view = (PDF_OPEN_VIEW) owner;
        String s = (String) payload;
        Log.e("PDF_OPEN_VIEW", "PDF load error", t);
        view.loadFailed = true;
        // Without a payload, fall back once
        if (s == null && !view.fallbackStarted) {
            // The flag is set before openFallback runs, so an error raised while the fallback
            // loads does not start it a second time.
            view.fallbackStarted = true;
            view.openFallback();
        }
    }
    public TaskCallbacks(REPORT_PREVIEW o, String s) { kind = 5; owner = o; payload = s; }
    /**
     * The non-cancelable dialog is shown on the calling thread before the worker starts; the
     * worker receives it together with the payload string and the chosen flag.
     */
    @Override public void onChoice(boolean b) {
        REPORT_PREVIEW preview = (REPORT_PREVIEW) owner;
        String s = (String) payload;
        ProgressDialog dialog = new ProgressDialog(preview);
        dialog.setMessage("Building progress report\u2026");
        dialog.setCancelable(false);
        dialog.show();
        new Thread(new ProgressReportTask(preview, s, b, dialog)).start();
    }
    public TaskCallbacks(REPORT_PREVIEW_HIGH o, String s) { kind = 6; owner = o; payload = s; }
    /**
     * The payload picks the task and its mode number: MERIT_LIST, POOR and CLASS_POSITION give
     * HighReportTask 2, 1 and 0; BEST_TOP10 and AVERAGE_MIDDLE give ReportGenerationTask 1 and 0.
     * A null or unknown payload matches no branch, so no dialog appears and no thread starts.
     */
    @Override public void onFilter(REPORT_PREVIEW_HIGH.ReportFilter f) {
        REPORT_PREVIEW_HIGH high = (REPORT_PREVIEW_HIGH) owner;
        String s = (String) payload;
        if ("MERIT_LIST".equals(s)) {
            ProgressDialog dialog = ProgressDialogs2.showProgress(high, "Generating report\u2026", false);
            new Thread(new HighReportTask(high, f, dialog, 2)).start();
        } else if ("POOR".equals(s)) {
            ProgressDialog dialog = ProgressDialogs2.showProgress(high, "Generating report\u2026", false);
            new Thread(new HighReportTask(high, f, dialog, 1)).start();
        } else if ("CLASS_POSITION".equals(s)) {
            ProgressDialog dialog = ProgressDialogs2.showProgress(high, "Generating report\u2026", false);
            new Thread(new HighReportTask(high, f, dialog, 0)).start();
        } else if ("BEST_TOP10".equals(s)) {
            ProgressDialog dialog = ProgressDialogs2.showProgress(high, "Generating report\u2026", false);
            new Thread(new ReportGenerationTask(high, f, dialog, 1)).start();
        } else if ("AVERAGE_MIDDLE".equals(s)) {
            ProgressDialog dialog = ProgressDialogs2.showProgress(high, "Generating report\u2026", false);
            new Thread(new ReportGenerationTask(high, f, dialog, 0)).start();
        } else if ("CLASS_PERFORMANCE".equals(s)) {
            // Both performance reports pass false as the second argument and differ only in mode,
            // 1 for class and 0 for form, plus their dialog message.
            ProgressDialog dialog = ProgressDialogs2.showProgress(high, "Generating class performance report\u2026", false);
            new Thread(new PerformanceReportTask(high, false, f, dialog, 1)).start();
        } else if ("GRADE_PERFORMANCE".equals(s)) {
            ProgressDialog dialog = ProgressDialogs2.showProgress(high, "Generating form performance report\u2026", false);
            new Thread(new PerformanceReportTask(high, false, f, dialog, 0)).start();
        }
    }
    public TaskCallbacks(RESULTS_HUB o, ProgressDialog d) { kind = 7; owner = o; payload = d; }
    /**
     * Parsing runs on a thread named "json-parse", which keeps this callback short; Volley runs it
     * on the main thread by default.
     */
    @Override public void onResponse(JSONArray r) {
        RESULTS_HUB hub = (RESULTS_HUB) owner;
        ProgressDialog dialog = (ProgressDialog) payload;
        new Thread(new BulkAssessmentTask(hub, r, dialog), "json-parse").start();
    }
}
