package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Set-up shared by the PDF, notes and web-page tests (FIRST's state, the settings and waiting come from
 * AppTestSupport): the PDFs a topic stores, and the dialogs and screens the viewers open.
 */
final class PdfSupport extends AppTestSupport {
    private PdfSupport() {
    }

    static File dbDir() {
        return dbFile().getParentFile();
    }

    static String string(String sql, String... args) {
        try (SQLiteDatabase d = db(); Cursor c = d.rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** A PDF with one page for each text, Base64-encoded as the app stores PDFs (Base64.DEFAULT). */
    static String pdfBase64(String... pages) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Document document = new Document();
        PdfWriter.getInstance(document, out);
        document.open();
        for (int i = 0; i < pages.length; i++) {
            if (i > 0) {
                document.newPage();
            }
            document.add(new Paragraph(pages[i]));
        }
        document.close();
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /** A topic's PDF as PDF_FINAL's save task stores it: a 'pdf' row in work and the document in quizzz.picture. */
    static void storePdf(String topic, String base64) {
        sql("INSERT INTO work VALUES(?,'STUDSYS','pdf',?,?)", topic, "2026-01-01 10:00:00", "Science");
        sql("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing',?)", topic, "2026-01-01 10:00:00", base64);
    }

    /** Runs what the main looper holds, delayed posts included. */
    static void idleAll() {
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    /** Waits until an alert dialog other than a progress dialog is shown, and returns it. */
    static AlertDialog awaitDialog() {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Waits for the next screen the activity starts and checks that it is the expected one. */
    static Intent started(Activity from, Class<?> expected) {
        Intent next = awaitStarted(from);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The first text field of a dialog, such as the objectives or student ID field. */
    static EditText firstEdit(Dialog dialog) {
        return findEdit(dialog.getWindow().getDecorView());
    }
}
