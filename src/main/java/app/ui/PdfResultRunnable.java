/*
 * Carries the outcome of a PDF build back to a MARK_REGISTER screen and reports it when run. On
 * failure, it shows the error text and stops. On success, it shows a message that depends on mode,
 * stores the file's absolute path under two preference keys, and opens PDF_VIEWX with that path in
 * three extras.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.io.File;

import zw.co.gotronicsafrica.bursys.MARK_REGISTER;
import zw.co.gotronicsafrica.bursys.PDF_VIEWX;

/**
 * Runnable to show results on the UI thread after PDF generation.
 */
public final class PdfResultRunnable implements Runnable {
    private final MARK_REGISTER register;
    private final ProgressDialog dialog;
    private final boolean success;
    private final String errorMessage;
    private final File file;
    /**
     * A value of 0 selects the saved-and-generated message naming registerTitle; any other value
     * shows the plain message.
     */
    private final int mode;

    public PdfResultRunnable(MARK_REGISTER register, ProgressDialog dialog, boolean success,
                             String errorMessage, File file, int mode) {
        this.mode = mode;
        this.register = register;
        this.dialog = dialog;
        this.success = success;
        this.errorMessage = errorMessage;
        this.file = file;


    }

    @Override
    public final void run() {
        String fallback = "Failed to generate PDF";
        // The progress dialog is closed for both outcomes, before the early return on failure.
        dialog.dismiss();
        if (!success) {
            // A null errorMessage falls back to the generic text. The file is not read on this
            // path.
            Toast.makeText(register, errorMessage != null ? errorMessage : fallback, Toast.LENGTH_LONG).show();
            return;
        }
        switch (mode) {
            case 0:
                Toast.makeText(register, "Saved & generated for " + register.registerTitle, Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(register, "Register generated", Toast.LENGTH_SHORT).show();
                break;
        }
        // apply() writes asynchronously, but the in-memory values change at once.
        register.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit()
                .putString("LAST_PDF_PATH", file.getAbsolutePath())
                .putString("PDF_VIEW_PATH", file.getAbsolutePath()).apply();
        // The same absolute path is passed under PDF_PATH, PDF_FILE and path, so the viewer
        // receives it under each of these keys.
        Intent intent = new Intent(register, PDF_VIEWX.class);
        intent.putExtra("PDF_PATH", file.getAbsolutePath());
        intent.putExtra("PDF_FILE", file.getAbsolutePath());
        intent.putExtra("path", file.getAbsolutePath());
        register.startActivity(intent);
    }
}
