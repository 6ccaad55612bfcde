package zw.co.gotronicsafrica.bursys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Set-up shared by the PDF, notes and web-page tests: the state FIRST's account choice leaves (the database folder
 * under getExternalFilesDir(null) with the seed asset data.txt copied to work2.db), the settings the topic lists write,
 * and waiting for the main looper or a request to the stand-in server.
 */
final class PdfSupport {
    static final String PREFS = "MyApp_Settings00xbn";

    private PdfSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static File dbDir() {
        return new File(app().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database");
    }

    static File dbFile() {
        return new File(dbDir(), "work2.db");
    }

    /** What FIRST leaves after an account choice: the folder, the seed database copied as its copy task does, START_UP. */
    static void firstState(String startUp) throws Exception {
        dbDir().mkdirs();
        try (InputStream in = app().getAssets().open("data.txt"); OutputStream out = new FileOutputStream(dbFile())) {
            in.transferTo(out);
        }
        prefs().edit().putString("START_UP", startUp).putString("API", "YOUR_API_KEY").commit();
    }

    static SQLiteDatabase db() {
        return SQLiteDatabase.openOrCreateDatabase(dbFile(), null);
    }

    static void sql(String sql, Object... args) {
        try (SQLiteDatabase d = db()) {
            d.execSQL(sql, args);
        }
    }

    static int count(String sql, String... args) {
        try (SQLiteDatabase d = db(); Cursor c = d.rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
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

    /** Idles the main looper until the condition holds (a Volley reply is delivered there), at most 30 s. */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            idleAll();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Waits until an alert dialog other than a progress dialog is shown, and returns it. */
    static AlertDialog awaitDialog() throws InterruptedException {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Waits until the activity starts another screen and returns that intent (null if none within 30 s). */
    static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The first text field of a dialog, such as the objectives or student ID field. */
    static EditText firstEdit(Dialog dialog) {
        return findEdit(dialog.getWindow().getDecorView());
    }

    static EditText findEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEdit(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
