/*
 * Closes the progress dialog, then either shows a toast for a failure or records preparedFile in
 * the activity and opens the viewer. On success it also saves the file's absolute path under
 * HS_LAST_PDF_PATH and HS_PDF_VIEW_PATH. The two constructors differ only in the order of the File
 * and String arguments, and that order picks the kind: errorMessage first gives 0, preparedFile
 * first gives 1.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;

import java.io.File;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

/**
 * Runs after a report has been produced: shows the result, remembers the PDF path and opens the PDF.
 *
 */
public final class ReportResultTask2 implements Runnable{

    @Override
    public final void run() {
        switch (this.kind) {
        // Kind 0 trusts success alone, so preparedFile must be non-null then, since its path is
        // read without a check.
        case 0: {
        REPORT_PREVIEW_HIGH activity;
        ProgressDialog progressDialog;
        boolean success;
        String errorMessage;
        File preparedFile;

        activity = this.activity;
        progressDialog = this.progressDialog;
        success = this.success;
        errorMessage = this.errorMessage;

        preparedFile = this.preparedFile;

        String[] arrayOfString = REPORT_PREVIEW_HIGH.TERMS;

        progressDialog.dismiss();

        if (!success) {
            String message = errorMessage;

            if (message == null) {
                message = "No records in that period.";
            }

            activity.showToast(message);
        } else {
            activity.showToast("Successfully Generated");

            // Set on the activity before openPdfViewer is called.
            activity.outputFile = preparedFile;

            String path = preparedFile.getAbsolutePath();
            activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                    .edit()
                    .putString("HS_LAST_PDF_PATH", path)
                    .putString("HS_PDF_VIEW_PATH", path)
                    .apply();
            activity.openPdfViewer();
        }

        return;
        }
        // Any kind other than 0, which here can only be 1, requires success plus an existing file
        // of at least one byte; anything less counts as a failure.
        default: {
        REPORT_PREVIEW_HIGH activity = this.activity;
        ProgressDialog progressDialog = this.progressDialog;
        boolean success = this.success;
        File preparedFile = this.preparedFile;
        String errorMessage = this.errorMessage;

        String[] arrayOfString = REPORT_PREVIEW_HIGH.TERMS;

        progressDialog.dismiss();

        // Example: success true with a zero-length file falls to the else branch and shows No
        // marks for the selected period unless an error message was given.
        if (success && preparedFile != null
                && preparedFile.exists() && preparedFile.length() > 0) {
            activity.outputFile = preparedFile;

            String path = preparedFile.getAbsolutePath();
            activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                    .edit()
                    .putString("HS_LAST_PDF_PATH", path)
                    .putString("HS_PDF_VIEW_PATH", path)
                    .apply();

            activity.showToast("Successfully Generated");
            activity.openPdfViewer();
        } else {
            String message = errorMessage;

            if (message == null) {
                message = "No marks for the selected period.";
            }

            activity.showToast(message);
        }

        return;
        }
        }

    }
    /**
     * preparedFile before errorMessage selects kind 1, the checked variant.
     */
    public ReportResultTask2(REPORT_PREVIEW_HIGH reportPreviewHigh,
            ProgressDialog progressDialog,boolean success,File preparedFile,String errorMessage){
        this.kind = 1;
        this.activity = reportPreviewHigh;
        this.progressDialog = progressDialog;
        this.success = success;
        this.preparedFile=preparedFile;
        this.errorMessage=errorMessage;
    }

    /**
     * errorMessage before preparedFile selects kind 0.
     */
    public ReportResultTask2(REPORT_PREVIEW_HIGH reportPreviewHigh,
            ProgressDialog progressDialog,boolean success,String errorMessage,File preparedFile){
        this.kind = 0;
        this.activity = reportPreviewHigh;
        this.progressDialog = progressDialog;
        this.success = success;
        this.errorMessage=errorMessage;
        this.preparedFile=preparedFile;
    }

    public final int kind;
    public final REPORT_PREVIEW_HIGH activity;
    public final ProgressDialog progressDialog;
    public final boolean success;
    public final File preparedFile;
    public final String errorMessage;
}
