/*
 * Exports a scheme to PDF and then offers it for sharing, in two stages picked by mode. Mode 0
 * writes Schemes/<title>.pdf under the editor's output directory, stores the file in exportedFile
 * and posts a mode 1 task to the UI thread. If anything is thrown, it posts a BulkAssessmentTask
 * with the error instead. Any other mode dismisses the progress dialog and opens a share chooser
 * for the file.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import zw.co.gotronicsafrica.bursys.SCHEME_EDITOR;

public final class SchemeExportTask implements Runnable {
    public final int mode;
    public final SCHEME_EDITOR editor;
    public final ProgressDialog dialog;

    public SchemeExportTask(SCHEME_EDITOR ctx, ProgressDialog dlg, int type) {
        this.mode = type;
        this.editor = ctx;
        this.dialog = dlg;
    }

    @Override
    public final void run() {
        // mode 0 writes the PDF, then posts the sharing step (any other mode) to the UI thread
        switch (this.mode) {
            case 0: {
                SCHEME_EDITOR exporter = this.editor;
                ProgressDialog dlg = this.dialog;
                try {
                    File dir = new File(exporter.getOutputDir(), "Schemes");
                    if (!dir.exists()) {
                        // If the folder cannot be created, the writer fails below and the error
                        // goes to the catch.
                        dir.mkdirs();
                    }
                    // The title is used as the file name as is. Example: title Term 1 gives
                    // Schemes/Term 1.pdf, and a later export with the same title reuses that path.
                    File pdf = new File(dir, exporter.scheme.title() + ".pdf");
                    SchemePdfWriter.writeSchemePdf(pdf, exporter.scheme, exporter.weeks);
                    // This must be set before the mode 1 task is posted, since that task reads it
                    // to build the share URI.
                    exporter.exportedFile = pdf;
                    exporter.runOnUiThread(new SchemeExportTask(exporter, dlg, 1));
                } catch (Throwable e) {
                    // Catching Throwable also routes errors such as OutOfMemoryError to the
                    // BulkAssessmentTask on the UI thread.
                    exporter.runOnUiThread(new BulkAssessmentTask(exporter, dlg, e));
                }
                break;
            }
            default: {
                SCHEME_EDITOR exporter = this.editor;
                ProgressDialog dlg = this.dialog;
                // Dismissing before the try closes the dialog whether sharing succeeds or fails.
                dlg.dismiss();
                try {
                    // getUriForFile throws IllegalArgumentException if the file is outside the
                    // paths set for this provider authority. That lands in the catch and shows the
                    // toast.
                    Uri uri = FileProvider.getUriForFile(exporter, "zw.co.gotronicsafrica.studsys.provider",
                            exporter.exportedFile);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("application/pdf");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    // The read grant lets the receiving app open the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    exporter.startActivity(Intent.createChooser(intent, "Share scheme via\u2026"));
                } catch (Exception e) {
                    exporter.showToast("Share failed: " + e.getMessage());
                }
                break;
            }
        }
    }
}
