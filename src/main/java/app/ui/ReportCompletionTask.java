/*
 * Finishes a report job on a REPORT_PREVIEW screen, with its behavior chosen by mode. Mode 6 is
 * the working step: it calls exportStudentReport and posts a mode-8 instance of this class to the
 * UI thread with the outcome. Every other mode is a completion step: it dismisses the progress
 * dialog, then shows an error, or on success shares the PDF (mode 0) or reports success and opens
 * the PDF viewer. Mode 9 also records the output file path in preferences before it opens the
 * viewer.
 */
package app.ui;

import android.app.ProgressDialog;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

/**
 * Every field is final and set at construction, so one instance replays the same outcome each time
 * it runs.
 */
public final class ReportCompletionTask implements Runnable {
    public final int mode;

    public final REPORT_PREVIEW preview;
    public final ProgressDialog progressDialog;
    /**
     * In completion modes this is the job result; in mode 6 it is passed to exportStudentReport as
     * the registered flag instead.
     */
    public final boolean success;

    /**
     * Error text for completion modes, or the rank to export in mode 6.
     */
    public final String message;

    /**
     * Stores every argument unchanged for whatever mode is given; the switch has only a default
     * branch.
     */
    public ReportCompletionTask(REPORT_PREVIEW reportPreviewHigh, ProgressDialog progressDialog,boolean ok,  String errorMessage, int mode) {
        this.mode = mode;
        switch (mode) {
            default:
                this.preview = reportPreviewHigh;
                this.progressDialog = progressDialog;
                this.success = ok;
                this.message = errorMessage;
                break;
        }
    }
    /**
     * Builds the mode-6 work task; the string here is the rank to export and the boolean is the
     * registered flag, whatever the parameter names say.
     */
    public ReportCompletionTask(REPORT_PREVIEW reportPreviewHigh,String errorMessage, boolean ok, ProgressDialog progressDialog) {
        mode = 6;
        this.preview = reportPreviewHigh;
        this.message = errorMessage;
        this.success = ok;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        REPORT_PREVIEW _this;
        ProgressDialog progressLocal;
        boolean ok;
        String err;
        String[] ADAPTER_ITEMS;
        switch (mode) {
            case 0:
                _this = preview;
                progressLocal = progressDialog;
                ok = success;
                err = message;

                ADAPTER_ITEMS = REPORT_PREVIEW.TERMS;

                _this.getClass();
                // The progress dialog is dismissed before any message, so the spinner is gone when
                // the result shows.
                progressLocal.dismiss();
                if (!ok) {
                    // A null error falls back to a generic text, and a failure never reaches
                    // sharePdf.
                    _this.showMessage(err != null ? err : "Report failed.");
                    return;
                }
                // Mode 0 shares the PDF without a success message, unlike the modes that open the
                // viewer.
                _this.sharePdf();
                return;
            case 1:
                _this = preview;
                progressLocal = progressDialog;
                ok = success;
                err = message;

                ADAPTER_ITEMS = REPORT_PREVIEW.TERMS;

                _this.getClass();
                progressLocal.dismiss();
                if (!ok) {
                    _this.showMessage(err != null ? err : "Report failed.");
                    return;
                }
                // Modes 1 through 5 and 7 all follow this path, with "Report failed." as the
                // fallback error text.
                _this.showMessage("Successfully Generated");
                _this.openPdfViewer();
                return;
            case 2:
                _this = preview;
                progressLocal = progressDialog;
                ok = success;
                err = message;

                ADAPTER_ITEMS = REPORT_PREVIEW.TERMS;

                _this.getClass();
                progressLocal.dismiss();
                if (!ok) {
                    _this.showMessage(err != null ? err : "Report failed.");
                    return;
                }
                _this.showMessage("Successfully Generated");
                _this.openPdfViewer();
                return;
            case 3:
                _this = preview;
                progressLocal = progressDialog;
                ok = success;
                err = message;

                ADAPTER_ITEMS = REPORT_PREVIEW.TERMS;

                _this.getClass();
                progressLocal.dismiss();
                if (!ok) {
                    _this.showMessage(err != null ? err : "Report failed.");
                    return;
                }
                _this.showMessage("Successfully Generated");
                _this.openPdfViewer();
                return;
            case 4:
                _this = preview;
                progressLocal = progressDialog;
                ok = success;
                err = message;

                ADAPTER_ITEMS = REPORT_PREVIEW.TERMS;

                _this.getClass();
                progressLocal.dismiss();
                if (!ok) {
                    _this.showMessage(err != null ? err : "Report failed.");
                    return;
                }
                _this.showMessage("Successfully Generated");
                _this.openPdfViewer();
                return;
            case 5:
                _this = preview;
                progressLocal = progressDialog;
                ok = success;
                err = message;

                ADAPTER_ITEMS = REPORT_PREVIEW.TERMS;

                _this.getClass();
                progressLocal.dismiss();
                if (!ok) {
                    _this.showMessage(err != null ? err : "Report failed.");
                    return;
                }
                _this.showMessage("Successfully Generated");
                _this.openPdfViewer();
                return;
            case 6:
                _this = preview;
                String rankToExport = message;
                boolean registeredLocal = success;
                progressLocal = progressDialog;

                ADAPTER_ITEMS = REPORT_PREVIEW.TERMS;

                _this.getClass();

                // Starts as success; only an exception from the export flips the result.
                boolean ok1= true;
                err = null;
                try {
                    _this.exportStudentReport(rankToExport, registeredLocal);
                } catch (Throwable e) {
                    err = e.getMessage();
                    ok1 = false;
                }

                // The outcome goes to a new mode-8 task on the UI thread, which dismisses the
                // progress dialog; for example, an export that throws with message X produces the
                // task (false, X, 8), and the user sees X.
                _this.runOnUiThread(new ReportCompletionTask(_this,progressLocal, ok1, err, 8));
                return;
            case 7:
                _this = preview;
                progressLocal = progressDialog;
                ok = success;
                err = message;

                ADAPTER_ITEMS = REPORT_PREVIEW.TERMS;

                _this.getClass();
                progressLocal.dismiss();
                if (!ok) {
                    _this.showMessage(err != null ? err : "Report failed.");
                    return;
                }
                _this.showMessage("Successfully Generated");
                _this.openPdfViewer();

                return;
            case 8:
                _this = preview;
                progressLocal = progressDialog;
                ok = success;
                err = message;

                ADAPTER_ITEMS = REPORT_PREVIEW.TERMS;

                _this.getClass();
                progressLocal.dismiss();
                if (!ok) {
                    // Modes 8 and 9 and any mode not listed use "Failed." rather than "Report
                    // failed." as the fallback.
                    _this.showMessage(err != null ? err : "Failed.");
                    return;
                }
                _this.showMessage("Successfully Generated");
                _this.openPdfViewer();

                return;
            case 9:
                _this = preview;
                progressLocal = progressDialog;
                ok = success;
                err = message;

                ADAPTER_ITEMS = REPORT_PREVIEW.TERMS;

                _this.getClass();
                progressLocal.dismiss();
                if (!ok) {
                    _this.showMessage(err != null ? err : "Failed.");
                    return;
                }
                _this.showMessage("Successfully Generated");
                // The path is saved only when the file exists; a null or missing outputFile skips
                // the save but still opens the viewer.
                if (_this.outputFile != null && _this.outputFile.exists()) {
                    String pathLocal = _this.outputFile.getAbsolutePath();
                    // apply() saves asynchronously: the in-memory values are visible at once, but
                    // the disk write may finish after openPdfViewer runs.
                    _this.getSharedPreferences("MyApp_Settings00xbn", REPORT_PREVIEW.MODE_PRIVATE)
                            .edit()
                            .putString("LAST_PDF_PATH", pathLocal)
                            .putString("PDF_VIEW_PATH", pathLocal)
                            .apply();
                }

                _this.openPdfViewer();

                return;
            default:
                _this = preview;
                progressLocal = progressDialog;
                ok = success;
                err = message;

                ADAPTER_ITEMS = REPORT_PREVIEW.TERMS;

                _this.getClass();
                progressLocal.dismiss();
                if (!ok) {
                    _this.showMessage(err != null ? err : "Failed.");
                    return;
                }
                _this.showMessage("Successfully Generated");
                _this.openPdfViewer();
                return;
        }
    }
}
