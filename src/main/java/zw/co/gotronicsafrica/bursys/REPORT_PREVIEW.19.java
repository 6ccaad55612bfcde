package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.text.InputType;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import app.ui.DialogActionListener6;
import app.ui.DialogBuilders;
import app.ui.PreviewReportFilter;
import app.ui.ReportActionClickListener;
import app.ui.SpinnerHelper3;
import app.ui.StyleHelper;
import app.ui.TextViewFactory2;

import com.github.barteksc.pdfviewer.PDFView;

import encryption.PasswordProtection;
import encryption.PdfPermissions;
import encryption.PdfProtection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import pdf.PdfDocument;

import viewer.PdfLoadCallback;
import viewer.PdfLoadListener;

public class REPORT_PREVIEW extends Activity implements PdfLoadCallback, PdfLoadListener {

    public SQLiteDatabase database;
    public PDFView pdfView;
    public File outputFile;
    public File tempFile;
    public String defaultClass = "";
    public String defaultGrade = "";
    public String selectedTerm = "";
    public String selectedYear = "";

    // ── ASYNC GUARDS ──
    public final AtomicInteger generation = new AtomicInteger(0);
    /**
     * A single worker runs report tasks one at a time, in the order they are submitted. onDestroy
     * stops it with shutdownNow.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The flag is volatile because it is set on the UI thread and may be read by the worker.
     */
    public volatile boolean cancelled = false;

    public interface StudentPickedListener {
        void onStudentPicked(String name);
    }

    public interface ReportCallback {
        void deliver(String figures, String text, String gender, String className, String term, String message, String logoTag);
    }

    // ── STATIC FILTER CONSTANTS ──

    public static final String[] TERMS     = {"TERM 1", "TERM 2", "TERM 3"};
    public static final String[] YEARS     = {"2025","2026","2027","2028","2029","2030"};
    public static final String[] MONTHS = {"JANUARY","FEBRUARY","MARCH","APRIL","MAY","JUNE","JULY","AUGUST","SEPTEMBER","OCTOBER","NOVEMBER","DECEMBER"};
    public static final String[] LEVELS = {"EMERGING", "DEVELOPING", "ACHIEVING", "EXCEEDING"};

    // ══════════════════════════════════════════════════════════════════════════

    public final File renderFirstPageToPng(File pdf) throws IOException {
        final int W = 1654, H = 2339; // A4 @ ~200dpi
        android.os.ParcelFileDescriptor pfd = android.os.ParcelFileDescriptor.open(pdf, android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        PdfRenderer pr = new PdfRenderer(pfd);
        Bitmap bmp = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas cv = new android.graphics.Canvas(bmp);
        cv.drawColor(Color.WHITE);
        // A PDF with no pages still yields a PNG, which is plain white.
        if (pr.getPageCount() > 0) {
            PdfRenderer.Page pg = pr.openPage(0);
            // Null clip and transform scale the page to fill the whole bitmap. The page must be
            // closed before the renderer is closed.
            pg.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pg.close();
        }
        pr.close();
        // The renderer's close already releases the descriptor, so any error from this second
        // close is ignored.
        try { pfd.close(); } catch (Exception ignored) {}
        // The name has minute precision, so two renders in the same minute write to the same PNG.
        File png = new File(getReportDirectory(),
                "STUDSYS_FLIER_" + new SimpleDateFormat("yyyyMMdd_HHmm", Locale.US).format(new Date()) + ".png");
        FileOutputStream fos = new FileOutputStream(png);
        // PNG is lossless, so the quality value of 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.flush();
        fos.close();
        bmp.recycle();
        return png;
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and every activity below it in the same task.
        finishAffinity();
    }

    // ── LIFECYCLE ──

    @Override
    public void onDestroy() {
        // The flag is set and the generation bumped before the database closes, so pending work
        // sees it is stale.
        cancelled = true;
        generation.incrementAndGet(); // invalidate any in-flight async work
        try { if (pdfView != null) pdfView.x(); } catch (Exception ignored) {}
        try { if (database != null && database.isOpen()) database.close(); } catch (Exception ignored) {}
        try { executor.shutdownNow(); } catch (Exception ignored) {}
        tempFile = null;
        outputFile = null;
        // Delete the cached files accepted by the preview filter.
        try {
            // Only cache files accepted by the preview filter are deleted, and each failed delete
            // is skipped.
            File[] junk = getCacheDir().listFiles(PreviewReportFilter.INSTANCE);
            if (junk != null) for (File f : junk) { try { f.delete(); } catch (Exception ignored) {} }
        } catch (Exception ignored) {}
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-open the database if it was closed.
        if (database == null || !database.isOpen()) openDatabase();
        loadSavedFilters();
        generateReport(null, false);
    }

    /** Ranks students by average % over the filtered marks, capped to {@code limit}. */
    public final boolean generateRankingReport(ReportFilter f, int limit, String title, String fileName) {
        List<String[]> rows = new ArrayList<>();
        Cursor c = null;
        try {
            String sql = "SELECT m.student_name, AVG(m.percentage), COUNT(*) FROM assessment_marks m "
                    + "JOIN assessments a ON a.uuid = m.assessment_uuid WHERE " + f.whereClause()
                    + " GROUP BY m.student_name ORDER BY AVG(m.percentage) DESC LIMIT " + limit;
            c = database.rawQuery(sql, f.selectionArgs());
            int rank = 1;
            while (c != null && c.moveToNext()) {
                rows.add(new String[]{String.valueOf(rank), c.getString(0),
                        String.format(Locale.US, "%.1f%%", c.getDouble(1)), String.valueOf(c.getInt(2))});
                rank++;
            }
        } finally {
            if (c != null) c.close();
        }
        // An empty result throws rather than producing a PDF with no rows.
        if (rows.isEmpty()) throw new RuntimeException("No marks match this filter.");
        writeReportPdf(fileName, title, f.summary(), new String[]{"Rank", "Student Name", "Average", "Marks"},
                new float[]{0.9f, 3.6f, 1.4f, 1.1f}, rows, null);
        return true;
    }

    /**
     * Encrypts {@code pdf} in place, using {@code password} as both the owner and
     * the user password. Returns false if anything fails.
     */
    public final boolean encryptPdfInPlace(File pdf, String password) {
        // Returns false without touching the file when it is missing or the password is null or
        // empty.
        if (!pdf.exists() || password == null || password.isEmpty()) return false;
        // The encrypted copy goes to a sibling ".enc" file because the document is still reading
        // from the original while it saves.
        File enc = new File(pdf.getParentFile(), pdf.getName() + ".enc");
        PdfDocument document = null;
        try {
            document = PdfDocument.load(pdf);
            PdfPermissions perm = new PdfPermissions();
            perm.allowPrint(true);   // Print
            perm.allowCopy(true);      // Copy
            perm.allowModify(false);   // ModifyContents
            perm.allowModifyAnnotations(false);   // ModifyAnnotations
            perm.allowFillInForm(false);    // FillInForm
            perm.allowAccessibility(true); // Accessibility
            perm.allowAssembly(false);      // Assembly

            PdfProtection pdfPassword = new PasswordProtection(
                    password, password, perm);
            // The password protection uses a 128-bit key.
            pdfPassword.setKeyLength(128);
            document.protect(pdfPassword);
            document.save(enc);
            // The document is closed and nulled before the original file is deleted, so the source
            // is released first and the finally block does not close it twice.
            document.close();
            document = null;
            // If the delete or the rename fails, the encrypted bytes are copied over the original
            // instead, so the caller always finds the result under the original name.
            if (!pdf.delete() || !enc.renameTo(pdf)) {
                copyFile(enc, pdf);
                enc.delete();
            }
            return true;
        } catch (Exception e) {
            Log.e("REPORT_PREVIEW", "encryptPdfInPlace failed", e);
            // On any failure the partial ".enc" file is removed and false is returned; nothing is
            // rethrown.
            try { if (enc.exists()) enc.delete(); } catch (Exception ignored) {}
            return false;
        } finally {
            if (document != null) { try { document.close(); } catch (Exception ignored) {} }
        }
    }

    // ── DATABASE ──

    public final void ensureSchema(SQLiteDatabase db) {
        // CREATE TABLE IF NOT EXISTS leaves an existing table unchanged, so columns added later
        // are checked for separately below.
        db.execSQL("CREATE TABLE IF NOT EXISTS students(id INTEGER PRIMARY KEY AUTOINCREMENT,fullname VARCHAR,class_name VARCHAR,grade VARCHAR,uuid TEXT,synced INTEGER DEFAULT 0,deleted INTEGER DEFAULT 0,demo INTEGER DEFAULT 0,updated_at INTEGER DEFAULT 0,base_updated_at INTEGER DEFAULT 0,student_id TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS assessments(teacher_name VARCHAR,subject VARCHAR,class_name VARCHAR,grade VARCHAR,term VARCHAR,year VARCHAR,assessment_name VARCHAR,assessment_type VARCHAR,max_marks REAL DEFAULT 100,weight_pct REAL DEFAULT 100,assessment_date VARCHAR,description VARCHAR,uuid TEXT,synced INTEGER DEFAULT 0,deleted INTEGER DEFAULT 0,demo INTEGER DEFAULT 0,updated_at INTEGER DEFAULT 0,base_updated_at INTEGER DEFAULT 0,assessment_month TEXT,is_ecd INTEGER DEFAULT 0, developmental_area TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS assessment_marks(assessment_uuid VARCHAR,student_name VARCHAR,marks_obtained REAL DEFAULT 0,percentage REAL DEFAULT 0,grade_letter VARCHAR,comment VARCHAR,recorded_by VARCHAR,recorded_date VARCHAR,uuid TEXT,synced INTEGER DEFAULT 0,deleted INTEGER DEFAULT 0,demo INTEGER DEFAULT 0,updated_at INTEGER DEFAULT 0,base_updated_at INTEGER DEFAULT 0,progress_level TEXT, teacher_comment TEXT);");
        // Older databases may lack columns added later; add them when missing.
        try {
            boolean has = false;
            Cursor c = db.rawQuery("PRAGMA table_info(students)", null);
            if (c != null) { int i = c.getColumnIndex("name"); while (c.moveToNext()) if ("student_id".equalsIgnoreCase(c.getString(i))) { has = true; break; } }
            if (c != null) c.close();
            if (!has) db.execSQL("ALTER TABLE students ADD COLUMN student_id TEXT");
        } catch (Exception ignored) {}
        try {
            boolean has = false;
            Cursor c = db.rawQuery("PRAGMA table_info(assessments)", null);
            if (c != null) { int i = c.getColumnIndex("name"); while (c.moveToNext()) if ("is_ecd".equalsIgnoreCase(c.getString(i))) { has = true; break; } }
            if (c != null) c.close();
            // Only is_ecd is probed, and both columns are added when it is missing, so the two are
            // treated as arriving together. Each probe has its own try, so one failing does not
            // skip the others.
            if (!has) {
                db.execSQL("ALTER TABLE assessments ADD COLUMN is_ecd INTEGER DEFAULT 0");
                db.execSQL("ALTER TABLE assessments ADD COLUMN developmental_area TEXT");
            }
        }catch (Exception ignored) {}
        try {
            boolean has = false;
            Cursor c = db.rawQuery("PRAGMA table_info(assessment_marks)", null);
            if (c != null) { int i = c.getColumnIndex("name"); while (c.moveToNext()) if ("progress_level".equalsIgnoreCase(c.getString(i))) { has = true; break; } }
            if (c != null) c.close();
            if (!has) {
                db.execSQL("ALTER TABLE assessment_marks ADD COLUMN progress_level TEXT");
                db.execSQL("ALTER TABLE assessment_marks ADD COLUMN teacher_comment TEXT");
            }
        } catch (Exception ignored) {}
    }

    // ── SCOPE DIALOG ──

    public final void showScopeDialog(String preset) {
        SharedPreferences p = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String title;
        String desc;
        // An unknown preset falls through to bulk reports. A null preset throws here.
        switch (preset) {
            case "TOP_10": title = "TOP 10 STUDENTS"; desc = "Choose the scope. The top 10 students by average will be saved as Top 10 Students.pdf."; break;
            case "BEST":   title = "BEST STUDENT";    desc = "Choose the scope. The #1 student by average will be saved as Best Student.pdf."; break;
            case "POOR":   title = "POOR PERFORMING STUDENTS"; desc = "Choose the scope. The bottom 10 students by average will be saved."; break;
            case "TOP_5":  title = "TOP 5 STUDENTS";  desc = "Choose the scope. The top 5 students by average will be saved as Top 5 Students.pdf."; break;
            default:       title = "BULK STUDENT REPORTS"; desc = "Choose class and optional filters. An individual report card will be generated for every matching student."; break;
        }

        // CLASS
        List<String> classes = new ArrayList<>(); classes.add("ALL");
        classes.addAll(queryDistinctColumn("class_name"));
        Spinner cs = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item, classes,
                android.R.layout.simple_spinner_dropdown_item, cs);
        String lastC = p.getString("FILTER_LAST_CLASS", defaultClass);
        // A negative (not found) index is clamped to 0, which selects ALL.
        cs.setSelection(lastC != null && !lastC.isEmpty() ? Math.max(0, indexOfIgnoreCaseInList(classes, lastC)) : 0);

        // GRADE — optional
        List<String> grades = new ArrayList<>(); grades.add("ALL");
        grades.addAll(queryDistinctColumn("grade"));
        Spinner gradeS = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item, grades,
                android.R.layout.simple_spinner_dropdown_item, gradeS);
        String lastG = p.getString("FILTER_LAST_GRADE", defaultGrade);
        gradeS.setSelection(lastG != null && !lastG.isEmpty() ? Math.max(0, indexOfIgnoreCaseInList(grades, lastG)) : 0);

        // TERM — optional
        List<String> terms = new ArrayList<>(); terms.add("ALL TERMS");
        for (String term : TERMS) terms.add(term);
        Spinner termS = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item, terms,
                android.R.layout.simple_spinner_dropdown_item, termS);
        String lastT = p.getString("FILTER_LAST_TERM", "ALL TERMS");
        termS.setSelection(Math.max(0, indexOfIgnoreCaseInList(terms, (lastT != null && !lastT.isEmpty()) ? lastT : "ALL TERMS")));

        // ASSESSMENT TYPE — optional
        List<String> typeItems = new ArrayList<>(); typeItems.add("ALL TYPES");
        typeItems.addAll(listAssessmentTypes());
        Spinner typeS = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item, typeItems,
                android.R.layout.simple_spinner_dropdown_item, typeS);
        String lastTy = p.getString("FILTER_LAST_TYPE", "");
        typeS.setSelection(Math.max(0, indexOfIgnoreCaseInList(typeItems, (lastTy != null && !lastTy.isEmpty()) ? lastTy : "ALL TYPES")));

        // MONTH — optional
        List<String> monthItems = new ArrayList<>(); monthItems.add("ALL MONTHS");
        for (String month : MONTHS) monthItems.add(month);
        Spinner monthS = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item, monthItems,
                android.R.layout.simple_spinner_dropdown_item, monthS);
        String lastMonth = p.getString("FILTER_LAST_MONTH", "");
        // The month is stored as a number "1"-"12" and used directly as a spinner position.
        // Position 0 is ALL MONTHS, so "3" selects MARCH. A value that is not a number, or is out
        // of range, falls back to 0.
        int savedMonth = 0;
        if (lastMonth != null && !lastMonth.isEmpty()) {
            try { savedMonth = Integer.parseInt(lastMonth); if (savedMonth < 1 || savedMonth > 12) savedMonth = 0; }catch (Exception ignored) {}
        }
        monthS.setSelection(savedMonth);

        LinearLayout lay = new LinearLayout(this);
        lay.setOrientation(LinearLayout.VERTICAL);
        lay.setPadding(40, 30, 40, 10);
        TextView descTv = TextViewFactory2.createText(this, desc, 12f);
        StyleHelper.applyStyle("#5A5A5A", descTv, 1.15f, 1.15f, lay, descTv);
        lay.addView(createLabelView("CLASS"));
        lay.addView(cs);
        lay.addView(createLabelView("GRADE"));
        lay.addView(gradeS);
        lay.addView(createLabelView("TERM"));
        lay.addView(termS);
        lay.addView(createLabelView("ASSESSMENT TYPE"));
        lay.addView(typeS);
        lay.addView(createLabelView("MONTH"));
        lay.addView(monthS);

        ScrollView scr = new ScrollView(this);
        scr.addView(lay);
        DialogBuilders.createScrollDialogBuilder(this, title, scr, false)
                .setPositiveButton("GENERATE & SHARE", new ReportActionClickListener(
                        this, cs, gradeS, termS, typeS, monthS, preset))
                .setNegativeButton("CANCEL", null)
                .show();
    }

    /** Up to 5 students of the selected class, term and year that have marks,
     *  most recently updated first and demo students last. */
    public final List<String> pickPreviewStudentsWith(String type, String month) {
        List<String> names = new ArrayList<>();
        // Returns an empty list if the database is closed or if class, term or year is empty.
        if (database != null && database.isOpen() && !defaultClass.isEmpty() && !selectedTerm.isEmpty() && !selectedYear.isEmpty()) {
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT s.fullname, ")
                    .append("       COALESCE(s.demo,0)        AS is_demo, ")
                    .append("       COALESCE(MAX(m.updated_at), 0) AS last_update ")
                    .append("FROM students s ")
                    .append("JOIN assessment_marks m ON UPPER(TRIM(m.student_name)) = UPPER(TRIM(s.fullname)) ");
            sql.append("JOIN assessments a ON a.uuid = m.assessment_uuid ")
                    .append("WHERE UPPER(s.class_name)=UPPER(?) ")
                    .append("  AND a.term=? AND a.year=? ")
                    .append("  AND COALESCE(s.deleted,0)=0 ");
            sql.append("  AND COALESCE(m.deleted,0)=0 ");
            sql.append("  AND COALESCE(a.deleted,0)=0 ");
            List<String> args = new ArrayList<>();
            args.add(defaultClass);
            args.add(selectedTerm);
            args.add(selectedYear);
            if (type != null && !type.trim().isEmpty()) {
                sql.append(" AND UPPER(a.assessment_type)=UPPER(?) ");
                args.add(type.trim());
            }
            if (month != null && !month.trim().isEmpty()) {
                // The month is assessment_month when it is non-empty, otherwise characters 6-7 of
                // a yyyy-MM-dd assessment_date. The comparison is on text, so "3" does not match
                // "03".
                sql.append(" AND COALESCE(NULLIF(a.assessment_month,''), substr(a.assessment_date,6,2))=? ");
                args.add(month.trim());
            }
            // Grouping is by full name, so two students with the same name are merged into one
            // row.
            sql.append("GROUP BY s.fullname ")
                    .append("ORDER BY last_update DESC, is_demo ASC, s.fullname ASC ")
                    .append("LIMIT ")
                    .append(5);
            Cursor c = null;
            try {
                c = database.rawQuery(sql.toString(), args.toArray(new String[0]));
                while (c != null && c.moveToNext()) {
                    names.add(c.getString(0));
                }
            } catch (Exception e) {
                Log.e("REPORT_PREVIEW", "pickPreviewStudentsWith", e);
            } finally {
                if (c != null) c.close();
            }
        }
        return names;
    }

    /** Makes the popup menu show its item icons. */
    public final void forceShowIcons(PopupMenu menu) {
        try {
            for (Field field : menu.getClass().getDeclaredFields()) {
                // The popup is reached through reflection on the private mPopup field. Any
                // failure, including a Throwable, is only logged, and the menu then shows without
                // icons.
                if (!"mPopup".equals(field.getName())) continue;
                field.setAccessible(true);
                Object popup = field.get(menu);
                if (popup == null) return;
                Class.forName(popup.getClass().getName()).getMethod("setForceShowIcon", boolean.class)
                        .invoke(popup, Boolean.TRUE);
                return;
            }
        } catch (Throwable e) {
            Log.w("REPORT_PREVIEW", "forceShowIcons failed", e);
        }
    }

    // ── STUDENT PICKER ──

    public final void showStudentPicker(String title, StudentPickedListener listener) {
        // When the register is empty, a toast is shown instead of the dialog.
        List<String> students = listStudentNames();
        if (students.isEmpty()) {
            showToast("No students in the register yet.");
            return;
        }
        AutoCompleteTextView input = new AutoCompleteTextView(this);
        // Suggestions appear after the first typed character.
        input.setThreshold(1);
        input.setHint("Type or pick a student\u2026");
        input.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        input.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, students));
        LinearLayout lay = new LinearLayout(this);
        lay.setOrientation(LinearLayout.VERTICAL);
        lay.setPadding(40, 30, 40, 10);
        lay.addView(input);
        // The dialog is not cancelable, so only OPEN or CANCEL dismisses it.
        new AlertDialog.Builder(this).setTitle(title).setView(lay).setCancelable(false)
                .setPositiveButton("OPEN", new DialogActionListener6(this, input, listener))
                .setNegativeButton("CANCEL", null)
                .show();
    }
}
