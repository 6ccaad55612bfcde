/*
 * Takes a file passed in by another app through a VIEW, SEND or SEND_MULTIPLE intent and routes it
 * by type. A PDF opens in a viewer or a token screen, depending on saved startup and BANG
 * settings. Other files first pass a per-license SQLite table of launch dates that caps evaluation
 * use. Files named as assessment backups or assessment.db open a merge or restore prompt; merging
 * copies students, assessments and marks into assessment.db, skips natural-key duplicates and
 * remaps assessment UUIDs so marks follow their assessment. Any other file is copied over
 * work2.db. The activity finishes itself when paused or when back is pressed.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.DialogActionListener3;
import app.ui.DialogActionListener7;
import app.ui.DismissActionListener;
import app.ui.ActionClickListener5;
import app.ui.ActionClickListener6;
import app.ui.MergeResultRunnable;
import app.ui.ProgressUpdater;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import zw.co.gotronicsafrica.studsys66666.R;

public class OPEN_WITH extends Activity {

    public static final int NO_FLAG;

    static {
        NO_FLAG = 0;
        // Reading the field makes sure AppController is initialised with this class.
        AppController controller = AppController.instance;
    }

    /**
     * Used only as the two ends of the byte copy at the end of onCreate; both are closed in that
     * copy's finally block.
     */
    public InputStream sourceStream;
    public OutputStream destStream;
    /**
     * The URI being routed. It must be set before collectPdfUris runs, because that method falls
     * back to it when no PDF is recovered from the intent.
     */
    public Uri pendingUri;
    /**
     * Evaluation database, named by licenseKey, holding one date row per counted launch in its
     * scores table.
     */
    public SQLiteDatabase database;
    public File databaseFile;
    public String licenseKey;
    public Date now = new Date();
    public String dateString;

    public OPEN_WITH() {
        Locale locale = Locale.US;
        // The date is fixed when the activity is constructed, as a yyyy-MM-dd string in the US
        // locale. Every date comparison and insert in onCreate uses this value, not the time of
        // the later calls.
        dateString = new SimpleDateFormat("yyyy-MM-dd", locale).format(now);
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale).format(now);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_students2);

        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // The stored LICENSE value, or the fixed default when none is saved, becomes the
        // evaluation database's file name on the first openOrCreateDatabase call below.
        licenseKey = prefs.getString("LICENSE", "5467236783");

        // ── Detect & locate the incoming file ───────────────────────────────
        Intent incomingIntent = getIntent();
        // The intent's MIME type is kept separately because isPdfUri trusts an application/pdf
        // type before it looks at the file name.
        String dataType = incomingIntent == null ? null : incomingIntent.getType();

        Uri sourceUri = null;
        if (incomingIntent != null) {
            String action = incomingIntent.getAction();
            // ACTION_VIEW carries the file in getData()
            sourceUri = incomingIntent.getData();

            // SEND puts its single file in EXTRA_STREAM rather than in getData. This fallback runs
            // only when getData gave nothing, so a VIEW URI always wins.
            if (sourceUri == null && Intent.ACTION_SEND.equals(action)) {
                Uri stream = incomingIntent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (stream != null) {
                    sourceUri = stream;
                }
            } else if (sourceUri == null && Intent.ACTION_SEND_MULTIPLE.equals(action)) {
                ArrayList<Uri> uris = incomingIntent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (uris != null && !uris.isEmpty()) {
                    // Only the first shared item is routed here. collectPdfUris looks at the whole
                    // list again on the report path.
                    sourceUri = uris.get(0);
                }
            }
        }

        // May be null when the provider gives no display name. The .db checks below then never
        // match, and the file falls through to the PDF check or the plain copy.
        String sourceName = sourceUri == null ? null : getDisplayName(sourceUri);

        // ── Reports are PDFs only ───────────────────────────────────────────
        // A PDF goes straight to the viewer when the app starts in teacher
        // mode, or when no mode is set but a teacher and school are saved.
        if (sourceUri != null && isPdfUri(sourceUri, dataType)) {
            SharedPreferences startupPrefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String startUp = startupPrefs.getString("START_UP", "");
            String teacher = startupPrefs.getString("TEACHER", "");
            String school = startupPrefs.getString("SCHOOL", "");
            // For example, START_UP "teachers" gives true whatever else is saved. START_UP empty
            // with non-blank TEACHER and SCHOOL gives true. START_UP "student" gives false even
            // when both names are saved, so the PDF goes on to the token gate below.
            boolean launchReportsMode =
                    ("teachers".equalsIgnoreCase(startUp))
                 || (!"student".equalsIgnoreCase(startUp)
                     && teacher != null && !teacher.trim().isEmpty()
                     && school != null && !school.trim().isEmpty());

            if (launchReportsMode) {
                pendingUri = sourceUri;
                collectPdfUris(incomingIntent, dataType, sourceUri);
                // BANG "1", which is also the default when the key is absent, sends the user to
                // ImageView2 with the PDF URI attached. Any other value opens PDF_OPEN_VIEW
                // directly.
                if (getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("BANG", "1").equals("1")) {
                    Intent image = new Intent(this, ImageView2.class);
                    image.setData(pendingUri);
                    // The read grant lets the next activity open the content URI that was granted
                    // to this one.
                    image.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(image);
                    finish();
                    Toast.makeText(this, "ENTER TOKEN KEY!", Toast.LENGTH_LONG).show();
                } else {
                    Intent viewer = new Intent(this, PDF_OPEN_VIEW.class);
                    viewer.setData(pendingUri);
                    viewer.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(viewer);
                    finish();
                }
                // Report-mode PDFs return before the evaluation database is opened, so they
                // neither count toward nor get blocked by the launch cap.
                return;
            }
        }

        // ── Evaluation token gate ─────────────────────────────────────────
        String installDateStr = prefs.getString("InstallDate2", "nothing");

        database = openOrCreateDatabase(licenseKey, MODE_PRIVATE, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(date VARCHAR);");
        // The count is read before today's row is added, so the cap below is decided on earlier
        // launches only.
        int total_two = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM scores", null);

        // Evaluation cap: 360 recorded days.
        if (total_two >= 360) {
            startActivity(new Intent(this, ImageView2.class));
            finish();
            Toast.makeText(this, "ENTER TOKEN KEY!", Toast.LENGTH_LONG).show();
            return;
        }

        // Adds the current date to scores unless it equals the stored InstallDate2 value. When
        // that key is absent the default "nothing" never equals a date, so the row is added.
        if (!installDateStr.equals(dateString)) {
            database.execSQL("INSERT INTO scores VALUES('" + dateString + "');");
        }

        // ── Nothing sendable at all ─────────────────────────────────────────
        if (sourceUri == null) {
            // Reached when the intent carried no data URI and no usable EXTRA_STREAM. The
            // evaluation row has already been recorded at this point.
            Toast.makeText(this, "Phone not supported", Toast.LENGTH_LONG).show();
            return;
        }

        pendingUri = sourceUri;

        // ── Database files go to the merge / restore dialog ─────────────────
        if (sourceName != null && sourceName.toLowerCase(Locale.US).endsWith(".db")) {
            // The prefix test is case-sensitive while the .db test is not. For example,
            // "assessment_backup_x.db" gets the dialog with RESTORE, "ASSESSMENT.DB" gets merge
            // only, and "other.db" falls through to the copy as work2.db.
            if (sourceName.startsWith("assessment_backup_")) {
                showImportDialog(pendingUri, true);
                return;
            }
            if (sourceName.equalsIgnoreCase("assessment.db")) {
                showImportDialog(pendingUri, false);
                return;
            }
        }

        // ── Open the viewer the BANG setting points to ──────────────────────
        if (isPdfUri(pendingUri, dataType)) {
            String bang2 = prefs.getString("BANG", "1");
            if (bang2.equals("1")) {                       // ImageView2 token unlock
                startActivity(new Intent(this, ImageView2.class));
                finish();
                Toast.makeText(this, "ENTER TOKEN KEY!", Toast.LENGTH_LONG).show();
            }
            else if (!bang2.equals("1")) {                  // PDF_OPEN_VIEW
                Intent viewer = new Intent(this, PDF_OPEN_VIEW.class);
                viewer.setData(pendingUri);
                viewer.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(viewer);
                finish();

            }
            return;
        }

        // ── Anything else is copied in as the configuration DB ──────────────
        sourceStream = null;
        destStream = null;
        boolean saved;
        try {
            sourceStream = getContentResolver().openInputStream(pendingUri);
            // On Android 10 and later the file goes under the app-specific external files
            // directory. Earlier versions write to the shared external storage root. This folder
            // is separate from the "Bursys Database" folder that getDatabaseDir uses for merges.
            databaseFile = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? new File(getApplicationContext().getExternalFilesDir(null)
                            + "/TEACHER STUDSYS+ Database/work2.db")
                    : new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db");
            File parentDir = databaseFile.getParentFile();
            // mkdirs creates the whole chain. Its result is not checked, so a failure here only
            // shows up when the FileOutputStream is opened.
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs();
            }
            destStream = new FileOutputStream(databaseFile);
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of stream, which ends the loop. With a non-empty buffer it
            // does not return 0.
            while ((read = sourceStream.read(buffer)) > 0) {
                destStream.write(buffer, 0, read);
            }
            destStream.flush();
            saved = true;
        } catch (Exception e) {
            Log.e("OPEN_WITH", "SAVE_DATABASE failed", e);
            Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
            saved = false;
        } finally {
            // Each stream is closed in its own try, so a failure closing the source still lets the
            // destination close.
            try { if (sourceStream != null) sourceStream.close(); } catch (Exception ignored) {}
            try { if (destStream != null) destStream.close(); } catch (Exception ignored) {}
        }

        // ImageView2 is opened only after a complete copy. The activity finishes in both cases, so
        // a failed copy leaves only the toast.
        if (saved) {
            try {
                startActivity(new Intent(this, ImageView2.class));
            } catch (Exception e) {
                Log.e("OPEN_WITH", "cannot launch ImageView2", e);
            }
        }
        finish();
    }

    // ── PDF routing ─────────────────────────────────────────────────────────────────
    // Collects every PDF carried by the launch intent (SEND_MULTIPLE, SEND or
    // VIEW). Falls back to [pendingUri] when no PDF was recovered.
    private ArrayList<Uri> collectPdfUris(Intent incomingIntent, String dataType, Uri sourceUri) {
        ArrayList<Uri> list = new ArrayList<Uri>();
        if (incomingIntent != null) {
            String action = incomingIntent.getAction();
            // Uses the intent's own type, which is the same value onCreate passed in as dataType.
            String type = incomingIntent.getType();
            if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
                ArrayList<Uri> uris = incomingIntent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (uris != null) {
                    // With a type of application/pdf every shared item is accepted. Without it,
                    // each item is judged by its display name.
                    for (Uri u : uris) if (isPdfUri(u, type)) list.add(u);
                }
            } else if (Intent.ACTION_SEND.equals(action)) {
                Uri one = incomingIntent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (one != null && isPdfUri(one, type)) list.add(one);
            } else {
                Uri data = incomingIntent.getData();
                if (data != null && isPdfUri(data, type)) list.add(data);
            }
        }
        // Guarantees a non-empty list as long as pendingUri is set, which is why the caller
        // assigns it first.
        if (list.isEmpty()) list.add(pendingUri);
        return list;
    }

    public final boolean isPdfUri(Uri uri, String mimeType) {
        if (uri == null) return false;
        // The MIME type is decisive when present. For example, "report.bin" sent as
        // application/pdf counts as a PDF.
        if (mimeType != null && mimeType.equalsIgnoreCase("application/pdf")) return true;
        String name = getDisplayName(uri);
        // The name check ignores case, so "Term1.PDF" matches. A provider that gives no display
        // name makes this false.
        return name != null && name.toLowerCase(Locale.US).endsWith(".pdf");
    }

    // ── paths ──────────────────────────────────────────────────────────────────
    public final File getDatabaseDir() {
        File dir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dir = new File(getApplicationContext().getExternalFilesDir(null), "Bursys Database");
        } else {
            dir = new File(Environment.getExternalStorageDirectory(), "Bursys Database");
        }
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    // ── copy one file over another ─────────────────────────────────────────────
    public static void copyFile(File source, File dest) throws IOException {
        // Both streams are closed by try-with-resources even when a read or write throws. dest is
        // truncated and overwritten, not appended to.
        try (InputStream in = new FileInputStream(source)) {
            try (OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                out.flush();
            }
        }
    }

    // ── open the report preview and close this screen ───────────────────────
    public final void openReportPreview() {
        try {
            // NEW_TASK with CLEAR_TOP brings REPORT_PREVIEW to the front, clearing activities
            // above an existing instance in its task. This screen is finished whether or not the
            // launch succeeds.
            Intent preview = new Intent(this, REPORT_PREVIEW.class);
            preview.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(preview);
        } catch (Exception e) {
            Log.e("OPEN_WITH", "cannot launch REPORT_PREVIEW", e);
        }
        finish();
    }

    /** Goes on after the merge summary: the school and teacher for the merged data's reports. */
    public final void proceed() {
        // Kept as a separate entry point so result handling can continue to the school and teacher
        // confirmation without knowing about the dialog.
        showSchoolDialog();
    }

    // ── add a column to an existing table if it isn't there yet ──────────────
    public final void addColumnIfMissing(SQLiteDatabase db, String table, String column, String ddl) {
        Cursor c = null;
        boolean exists = false;
        try {
            // table_info returns one row per column with its name in the "name" field. A missing
            // table returns no rows, so the ALTER below runs and its failure is only logged.
            c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            if (c != null) {
                int idx = c.getColumnIndex("name");
                while (c.moveToNext()) {
                    // The name comparison ignores case, matching how SQLite treats column names,
                    // so "UUID" counts as present for "uuid".
                    if (column.equalsIgnoreCase(c.getString(idx))) { exists = true; break; }
                }
            }
        } catch (Exception ignored) {
        } finally { if (c != null) c.close(); }
        if (exists) return;
        try {
            // table, column and ddl are pasted into SQL unquoted, so callers must pass fixed
            // identifiers and type clauses. SQLite gives existing rows the column's default, or
            // null when ddl has none.
            db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + " " + ddl);
            Log.i("OPEN_WITH", "Added column " + table + "." + column);
        } catch (Exception e) {
            Log.w("OPEN_WITH", "Could not add " + table + "." + column + ": " + e);
        }
    }

    // ── create the target tables and any sync columns they lack ─────────────
    public final void ensureTargetSchema(SQLiteDatabase db) {
        // A closed or null handle is ignored silently, so a caller cannot tell this case apart
        // from success.
        if (db == null || !db.isOpen()) return;
        try {
            // The CREATE statements come first because ALTER TABLE needs the tables to exist. On a
            // database that already has these tables, only the missing columns are added.
            db.execSQL("CREATE TABLE IF NOT EXISTS students(id INTEGER PRIMARY KEY AUTOINCREMENT,fullname VARCHAR,class_name VARCHAR,grade VARCHAR);");
            db.execSQL("CREATE TABLE IF NOT EXISTS assessments(teacher_name VARCHAR,subject VARCHAR,class_name VARCHAR,grade VARCHAR,term VARCHAR,year VARCHAR,assessment_name VARCHAR,assessment_type VARCHAR,max_marks REAL DEFAULT 100,weight_pct REAL DEFAULT 100,assessment_date VARCHAR,description VARCHAR);");
            db.execSQL("CREATE TABLE IF NOT EXISTS assessment_marks(assessment_uuid VARCHAR,student_name VARCHAR,marks_obtained REAL DEFAULT 0,percentage REAL DEFAULT 0,grade_letter VARCHAR,comment VARCHAR,recorded_by VARCHAR,recorded_date VARCHAR);");
            String[] tables = { "students", "assessments", "assessment_marks" };
            // Each of the three tables gets the same six tracking columns. The merge inserts write
            // all of them, so an insert fails if one is absent.
            for (String table : tables) {
                addColumnIfMissing(db, table, "uuid", "TEXT");
                addColumnIfMissing(db, table, "synced", "INTEGER DEFAULT 0");
                addColumnIfMissing(db, table, "deleted", "INTEGER DEFAULT 0");
                addColumnIfMissing(db, table, "demo", "INTEGER DEFAULT 0");
                addColumnIfMissing(db, table, "updated_at", "INTEGER DEFAULT 0");
                addColumnIfMissing(db, table, "base_updated_at", "INTEGER DEFAULT 0");
            }
            // These two columns are table-specific and are read by the students and assessments
            // merge steps.
            addColumnIfMissing(db, "students", "student_id", "TEXT");
            addColumnIfMissing(db, "assessments", "assessment_month", "TEXT");
        } catch (Exception e) {
            Log.e("OPEN_WITH", "ensureTargetSchema failed", e);
        }
    }

    public final String getDisplayName(Uri uri) {
        Cursor cursor = null;
        try {
            // Queries all columns and reads only DISPLAY_NAME from the first row. Any exception,
            // including a missing provider, ends in null rather than a crash.
            cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0) return cursor.getString(nameIndex);
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    // ── import dialog ────────────────────────────────────────────────────────
    public final void showImportDialog(Uri fileUri, boolean isBackup) {
        String title   = isBackup ? "DATABASE BACKUP DETECTED" : "TEACHER DATABASE DETECTED";
        String message = isBackup
                ? "This is a Bursys database backup.\n\n"
                  + "MERGE  —  add its students, assessments and marks into your "
                  + "database.  Records you already have are skipped, so the same "
                  + "file can be merged any number of times.\n\n"
                  + "RESTORE  —  REPLACE your entire database with this backup.  "
                  + "Your current data will be overwritten."
                : "This looks like another teacher's assessment database.\n\n"
                  + "MERGE  —  add its students, assessments and marks into your "
                  + "database.  Records you already have are skipped, so the same "
                  + "file can be merged any number of times.\n\n"
                  + "Your existing data is never removed.";

        // Not cancellable, so back and outside taps cannot dismiss the prompt. The user has to
        // press MERGE, RESTORE or CANCEL, and each button's listener receives this activity.
        AlertDialog.Builder dlg = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                // non-dismissable — the user must make an explicit choice
                .setCancelable(false)
                .setPositiveButton("MERGE", new ActionClickListener5(this, fileUri));

        // Restore is offered only for backups.
        if (isBackup) {
            // RESTORE is added only when isBackup is true; an assessment.db from another teacher
            // can only be merged or cancelled.
            dlg.setNeutralButton("RESTORE", new ActionClickListener6(this, fileUri));
        }

        dlg.setNegativeButton("CANCEL", new DismissActionListener(this))
           .show();
    }

    // ── MERGE (shared) ─────────────────────────────────────────────────────────
    // Copies students / assessments / assessment_marks from [fileUri] into the
    // app's assessment database, keyed by UUID / natural key so it is safe to
    // run on a file several times.  Never deletes an existing row.
    public static void runMerge(OPEN_WITH activity, Uri fileUri, ProgressDialog progress) {
        // Static form that takes the activity explicitly and delegates to the private instance
        // merge below.
        activity.runMerge(fileUri, progress);
    }

    /**
     * Progress and the final result are posted with runOnUiThread, so this method can run on a
     * worker thread. The three phases run in order because marks depend on the assessment UUID map
     * built by the second phase.
     */
    private void runMerge(final Uri fileUri, final ProgressDialog progress) {
        // ── counters — all declared here so every branch can read them
        int studentsAdded    = 0, studentsSkipped    = 0;
        int assessmentsAdded = 0, assessmentsSkipped = 0;
        int marksAdded       = 0, marksSkipped       = 0;

        // ── resources that need closing/deleting in finally ────────────
        File             srcFile = null;
        SQLiteDatabase   src     = null;
        SQLiteDatabase   dst     = null;

        String errMsg = null;   // null = success

        try {
            // ── Step 1: copy the content URI to a local file ───────────
            // openDatabase() requires a real filesystem path.
            srcFile = new File(getCacheDir(), "merge_src_" + System.currentTimeMillis() + ".db");
            InputStream uriIn = null; FileOutputStream fileOut = null;
            try {
                uriIn   = getContentResolver().openInputStream(fileUri);
                fileOut = new FileOutputStream(srcFile);
                byte[] buf = new byte[16384]; int n;
                // This check comes after the output file is created, so an unreadable URI leaves
                // an empty temporary file behind. The outer finally deletes it.
                if (uriIn == null) throw new Exception("Cannot read the file.");
                while ((n = uriIn.read(buf)) > 0) fileOut.write(buf, 0, n);
                fileOut.flush();
            } finally {
                if (fileOut != null) try { fileOut.close(); } catch (Exception ignored) {}
                if (uriIn   != null) try { uriIn.close();   } catch (Exception ignored) {}
            }

            // Catches a provider that delivered no bytes before SQLite is asked to open the copy.
            if (!srcFile.exists() || srcFile.length() == 0)
                throw new Exception("The file is empty or unreadable.");

            // ── Step 2: validate it is a real SQLite file ──────────────
            try {
                // flag 1 = SQLITE_OPEN_READONLY
                src = SQLiteDatabase.openDatabase(
                        srcFile.getAbsolutePath(), null, 1);
            } catch (Exception e) {
                // The original SQLite error is replaced by this message, which is what the user
                // sees.
                throw new Exception("This file is not a valid SQLite database.");
            }

            // ── Step 3: confirm it is a Bursys assessment database ─────
            if (!tableExists(src, "students")
                    || !tableExists(src, "assessments")
                    || !tableExists(src, "assessment_marks"))
                throw new Exception("This file is not a Bursys assessment database.");

            // ── Step 4: open target (auto-creates if missing) ─────────
            dst = SQLiteDatabase.openOrCreateDatabase(
                    new File(getDatabaseDir(), "assessment.db"), null);

            // Brings older target databases up to the columns that the inserts below write.
            ensureTargetSchema(dst);

            // ── progress: count total source rows ─────────────────────
            int total = countRows(src, "students")
                    + countRows(src, "assessments")
                    + countRows(src, "assessment_marks");
            if (total == 0) throw new Exception("The source database has no records.");
            // A one-element array used as the running row counter shared by all three phases.
            int[] done = {0};

            // ── STUDENTS ───────────────────────────────────────────────
            Cursor cur = src.rawQuery(
                    "SELECT fullname, class_name, grade, uuid, student_id, demo, updated_at "
                            + "FROM students WHERE COALESCE(deleted,0)=0", null);
            if (cur != null) { while (cur.moveToNext()) {
                String fullname = cur.getString(0), className = cur.getString(1),
                       grade = cur.getString(2),   uuid = cur.getString(3),
                       studentId = cur.getString(4);
                int    demo = cur.getInt(5);
                long   updatedAt = cur.getLong(6);
                // A student is a duplicate when trimmed, case-insensitive name and class match a
                // live target row. For example, " john " in "3a" is skipped when "JOHN" in "3A"
                // exists. Grade and UUID are not compared.
                if (rowExists(dst, "students",
                        "UPPER(TRIM(fullname))=UPPER(TRIM(?)) AND UPPER(TRIM(class_name))=UPPER(TRIM(?))",
                        new String[]{ nullToEmpty(fullname), nullToEmpty(className) })) {
                    studentsSkipped++;
                } else {
                    // The source UUID is reused when present, so the same student keeps one
                    // identity across devices; a missing one gets a random UUID.
                    if (uuid == null || uuid.isEmpty()) uuid = UUID.randomUUID().toString();
                    android.content.ContentValues vs = new android.content.ContentValues();
                    vs.put("uuid",           uuid);
                    vs.put("fullname",       fullname);
                    vs.put("class_name",     className);
                    vs.put("grade",          grade);
                    vs.put("student_id",     studentId);
                    // synced 0 and base_updated_at 0 mark the row as local and not yet
                    // synchronised, whatever its state was in the source.
                    vs.put("synced",         0);
                    vs.put("deleted",        0);
                    vs.put("demo",           demo);
                    // A missing or non-positive source timestamp is replaced with the merge time.
                    vs.put("updated_at",     updatedAt > 0 ? updatedAt : System.currentTimeMillis());
                    vs.put("base_updated_at", 0L);
                    // insert returns the new rowid or -1 on failure, so a failed insert counts as
                    // neither added nor skipped.
                    if (dst.insert("students", null, vs) > 0) studentsAdded++;
                }
                done[0]++; updateProgress(progress, done[0], total, "Merging students…");
            } cur.close(); }

            // ── ASSESSMENTS ────────────────────────────────────────────
            // Maps source assessment UUIDs to the UUIDs used in the target.
            HashMap<String, String> assessmentUuidMap = new HashMap<String, String>();

            cur = src.rawQuery(
                    "SELECT teacher_name, subject, class_name, grade, term, year, "
                  + "assessment_name, assessment_type, max_marks, weight_pct, "
                  + "assessment_date, description, uuid, demo, updated_at, assessment_month "
                  + "FROM assessments WHERE COALESCE(deleted,0)=0", null);
            if (cur != null) { while (cur.moveToNext()) {
                // The source UUID is read first because it is the key into assessmentUuidMap,
                // which the marks phase uses to find each mark's assessment.
                String sourceUuid = nullToEmpty(cur.getString(12));

                String teacherName   = nullToEmpty(cur.getString(0)),
                       subject       = nullToEmpty(cur.getString(1)),
                       className     = nullToEmpty(cur.getString(2)),
                       grade         = nullToEmpty(cur.getString(3)),
                       term          = nullToEmpty(cur.getString(4)),
                       year          = nullToEmpty(cur.getString(5)),
                       assessName    = nullToEmpty(cur.getString(6)),
                       assessType    = nullToEmpty(cur.getString(7));
                double maxMarks      = cur.getDouble(8),
                       weightPct     = cur.getDouble(9);
                String assessDate    = nullToEmpty(cur.getString(10)),
                       desc          = nullToEmpty(cur.getString(11));
                int    demo          = cur.getInt(13);
                long   updatedAt     = cur.getLong(14);
                String assessMonth   = nullToEmpty(cur.getString(15));

                // The natural key is subject, class, term, year, name, type and month. Teacher,
                // grade, date, description, maximum marks and weight are not compared, so an
                // assessment that differs only in those fields is treated as existing.
                String actualUuid = findAssessmentUuid(dst, subject, className,
                        term, year, assessName, assessType, assessMonth);

                boolean assessIsNew;
                String  uuidToUse;

                if (actualUuid != null) {
                    uuidToUse     = actualUuid;
                    assessIsNew   = false;
                } else {
                    // A matched assessment keeps the target's UUID. An unmatched one keeps its
                    // source UUID unless that is empty or already used in the target.
                    uuidToUse     = !sourceUuid.isEmpty() ? sourceUuid : UUID.randomUUID().toString();
                    // A UUID already taken in the target gets a fresh one.
                    if (!isNewAssessment(dst, uuidToUse)) uuidToUse = UUID.randomUUID().toString();
                    assessIsNew   = true;
                }

                if (assessIsNew) {
                    android.content.ContentValues vs = new android.content.ContentValues();
                    vs.put("uuid",              uuidToUse);
                    vs.put("teacher_name",      teacherName);
                    vs.put("subject",           subject);
                    vs.put("class_name",        className);
                    vs.put("grade",             grade);
                    vs.put("term",              term);
                    vs.put("year",              year);
                    vs.put("assessment_name",   assessName);
                    vs.put("assessment_type",   assessType);
                    vs.put("max_marks",         maxMarks);
                    vs.put("weight_pct",        weightPct);
                    vs.put("assessment_date",   assessDate);
                    vs.put("description",       desc);
                    vs.put("demo",              demo);
                    vs.put("updated_at",        updatedAt > 0 ? updatedAt : System.currentTimeMillis());
                    vs.put("assessment_month",  assessMonth);
                    vs.put("synced",            0);
                    vs.put("deleted",           0);
                    vs.put("base_updated_at",   0L);
                    if (dst.insert("assessments", null, vs) > 0) {
                        assessmentsAdded++;
                        // The map entry is written only after a successful insert, so marks never
                        // point at an assessment that was not stored.
                        if (!sourceUuid.isEmpty()) assessmentUuidMap.put(sourceUuid, uuidToUse);
                    }
                } else {
                    assessmentsSkipped++;
                    // For a skipped duplicate, source marks are redirected to the UUID already in
                    // the target. For example, source "a1" matched to target "b7" maps a1 to b7.
                    if (!sourceUuid.isEmpty()) assessmentUuidMap.put(sourceUuid, uuidToUse);
                }

                done[0]++; updateProgress(progress, done[0], total, "Merging assessments…");
            } cur.close(); }

            // ── ASSESSMENT MARKS ───────────────────────────────────────
            cur = src.rawQuery(
                    "SELECT assessment_uuid, student_name, marks_obtained, "
                  + "percentage, grade_letter, comment, recorded_by, recorded_date, uuid, "
                  + "demo, updated_at "
                  + "FROM assessment_marks WHERE COALESCE(deleted,0)=0", null);
            if (cur != null) { while (cur.moveToNext()) {
                String marksRecords    = nullToEmpty(cur.getString(0));
                String name        = nullToEmpty(cur.getString(1));
                double marks       = cur.getDouble(2),
                       pct         = cur.getDouble(3);
                String grade       = nullToEmpty(cur.getString(4)),
                       comment     = nullToEmpty(cur.getString(5)),
                       recordedBy  = nullToEmpty(cur.getString(6)),
                       recordDate  = nullToEmpty(cur.getString(7));
                String mrksrcUuid = nullToEmpty(cur.getString(8));
                int    demo        = cur.getInt(9);
                long   updatedAt   = cur.getLong(10);

                // Source assessments that were soft-deleted were never selected, so their marks
                // have no map entry and take the fallback below.
                String resolvedAssessUuid = assessmentUuidMap.get(marksRecords);
                if (resolvedAssessUuid == null) {
                    // Without a mapping, the mark is kept only if its assessment UUID already
                    // exists in the target. An empty UUID always fails this test.
                    if (!assessmentExists(dst, marksRecords)) {
                        marksSkipped++;
                        done[0]++; updateProgress(progress, done[0], total, "Merging marks…");
                        continue;
                    }
                    resolvedAssessUuid = marksRecords;
                }

                // One mark per assessment and student: the name compare ignores case and
                // surrounding spaces, so merging the same file twice adds no marks the second
                // time.
                boolean markDup = rowExists(dst, "assessment_marks",
                        "assessment_uuid=? AND UPPER(TRIM(student_name))=UPPER(TRIM(?))",
                        new String[]{ resolvedAssessUuid, name });
                if (markDup) {
                    marksSkipped++;
                } else {
                    // Unlike the assessment UUID, the mark's own UUID is not checked against
                    // existing target marks before insert.
                    if (mrksrcUuid.isEmpty()) mrksrcUuid = UUID.randomUUID().toString();
                    android.content.ContentValues vs = new android.content.ContentValues();
                    vs.put("uuid",            mrksrcUuid);
                    vs.put("assessment_uuid", resolvedAssessUuid);
                    vs.put("student_name",    name);
                    vs.put("marks_obtained",  marks);
                    vs.put("percentage",      pct);
                    vs.put("grade_letter",    grade);
                    vs.put("comment",         comment);
                    vs.put("recorded_by",     recordedBy);
                    vs.put("recorded_date",   recordDate);
                    vs.put("demo",            demo);
                    vs.put("updated_at",      updatedAt > 0 ? updatedAt : System.currentTimeMillis());
                    vs.put("synced",          0);
                    vs.put("deleted",         0);
                    vs.put("base_updated_at", 0L);
                    if (dst.insert("assessment_marks", null, vs) > 0) marksAdded++;
                }
                done[0]++; updateProgress(progress, done[0], total, "Merging marks…");
            } cur.close(); }

            Log.i("OPEN_WITH", "Merge complete: " + studentsAdded + " students, "
                    + assessmentsAdded + " assessments, " + marksAdded + " marks added.");

        } catch (Exception e) {
            // Some exceptions carry no message, so the class name is used to keep errMsg non-null
            // on failure; a null errMsg is what marks success.
            errMsg = e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
            // Rows inserted before the failure stay in the target, since the inserts are not
            // wrapped in a transaction. The counters passed on below reflect them.
            Log.e("OPEN_WITH", "merge failed", e);
        } finally {
            // ── ALWAYS close DB handles before deleting the file ───────
            if (src != null) try { src.close(); } catch (Exception ignored) {}
            // Both handles are closed before the delete so the temporary file is not deleted while
            // still held open.
            if (dst != null) try { dst.close(); } catch (Exception ignored) {}
            if (srcFile != null) try { if (srcFile.exists()) srcFile.delete(); } catch (Exception ignored) {}
        }

        // ── Show result on the UI thread ──────────────────────────────
        final String ef          = errMsg;
        final int fStudAdded     = studentsAdded,    fStudSkip  = studentsSkipped;
        final int fAssAdded      = assessmentsAdded, fAssSkip   = assessmentsSkipped;
        final int fMarkAdded     = marksAdded,       fMarkSkip  = marksSkipped;

        // The counters are copied into final locals for MergeResultRunnable, which receives the
        // progress dialog and both the error and the counts.
        runOnUiThread(new MergeResultRunnable(
                OPEN_WITH.this, progress, ef,
                fStudAdded, fStudSkip,
                fAssAdded,  fAssSkip,
                fMarkAdded, fMarkSkip));
    }

    // ── helpers ────────────────────────────────────────────────────────────────
    public static String nullToEmpty(String s) { return (s == null) ? "" : s; }

    /**
     * Looks the name up in sqlite_master, restricted to type 'table', so a view or index with that
     * name does not count. Any query error reads as absent.
     */
    public final boolean tableExists(SQLiteDatabase db, String name) {
        Cursor c = null;
        try {
            c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?",
                    new String[]{ name });
            return c != null && c.moveToFirst();
        } catch (Exception e) { return false;
        } finally { if (c != null) c.close(); }
    }

    public final int countRows(SQLiteDatabase db, String table) {
        Cursor c = null;
        try {
            // table is concatenated into the SQL and must be a fixed name. A table without a
            // deleted column makes the query fail, which returns 0.
            c = db.rawQuery("SELECT COUNT(*) FROM " + table + " WHERE COALESCE(deleted,0)=0", null);
            return (c != null && c.moveToFirst()) ? c.getInt(0) : 0;
        } catch (Exception e) { return 0;
        } finally { if (c != null) c.close(); }
    }

    public final boolean rowExists(SQLiteDatabase db, String table, String where, String[] args) {
        Cursor c = null;
        try {
            // Only table and where are pasted into the SQL; the values go through args.
            // Soft-deleted rows are always excluded, and LIMIT 1 stops at the first match.
            c = db.rawQuery("SELECT 1 FROM " + table
                    + " WHERE COALESCE(deleted,0)=0 AND " + where + " LIMIT 1", args);
            return c != null && c.moveToFirst();
        } catch (Exception e) { return false;
        } finally { if (c != null) c.close(); }
    }

    public final boolean assessmentExists(SQLiteDatabase db, String uuid) {
        // Returns false for an empty UUID without querying. Unlike rowExists, this lookup also
        // matches soft-deleted assessments.
        if (uuid.isEmpty()) return false;
        Cursor c = null;
        try {
            c = db.rawQuery("SELECT 1 FROM assessments WHERE uuid=? LIMIT 1", new String[]{ uuid });
            return c != null && c.moveToFirst();
        } catch (Exception e) { return false;
        } finally { if (c != null) c.close(); }
    }

    public final boolean isNewAssessment(SQLiteDatabase db, String uuid) {
        // A null or empty UUID counts as new. Callers pass either a source UUID or a random one,
        // so this path does not normally decide an insert.
        if (uuid == null || uuid.isEmpty()) return true;
        Cursor c = null;
        try {
            c = db.rawQuery("SELECT 1 FROM assessments WHERE uuid=? LIMIT 1", new String[]{ uuid });
            // True only when no assessment row, deleted or not, has this UUID. A query error
            // returns false, which the merge treats as taken.
            return !(c != null && c.moveToFirst());
        } catch (Exception e) { return false;
        } finally { if (c != null) c.close(); }
    }

    public final String findAssessmentUuid(SQLiteDatabase db,
                                      String subject, String className,
                                      String term, String year,
                                      String assessName, String assessType,
                                      String assessMonth) {
        Cursor c = null;
        try {
            c = db.rawQuery(
                    "SELECT uuid FROM assessments"
                  + " WHERE COALESCE(deleted,0)=0"
                  + "   AND UPPER(TRIM(COALESCE(subject,'')))       = UPPER(TRIM(?))"
                  + "   AND UPPER(TRIM(COALESCE(class_name,'')))    = UPPER(TRIM(?))"
                  + "   AND COALESCE(term,'')            = COALESCE(?, '')"
                  + "   AND COALESCE(year,'')            = COALESCE(?, '')"
                  + "   AND COALESCE(assessment_name,'') = COALESCE(?, '')"
                  + "   AND COALESCE(assessment_type,'') = COALESCE(?, '')"
                  + "   AND COALESCE(assessment_month,'') = COALESCE(?, '')"
                  + " LIMIT 1",
                  new String[]{ subject, className, term, year, assessName, assessType, assessMonth });
            // LIMIT 1 returns the first match only, so when several live assessments share the
            // key, marks go to whichever SQLite returns first.
            return (c != null && c.moveToFirst()) ? c.getString(0) : null;
        } catch (Exception e) { return null;
        } finally { if (c != null) c.close(); }
    }

    public final void updateProgress(ProgressDialog pd, int done, int total, String phase) {
        // ProgressUpdater takes total before done, the reverse of this method's parameter order.
        // Each processed row posts one update.
        runOnUiThread(new ProgressUpdater(pd, total, done, phase));
    }

    public final TextView createLabel(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        // setTextSize takes scaled pixels, while the padding below is raw pixels and does not
        // scale with screen density.
        tv.setTextSize(10);
        tv.setTypeface(null, android.graphics.Typeface.BOLD);
        tv.setTextColor(Color.parseColor("#803932"));
        tv.setLetterSpacing(0.08f);
        tv.setPadding(0, 18, 0, 4);
        return tv;
    }

    /** School & Teacher confirmation dialog. */
    public final void showSchoolDialog() {
        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String savedSchool  = prefs.getString("SCHOOL", "");
        // The teacher field prefers ASSESS_LAST_TEACHER, then TEACHER, then an empty string. The
        // school field only looks at SCHOOL.
        String savedTeacher = prefs.getString("ASSESS_LAST_TEACHER", prefs.getString("TEACHER", ""));

        LinearLayout layout = new LinearLayout(OPEN_WITH.this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(44, 24, 44, 10);

        TextView hint = new TextView(OPEN_WITH.this);
        hint.setText(
                "Confirm the school and teacher name that will appear on every "
                        + "report generated from the merged data.");
        hint.setTextSize(12);
        hint.setTextColor(Color.parseColor("#5A5A5A"));
        hint.setLineSpacing(0, 1.15f);
        hint.setPadding(0, 0, 0, 14);
        layout.addView(hint);

        layout.addView(createLabel("SCHOOL NAME"));
        final EditText etSchool = new EditText(OPEN_WITH.this);
        // Caps-characters upper-cases school names as typed; the teacher field below capitalises
        // each word instead.
        etSchool.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        etSchool.setHint("e.g. EXAMPLE PRIMARY SCHOOL");
        etSchool.setText(savedSchool);
        etSchool.setMaxLines(1);
        layout.addView(etSchool);

        layout.addView(createLabel("TEACHER'S FULL NAME"));
        final EditText etTeacher = new EditText(OPEN_WITH.this);
        etTeacher.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        etTeacher.setHint("e.g. MRS DOE");
        etTeacher.setText(savedTeacher);
        etTeacher.setMaxLines(1);
        layout.addView(etTeacher);

        // Wrapping the form in a ScrollView keeps both fields reachable when the keyboard takes up
        // the screen.
        ScrollView sv = new ScrollView(OPEN_WITH.this);
        sv.addView(layout);

        new AlertDialog.Builder(OPEN_WITH.this)
                .setTitle("CONFIRM SCHOOL & TEACHER")
                .setView(sv)
                .setCancelable(false)
                .setPositiveButton("SAVE & OPEN APP",
                        new DialogActionListener7(this, etSchool, etTeacher, savedSchool, savedTeacher, prefs))
                .setNegativeButton("SKIP",
                        new DialogActionListener3(this))
                .show();
    }

    /**
     * Finishing on pause means this screen never stays in the back stack after it launches a
     * viewer, and it also closes if the user leaves while a dialog is open.
     */
    @Override public void onPause() { super.onPause(); finish(); }
    @Override public void onBackPressed() { finish(); }
}
