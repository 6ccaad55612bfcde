/*
 * Finishes a high-school PDF report on the UI thread. It dismisses the progress dialog, then shows
 * the error or a success message. On success it stores the output file's path under two preference
 * keys when the file exists, then either shares the PDF or opens the viewer. The case for kind 0
 * and the default case run identical steps, so kind does not change the result.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

// Holds:
//       activity  : REPORT_PREVIEW_HIGH
//       dialog    : ProgressDialog to dismiss
//       success   : boolean — whether the PDF write succeeded
//       errMsg    : String — error message if !success
//       openAfter : boolean — sharePdf() if true, openPdfViewer() otherwise
public final class ReportDoneUiRunnable implements Runnable {
    public final REPORT_PREVIEW_HIGH activity;
    public final ProgressDialog dialog;
    public final boolean success, openAfter;
    public final String errMsg;
    public final int kind;

    public ReportDoneUiRunnable(REPORT_PREVIEW_HIGH activity,
                                 ProgressDialog dialog,
                                 boolean success,
                                 String errMsg,
                                 boolean openAfter, int kind) {
        this.kind = kind; this.activity = activity; this.dialog = dialog;
        this.success = success; this.errMsg = errMsg; this.openAfter = openAfter;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final REPORT_PREVIEW_HIGH activity = this.activity;
                // The progress dialog is dismissed first, so it closes whether the write failed or
                // succeeded.
                dialog.dismiss();
                if (!success) {
                    // A null errMsg falls back to Report failed.
                    activity.showToast(errMsg != null ? errMsg : "Report failed.");
                } else {
                    activity.showToast("Successfully Generated");
                    // The paths are stored only when outputFile is set and exists. Otherwise the
                    // keys keep their previous values, but sharing or viewing still runs below.
                    if (activity.outputFile != null && activity.outputFile.exists()) {
                        String path = activity.outputFile.getAbsolutePath();
                        activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                                .edit()
                                .putString("HS_LAST_PDF_PATH", path)
                                .putString("HS_PDF_VIEW_PATH", path)
                                .apply();
                    }
                    // openAfter true shares the PDF, and false opens the in-app viewer.
                    if (openAfter) {
                        activity.sharePdf();
                    } else {
                        activity.openPdfViewer();
                    }
                }
            }
            break;
            // Covers every kind other than 0 with the same steps as case 0.
            default: {
                final REPORT_PREVIEW_HIGH activity = this.activity;
                dialog.dismiss();
                if (!success) {
                    activity.showToast(errMsg != null ? errMsg : "Report failed.");
                } else {
                    activity.showToast("Successfully Generated");
                    if (activity.outputFile != null && activity.outputFile.exists()) {
                        String path = activity.outputFile.getAbsolutePath();
                        activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                                .edit()
                                .putString("HS_LAST_PDF_PATH", path)
                                .putString("HS_PDF_VIEW_PATH", path)
                                .apply();
                    }
                    if (openAfter) {
                        activity.sharePdf();
                    } else {
                        activity.openPdfViewer();
                    }
                }
            }
            break;
        }
    }
}
