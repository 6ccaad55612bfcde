/*
 * Finishes a report run by closing the progress dialog and reporting the outcome on one of two
 * hosts. Kinds 0, 1 and 2 treat the host as REPORT_PREVIEW and follow identical steps. Any other
 * kind, which the ASSESSMENTS constructor sets to 3, runs the code after the switch. On success
 * both paths save the output file's absolute path under LAST_PDF_PATH and PDF_VIEW_PATH, then
 * share the PDF or open a viewer depending on sendAfterDownload. The constructors fix all state in
 * final fields.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.io.File;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.PDF_VIEWX;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class ReportCompletionTask3 implements Runnable {

    @Override
    public final void run() {
        // kind selects the branch and also how host is cast, so the REPORT_PREVIEW constructor
        // must receive 0, 1 or 2; any other value there reaches the ASSESSMENTS cast below and
        // throws ClassCastException.
        switch (this.kind) {
        case 0: {
        REPORT_PREVIEW activity;
        ProgressDialog progressDialog;
        boolean success;
        String errorMessage;
        boolean sendAfterDownload;

        activity = (REPORT_PREVIEW) this.host;
        progressDialog = this.progressDialog;
        success = this.success;
        errorMessage = this.errorMessage;

        sendAfterDownload = this.sendAfterDownload;

        String[] arrayOfString = REPORT_PREVIEW.TERMS;

        // The dialog is closed first on every path, whether or not the run succeeded.
        progressDialog.dismiss();

        if (success) {
            activity.showMessage("Successfully Generated");
            File outputFile = activity.outputFile;
            // The path is saved only when the file is present, yet the share or viewer step below
            // runs on every success.
            if (outputFile != null && outputFile.exists()) {
                String path = activity.outputFile.getAbsolutePath();
                // Both keys receive the same absolute path.
                activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                    .edit()
                    .putString("LAST_PDF_PATH", path)
                    .putString("PDF_VIEW_PATH", path)
                    .apply();
            }
            if (sendAfterDownload) {
                activity.sharePdf();
            } else {
                activity.openPdfViewer();
            }
        } else {
        // A null error falls back to a fixed text, so a failure message is always shown.
        if (errorMessage == null) {
            errorMessage = "Report failed.";
        }

        activity.showMessage(errorMessage);
        }

        return;
        }
        // Same steps as kind 0.
        case 1: {
        REPORT_PREVIEW activity = (REPORT_PREVIEW) this.host;
        ProgressDialog progressDialog = this.progressDialog;
        boolean success = this.success;
        String errorMessage = this.errorMessage;

        boolean sendAfterDownload = this.sendAfterDownload;

        String[] arrayOfString = REPORT_PREVIEW.TERMS;

        progressDialog.dismiss();

        if (success) {
            activity.showMessage("Successfully Generated");
            File outputFile = activity.outputFile;
            if (outputFile != null && outputFile.exists()) {
                String path = activity.outputFile.getAbsolutePath();
                activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                    .edit()
                    .putString("LAST_PDF_PATH", path)
                    .putString("PDF_VIEW_PATH", path)
                    .apply();
            }
            if (sendAfterDownload) {
                activity.sharePdf();
            } else {
                activity.openPdfViewer();
            }
        } else {
        if (errorMessage == null) {
            errorMessage = "Report failed.";
        }

        activity.showMessage(errorMessage);
        }

        return;
        }
        // Same steps as kinds 0 and 1.
        case 2: {
        REPORT_PREVIEW activity = (REPORT_PREVIEW) this.host;
        ProgressDialog progressDialog = this.progressDialog;
        boolean success = this.success;
        String errorMessage = this.errorMessage;

        boolean sendAfterDownload = this.sendAfterDownload;

        String[] arrayOfString = REPORT_PREVIEW.TERMS;

        progressDialog.dismiss();

        if (success) {
            activity.showMessage("Successfully Generated");
            File outputFile = activity.outputFile;
            if (outputFile != null && outputFile.exists()) {
                String path = activity.outputFile.getAbsolutePath();
                activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                    .edit()
                    .putString("LAST_PDF_PATH", path)
                    .putString("PDF_VIEW_PATH", path)
                    .apply();
            }
            if (sendAfterDownload) {
                activity.sharePdf();
            } else {
                activity.openPdfViewer();
            }
        } else {
        if (errorMessage == null) {
            errorMessage = "Report failed.";
        }

        activity.showMessage(errorMessage);
        }

        return;
        }
        }
        // Reached only for kinds outside 0 to 2, where host was supplied as ASSESSMENTS.
        final ASSESSMENTS activity = (ASSESSMENTS) this.host;
        final ProgressDialog progressDialog = this.progressDialog;
        final boolean success = this.success;
        final String errorMessage = this.errorMessage;
        final boolean sendAfterDownload = this.sendAfterDownload;

        final String[] options = ASSESSMENTS.assessmentTypes;

        progressDialog.dismiss();
        if (!success) {
            // Failure here shows an alert with an OK button instead of a short message, with
            // Unknown error as the fallback text.
            final String message = (errorMessage == null) ? "Unknown error" : errorMessage;
            new AlertDialog.Builder(activity)
                .setTitle("Report failed")
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
        } else {
            Toast.makeText(activity, "Successfully Generated", Toast.LENGTH_LONG).show();

            File reportFile = activity.exportFile;
            // Unlike the REPORT_PREVIEW path, a null or missing file stops here after a toast, so
            // nothing is saved, shared or opened.
            if (reportFile == null || !reportFile.exists()) {
                activity.showToast("Report file was not found on disk.");
                return;
            }

            String path = reportFile.getAbsolutePath();
            activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                .edit()
                .putString("LAST_PDF_PATH", path)
                .putString("PDF_VIEW_PATH", path)
                .apply();

            // The same path goes under three extra keys for the viewer; the intent is started only
            // when not sharing.
            Intent intent = new Intent(activity, PDF_VIEWX.class);
            intent.putExtra("PDF_PATH", path);
            intent.putExtra("PDF_FILE", path);
            intent.putExtra("path", path);

            if (sendAfterDownload) {
                activity.sharePdf();
            } else {
                activity.startActivity(intent);
            }
        }

    }
    /**
     * Assessments variant; kind is fixed at 3 so run takes the code after the switch.
     */
    public ReportCompletionTask3(ASSESSMENTS matchRouter,
            ProgressDialog progressDialog,boolean success,String errorMessage,boolean sendAfterDownload){
        this.kind = 3;
        this.host = matchRouter;
        this.progressDialog = progressDialog;
        this.success = success;
        this.errorMessage=errorMessage;
        this.sendAfterDownload=sendAfterDownload;
    }

    /**
     * kind picks among the REPORT_PREVIEW branches and must be 0, 1 or 2.
     */
    public ReportCompletionTask3(REPORT_PREVIEW matchRouter,
            ProgressDialog progressDialog,boolean success,String errorMessage,
            boolean sendAfterDownload, int kind){
        this.kind = kind;
        this.host = matchRouter;
        this.progressDialog = progressDialog;
        this.success = success;
        this.errorMessage=errorMessage;
        this.sendAfterDownload=sendAfterDownload;
    }

    public final int kind;
    /**
     * Typed as Object because it holds either host type; run casts it according to kind.
     */
    public final Object host;
    public final ProgressDialog progressDialog;
    public final boolean success;
    public final String errorMessage;
    public final boolean sendAfterDownload;
}
