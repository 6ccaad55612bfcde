package app.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import java.util.List;

import zw.co.gotronicsafrica.bursys.PDF_VIEWX_SCHEME;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;
import zw.co.gotronicsafrica.bursys.RESULTS_HUB;
import zw.co.gotronicsafrica.bursys.SCHEMES;

/**
 * Runs one of five jobs picked by kind, which each constructor fixes. Kinds 0 and 1 build a
 * report off the UI thread; kinds 2 to 4 run on the UI thread with a result already in hand.
 */
public final class BackgroundTask3 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final ProgressDialog dialog;

    /** Builds the student's progress report, locked with the student ID when security is on. */
    public BackgroundTask3(REPORT_PREVIEW_HIGH preview, String studentName, ProgressDialog dialog) {
        this.kind = 0;
        this.target = preview;
        this.payload = studentName;
        this.dialog = dialog;
    }

    /** Builds the ID sheet (the students' PDF password slips) for the listed students. */
    public BackgroundTask3(REPORT_PREVIEW_HIGH preview, List students, ProgressDialog dialog) {
        this.kind = 1;
        this.target = preview;
        this.payload = students;
        this.dialog = dialog;
    }

    /** Adds one loaded page of results to the hub's list and shows them. */
    public BackgroundTask3(RESULTS_HUB hub, ProgressDialog dialog, List<RESULTS_HUB.ReportRecord> page) {
        this.kind = 2;
        this.target = hub;
        this.payload = page;
        this.dialog = dialog;
    }

    /** Tells that the scheme PDF could not be made. */
    public BackgroundTask3(SCHEMES schemes, ProgressDialog dialog, Throwable error) {
        this.kind = 3;
        this.target = schemes;
        this.payload = error;
        this.dialog = dialog;
    }

    /** Tells that the scheme PDF could not be rebuilt. */
    public BackgroundTask3(PDF_VIEWX_SCHEME viewer, ProgressDialog dialog, Throwable error) {
        this.kind = 4;
        this.target = viewer;
        this.payload = error;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                REPORT_PREVIEW_HIGH preview = (REPORT_PREVIEW_HIGH) target;
                boolean ok;
                String error = null;
                try {
                    ok = preview.exportStudentReport((String) payload, preview.isStudentIdSecurityOn());
                } catch (Throwable t) {
                    ok = false;
                    error = t.getMessage();
                }
                // Mode 1 of the completion task opens the finished PDF in the viewer.
                preview.runOnUiThread(new ReportCompletionTask(preview, dialog, ok, error, 1));
                return;
            }
            case 1: {
                REPORT_PREVIEW_HIGH preview = (REPORT_PREVIEW_HIGH) target;
                boolean ok = true;
                String error = null;
                try {
                    preview.writePasswordSlipsPdf((List) payload);
                } catch (Throwable t) {
                    ok = false;
                    error = t.getMessage();
                }
                preview.runOnUiThread(new ReportCompletionTask(preview, dialog, ok, error, 9));
                return;
            }
            case 2: {
                RESULTS_HUB hub = (RESULTS_HUB) target;
                List<RESULTS_HUB.ReportRecord> page = (List<RESULTS_HUB.ReportRecord>) payload;
                // Page loads started by scrolling have no dialog.
                if (dialog != null) {
                    dialog.dismiss();
                }
                hub.requestInFlight = false;
                hub.allResults.addAll(page);
                hub.offset += page.size();
                // A page shorter than the 200 asked for is the last one.
                if (page.size() < 200) {
                    hub.loadComplete = true;
                }
                hub.applyFilters();
                return;
            }
            case 3: {
                dialog.dismiss();
                ((SCHEMES) target).showToast("Failed: " + ((Throwable) payload).getMessage());
                return;
            }
            default: {
                PDF_VIEWX_SCHEME viewer = (PDF_VIEWX_SCHEME) target;
                dialog.dismiss();
                Toast.makeText(viewer, "Failed: " + ((Throwable) payload).getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
