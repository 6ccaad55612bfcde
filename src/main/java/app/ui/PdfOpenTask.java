/*
 * Runs after a picked document has been copied to a local file. It dismisses the progress dialog,
 * then either shows an error dialog or stores the file as the viewer's sourceFile and calls
 * loadDocument. Failure covers a given error message, a missing file and a file of zero length.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.util.Log;

import java.io.File;

import zw.co.gotronicsafrica.bursys.PDF_OPEN_VIEW;

/**
 * Runs once the picked document has been copied to {@code localCopy}:
 * dismisses the progress dialog and opens the local copy, or explains
 * why the file could not be read.
 */
public final class PdfOpenTask implements Runnable {
    public final PDF_OPEN_VIEW view;
    public final ProgressDialog dialog;
    public final String errorMessage;
    public final File localCopy;
    public final long byteCount;

    public PdfOpenTask(PDF_OPEN_VIEW view, ProgressDialog dialog,
                String errorMessage, File localCopy, long byteCount) {
        this.view = view;
        this.dialog = dialog;
        this.errorMessage = errorMessage;
        this.localCopy = localCopy;
        this.byteCount = byteCount;
    }

    @Override
    public void run() {
        PDF_OPEN_VIEW view2 = view;
        try {
            // Any exception while dismissing is ignored, so the outcome is still shown.
            dialog.dismiss();
        } catch (Exception ignored) {}

        if (errorMessage != null || localCopy == null
                || !localCopy.exists() || localCopy.length() == 0) {
            // A given error message wins. Otherwise a null or missing file is reported as not
            // created, and an existing file of 0 bytes as empty.
            String msg = (errorMessage != null) ? errorMessage
                    : (localCopy == null || !localCopy.exists()
                    ? "Temp file was not created."
                    : "The picked file is empty.");
            new AlertDialog.Builder(view2)
                    .setTitle("Cannot open document")
                    .setMessage("The file could not be read.\n\n" + msg
                            + "\n\n"
                            + "If you downloaded the file, try opening it from the "
                            + "app that shared it (WhatsApp, Downloads, or the "
                            + "source app's file manager).")
                    .setPositiveButton("OK", new DismissActionListener(view2))
                    .show();
            return;
        }

        // byteCount is only logged; the check above uses the file's own length.
        Log.i("PDF_OPEN_VIEW",
                "localCopy ready: " + localCopy.getAbsolutePath()
                        + "  (" + byteCount + " bytes)");
        // sourceFile is set before loadDocument is called.
        view2.sourceFile = localCopy;
        view2.loadDocument(localCopy, null);
    }
}
