/*
 * Runnable that ends a report-generation run on a REPORT_PREVIEW_HIGH screen. The constructor
 * stores the screen, progress dialog, outcome and caseIndex, and run switches on caseIndex. Each
 * branch dismisses the dialog first and, on failure, shows errorMessage or a fallback text and
 * stops. On success case 0 calls sharePdf with no toast, cases 1 to 8 show a success toast and
 * open the PDF viewer, and the default branch also records the generated file's path in the shared
 * settings before opening the viewer.
 */
package app.ui;

import android.app.ProgressDialog;

import java.io.File;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

/**
 * Completion callback for report generation: dismisses the
 * {@link ProgressDialog}, shows the error toast on failure, and on success
 * shares or opens the generated PDF depending on {@code caseIndex}.
 */
public final class ReportResultHandler implements Runnable {

    public final REPORT_PREVIEW_HIGH report;
    public final ProgressDialog dialog;
    public final boolean success;
    public final String errorMessage;

    /**
     * Selects the run branch; any value outside 0 to 8, negatives included, takes the default
     * branch that records the PDF path.
     */
    public final int caseIndex;

    public ReportResultHandler(REPORT_PREVIEW_HIGH report,
                        ProgressDialog dialog, boolean success, String errorMessage, int caseIndex) {
        this.caseIndex = caseIndex;
        // Each branch assigns the same four final fields; Java requires every final field to be
        // set on each path through the constructor, so a new case must assign all four as well.
        switch (caseIndex) {
            case 0:
                this.report = report;
                this.dialog = dialog;
                this.success = success;
                this.errorMessage = errorMessage;
                break;
            case 1:
                this.report = report;
                this.dialog = dialog;
                this.success = success;
                this.errorMessage = errorMessage;
                break;
            case 2:
                this.report = report;
                this.dialog = dialog;
                this.success = success;
                this.errorMessage = errorMessage;
                break;
            case 3:
                this.report = report;
                this.dialog = dialog;
                this.success = success;
                this.errorMessage = errorMessage;
                break;
            case 4:
                this.report = report;
                this.dialog = dialog;
                this.success = success;
                this.errorMessage = errorMessage;
                break;
            case 5:
                this.report = report;
                this.dialog = dialog;
                this.success = success;
                this.errorMessage = errorMessage;
                break;
            case 6:
                this.report = report;
                this.dialog = dialog;
                this.success = success;
                this.errorMessage = errorMessage;
                break;
            case 7:
                this.report = report;
                this.dialog = dialog;
                this.success = success;
                this.errorMessage = errorMessage;
                break;
            case 8:
                this.report = report;
                this.dialog = dialog;
                this.success = success;
                this.errorMessage = errorMessage;
                break;
            default:
                this.report = report;
                this.dialog = dialog;
                this.success = success;
                this.errorMessage = errorMessage;
                break;
        }
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0: {
                
        // Dismissal comes before the outcome check, so the progress dialog closes on failure as
        // well as on success.
        dialog.dismiss();
        if (!success) {
            // A null errorMessage falls back to a fixed text: "Report failed." in cases 0 to 3 and
            // 6 to 8, "Failed." in cases 4, 5 and the default branch.
            report.showToast(errorMessage != null ? errorMessage : "Report failed.");
            return;
        }
        // Case 0 is the only branch that shares the PDF, and the only success path with no toast.
        report.sharePdf();
                break;
            }
            case 1: {
                
        dialog.dismiss();
        if (!success) {
            report.showToast(errorMessage != null ? errorMessage : "Report failed.");
            return;
        }
        // Cases 1 to 8 act the same on success; they differ only in the failure fallback text.
        report.showToast("Successfully Generated");
        report.openPdfViewer();
                break;
            }
            case 2: {
                
        dialog.dismiss();
        if (!success) {
            report.showToast(errorMessage != null ? errorMessage : "Report failed.");
            return;
        }
        report.showToast("Successfully Generated");
        report.openPdfViewer();
                break;
            }
            case 3: {
                
        dialog.dismiss();
        if (!success) {
            report.showToast(errorMessage != null ? errorMessage : "Report failed.");
            return;
        }
        report.showToast("Successfully Generated");
        report.openPdfViewer();
                break;
            }
            case 4: {
                
        dialog.dismiss();
        if (!success) {
            // Fallback reads "Failed." here and in case 5.
            report.showToast(errorMessage != null ? errorMessage : "Failed.");
            return;
        }
        report.showToast("Successfully Generated");
        report.openPdfViewer();
                break;
            }
            case 5: {
                
        dialog.dismiss();
        if (!success) {
            report.showToast(errorMessage != null ? errorMessage : "Failed.");
            return;
        }
        report.showToast("Successfully Generated");
        report.openPdfViewer();
                break;
            }
            case 6: {
                
        dialog.dismiss();
        if (!success) {
            report.showToast(errorMessage != null ? errorMessage : "Report failed.");
            return;
        }
        report.showToast("Successfully Generated");
        report.openPdfViewer();
                break;
            }
            case 7: {
                
        dialog.dismiss();
        if (!success) {
            report.showToast(errorMessage != null ? errorMessage : "Report failed.");
            return;
        }
        report.showToast("Successfully Generated");
        report.openPdfViewer();
                break;
            }
            case 8: {
                
        dialog.dismiss();
        if (!success) {
            report.showToast(errorMessage != null ? errorMessage : "Report failed.");
            return;
        }
        report.showToast("Successfully Generated");
        report.openPdfViewer();
                break;
            }
            default: {
                
        dialog.dismiss();
        if (!success) {
            report.showToast(errorMessage != null ? errorMessage : "Failed.");
            return;
        }
        report.showToast("Successfully Generated");
        // Remember the generated PDF so the viewer can find it
        File gen = report.outputFile;
        // The path is saved only when outputFile is set and the file exists on disk; otherwise the
        // previously saved paths stay as they were and the viewer still opens.
        if (gen != null && gen.exists()) {
            String p = gen.getAbsolutePath();
            // Both keys get the same absolute path; apply updates the in-memory settings at once
            // and writes to disk in the background, so a read of these keys right after sees the
            // new value.
            report.getSharedPreferences("MyApp_Settings00xbn",
                    report.MODE_PRIVATE).edit()
                .putString("HS_LAST_PDF_PATH", p)
                .putString("HS_PDF_VIEW_PATH", p)
                .apply();
        }
        // Runs whether or not a path was saved above.
        report.openPdfViewer();
            }
        }
    }
}
