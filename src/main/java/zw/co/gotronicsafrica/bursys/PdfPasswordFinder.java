package zw.co.gotronicsafrica.bursys;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Finds which of the passwords this installation knows opens a report PDF. The known passwords
 * are the ones stored for earlier documents (the PDF_PWD_ and PDF_OPEN_PWD_ settings) and the
 * student IDs in the register (assessment.db), which protect report cards. The lookup opens the
 * file once per candidate, so it must run off the UI thread.
 */
public final class PdfPasswordFinder {

    /** What the lookup found: whether the file opened, whether it is encrypted, and with what. */
    public static final class PasswordResult {
        public final boolean success;
        public final boolean encrypted;
        /** The password that opened it; null when it needs none or nothing opened it. */
        public final String password;

        public PasswordResult(boolean success, boolean encrypted, String password) {
            this.success = success;
            this.encrypted = encrypted;
            this.password = password;
        }
    }

    public static PasswordResult findPassword(Context context, File pdf) {
        // A file that opens without a password needs none.
        try {
            PDDocument.load(pdf).close();
            return new PasswordResult(true, false, null);
        } catch (InvalidPasswordException e) {
            // Encrypted: try the known passwords below.
        } catch (Exception e) {
            Log.w("PdfPasswordFinder", "cannot read " + pdf + ": " + e);
            return new PasswordResult(false, false, null);
        }
        for (String candidate : knownPasswords(context)) {
            try {
                PDDocument.load(pdf, candidate).close();
                return new PasswordResult(true, true, candidate);
            } catch (Exception e) {
                // Not this one.
            }
        }
        return new PasswordResult(false, true, null);
    }

    /** The stored document passwords first, then the register's student IDs, without repeats. */
    public static List<String> knownPasswords(Context context) {
        Set<String> set = new LinkedHashSet<String>();
        SharedPreferences prefs = context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            String key = e.getKey();
            if ((key.startsWith("PDF_PWD_") || key.startsWith("PDF_OPEN_PWD_")) && !key.endsWith("_SIG")
                    && e.getValue() instanceof String) {
                addIfPresent(set, (String) e.getValue());
            }
        }
        addIfPresent(set, prefs.getString("PDF_OPEN_LAST_STUDENT_ID", null));
        File dir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? new File(context.getExternalFilesDir(null), "Bursys Database")
                : new File(Environment.getExternalStorageDirectory(), "Bursys Database");
        File db = new File(dir, "assessment.db");
        if (db.exists()) {
            SQLiteDatabase database = null;
            Cursor c = null;
            try {
                database = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                c = database.rawQuery("SELECT DISTINCT student_id FROM students WHERE COALESCE(deleted,0)=0 AND student_id IS NOT NULL", null);
                while (c.moveToNext()) {
                    addIfPresent(set, c.getString(0));
                }
            } catch (Exception e) {
                Log.w("PdfPasswordFinder", "student ids: " + e);
            } finally {
                if (c != null) c.close();
                if (database != null) database.close();
            }
        }
        return new ArrayList<String>(set);
    }

    static void addIfPresent(Set<String> set, String value) {
        if (value != null && !value.trim().isEmpty()) {
            set.add(value.trim());
        }
    }
}
