package app.ui;

import android.app.ProgressDialog;
import android.util.Log;

import java.io.File;

import zw.co.gotronicsafrica.bursys.MARK_REGISTER;

/**
 * Builds one student's attendance register between two dates (yyyy-MM-dd) off the UI thread, then
 * hands the result to PdfResultRunnable on the UI thread, which closes the progress dialog and
 * opens the PDF or shows the error.
 */
public final class RegisterTask implements Runnable {
    public final MARK_REGISTER register;
    public final String from;
    public final String to;
    public final String student;
    public final ProgressDialog progress;

    public RegisterTask(MARK_REGISTER register, String from, String to, String student, ProgressDialog progress) {
        this.register = register;
        this.from = from;
        this.to = to;
        this.student = student;
        this.progress = progress;
    }

    @Override
    public void run() {
        File pdfFile = null;
        boolean ok = false;
        String err = null;
        try {
            pdfFile = register.buildStudentReport(from, to, student);
            // A missing or empty file counts as a failure even without an exception.
            ok = pdfFile.exists() && pdfFile.length() > 0;
        } catch (Throwable t) {
            err = t.getMessage();
            Log.e("MARK_REGISTER", "buildStudentReport", t);
        }
        register.runOnUiThread(new PdfResultRunnable(register, progress, ok, err, pdfFile, 2));
    }
}
