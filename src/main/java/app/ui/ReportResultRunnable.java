/*
 * Reports the outcome of a background report job on the preview screen: it dismisses the progress
 * dialog first, then either shows an error toast or acts on the produced file. For PDFs it records
 * the file on the screen and in preferences and opens the viewer. For the flier it offers the PNG
 * through the system share sheet. The mode picks which of these three outcomes applies, and the
 * five-argument constructor always selects the marks-PDF path.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class ReportResultRunnable implements Runnable {

    // 0: report PDF, 1: shareable flier image, otherwise: marks PDF
    public final int mode;
    public final REPORT_PREVIEW preview;
    public final ProgressDialog dialog;
    public final boolean success;
    public final File file;
    public final String message;

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                REPORT_PREVIEW preview = this.preview;
                ProgressDialog dialog = this.dialog;
                boolean success = this.success;
                String message = this.message;
                File file = this.file;
                String[] terms = REPORT_PREVIEW.TERMS;
                preview.getClass();
                // Dismissing first means the spinner closes on both success and failure.
                dialog.dismiss();
                if (!success) {
                    // A null message falls back to a default text, so the caller only needs to
                    // pass a message for specific errors.
                    String msg = message != null ? message
                            : "No records in that period.";
                    preview.showToast(msg);
                } else {
                    preview.showToast("Successfully Generated");
                    // The file is stored on the screen, and its path under both preference keys,
                    // before openPdfViewer runs, so both are already set when the viewer is
                    // opened.
                    preview.outputFile = file;
                    String path = file.getAbsolutePath();
                    SharedPreferences prefs = preview
                            .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    // apply writes to disk asynchronously, but the in-memory values change
                    // immediately.
                    prefs.edit()
                            .putString("LAST_PDF_PATH", path)
                            .putString("PDF_VIEW_PATH", path)
                            .apply();
                    preview.openPdfViewer();
                }
                return;
            }
            case 1: {
                REPORT_PREVIEW preview = this.preview;
                ProgressDialog dialog = this.dialog;
                boolean success = this.success;
                String message = this.message;
                File file = this.file;
                String[] terms = REPORT_PREVIEW.TERMS;
                preview.getClass();
                dialog.dismiss();
                if (!success) {
                    String msg = message != null ? message : "Failed to generate flier";
                    preview.showToast(msg);
                } else {
                    // The ready toast shows before the file is checked, so a missing file produces
                    // two toasts in a row.
                    preview.showToast("STUDSYS flier ready to share");
                    String msg;
                    if (file == null || !file.exists()) {
                        msg = "Flier image missing.";
                        preview.showToast(msg);
                        return;
                    }
                    try {
                        // The authority string must match a FileProvider declared in the manifest,
                        // and the file must sit under one of its configured paths. Otherwise
                        // getUriForFile throws IllegalArgumentException, which is caught below.
                        Uri uri = FileProvider.getUriForFile(preview,
                                "zw.co.gotronicsafrica.studsys.provider",
                                file);
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("image/png");
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        intent.putExtra("android.intent.extra.SUBJECT", "Chiziviso kuVabereki");
                        intent.putExtra("android.intent.extra.TEXT", "Chiziviso kuVabereki");
                        // Lets the chosen app read the content URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        preview.startActivity(Intent.createChooser(intent, "Share STUDSYS flier"));
                    } catch (Exception e) {
                        msg = "Share failed: " + e.getMessage();
                        preview.showToast(msg);
                    }
                }
                return;
            }
            default: {
                REPORT_PREVIEW preview = this.preview;
                ProgressDialog dialog = this.dialog;
                boolean success = this.success;
                File file = this.file;
                String message = this.message;
                String[] terms = REPORT_PREVIEW.TERMS;
                preview.getClass();
                dialog.dismiss();
                // Stricter than mode 0: a reported success still counts as failure when the file
                // is null, absent or zero bytes. For example, a 0-length PDF shows the fallback
                // toast.
                if (!success || file == null || !file.exists() || file.length() == 0) {
                    String msg = message != null ? message
                            : "No marks for the selected period.";
                    preview.showToast(msg);
                } else {
                    preview.outputFile = file;
                    String path = file.getAbsolutePath();
                    SharedPreferences prefs = preview
                            .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    prefs.edit()
                            .putString("LAST_PDF_PATH", path)
                            .putString("PDF_VIEW_PATH", path)
                            .apply();
                    preview.showToast("Successfully Generated");
                    preview.openPdfViewer();
                }
            }
        }
    }

    public ReportResultRunnable(
            REPORT_PREVIEW preview,
            ProgressDialog dialog,
            boolean success,
            String message,
            File file, int mode) {
        this.mode = mode;
        this.preview = preview;
        this.dialog = dialog;
        this.success = success;
        this.message = message;
        this.file = file;
    }

    /**
     * Parameter order differs from the other constructor, with file before message. The mode is
     * fixed at 2, which falls into the default branch.
     */
    public ReportResultRunnable(
            REPORT_PREVIEW preview,
            ProgressDialog dialog,
            boolean success,
            File file,
            String message) {
        this.mode = 2;
        this.preview = preview;
        this.dialog = dialog;
        this.success = success;
        this.file = file;
        this.message = message;
    }
}
