package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import zw.co.gotronicsafrica.bursys.PDF_VIEWX;
import zw.co.gotronicsafrica.bursys.PdfPasswordFinder;

/**
 * Off the UI thread: opens the school's locked PDF with its stored password (or the one the
 * password finder finds), writes an unlocked copy for the printer and hands the bytes, or the
 * reason it failed, back to the screen.
 */
public final class DecryptPrintTask implements Runnable {
    public final PDF_VIEWX activity;
    public final String schoolName;
    public final File pdf;
    public final ProgressDialog progress;

    public DecryptPrintTask(PDF_VIEWX activity, String schoolName, File pdf, ProgressDialog progress) {
        this.activity = activity;
        this.schoolName = schoolName;
        this.pdf = pdf;
        this.progress = progress;
    }

    @Override
    public void run() {
        SharedPreferences prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String password = prefs.getString("PDF_PWD_" + schoolName, null);
        if (password == null) {
            PdfPasswordFinder.PasswordResult found = PdfPasswordFinder.findPassword(activity.getApplicationContext(), pdf);
            if (found.success) {
                // A file that turned out not to be locked opens with an empty password.
                password = found.password != null ? found.password : "";
            }
        }
        byte[] data = null;
        File printable = null;
        String message = null;
        if (password == null) {
            message = "None of the stored passwords opens this document.";
        } else {
            try (PDDocument document = PDDocument.load(pdf, password)) {
                document.setAllSecurityToBeRemoved(true);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                document.save(out);
                data = out.toByteArray();
                printable = new File(activity.getCacheDir(), "print_" + pdf.getName());
                try (FileOutputStream file = new FileOutputStream(printable)) {
                    file.write(data);
                }
            } catch (Exception e) {
                data = null;
                message = e.getMessage();
            }
        }
        activity.runOnUiThread(new BackgroundTask(activity, progress, data, message, printable));
    }
}
