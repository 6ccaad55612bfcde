package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import app.ui.ViewClickDispatcher;
import app.ui.ReportClickListener;
import app.ui.MultiActionClickListener2;
import app.ui.ItemFactory;
import app.ui.FileStreamWriter;
import app.ui.ReportPreviewTask;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import q5.j2_2;
import q5.n2_2;

import zw.co.gotronicsafrica.studsys66666.R;

public class REPORT_PREVIEW extends Activity implements n1.d_2, n1.c_2 {

    public SQLiteDatabase db;

    public String schoolName = "";

    public File outputFile;

    public String assessmentType = "";
    public String eighthFilter = "";

    public PDFView pdfView;
    public View previewEmpty;
    public View previewLoading;
    public TextView previewLoadingText;
    public TextView previewSubtitle;

    public AutoCompleteTextView previewSearch;
    public static final String[] YEARS = {"2025", "2026", "2027", "2028", "2029", "2030"};
    public static final String[] TERMS = {"TERM 1", "TERM 2", "TERM 3"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Prevent screenshots of the preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_report_preview);

        pdfView = findViewById(R.id.preview_pdf);
        previewEmpty = findViewById(R.id.preview_empty);
        previewLoading = findViewById(R.id.preview_loading);
        previewLoadingText = findViewById(R.id.preview_loading_text);
        previewSubtitle = findViewById(R.id.preview_subtitle);
        previewSearch = findViewById(R.id.preview_search);

        findViewById(R.id.btn_add_marks).setOnClickListener(new ReportClickListener(this, 0));

        findViewById(R.id.btn_share_reports).setOnClickListener(new MultiActionClickListener2(this));

        findViewById(R.id.btn_menu).setOnClickListener(new ViewClickDispatcher(this));

        // The database is opened first because the seeding block below reads and writes it.
        openDatabase();

        SharedPreferences preferences =
                getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

        // Seeding is attempted at most once per install. It is skipped when the user has switched
        // the demo off or an earlier run completed.
        if (!preferences.getBoolean("DEMO_USER_DISABLED", false)
                && !preferences.getBoolean("DEMO_AUTO_SEEDED", false)) {
            try {
                // The schema is ensured before the count query, which reads the demo and deleted
                // columns.
                ensureSchema(db);

                int cnt = 0;
                // Rows marked demo or deleted are not counted, so only live, real assessments stop
                // the demo data from being inserted.
                Cursor cursor = db.rawQuery(
                        "SELECT COUNT(*) " +
                                "FROM assessments " +
                                "WHERE COALESCE(demo,0)=0 AND COALESCE(deleted,0)=0",
                        null);

                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        cnt = cursor.getInt(0);
                    }
                    cursor.close();
                }

                if (cnt == 0) {
                    insertDemoData(db);
                }

                // The flag is set even when real assessments already exist, so the demo is never
                // inserted later, even after every assessment is deleted. An exception skips this
                // line, leaving the flag unset so the next onCreate tries again.
                preferences.edit()
                        .putBoolean("DEMO_AUTO_SEEDED", true)
                        .apply();

            } catch (Exception e) {
                // The error is logged and swallowed so a seeding failure never stops the screen
                // from opening.
                Log.e("REPORT_PREVIEW", "seedDemoIfNeeded", e);
            }
        }

        // Runs after seeding, so anything it reads from the database already sees demo rows
        // inserted above.
        loadSavedFilters();

        setupStudentSearch();

    }


    /**
     * Each row must hold at least name, password and class at indexes 0 to 2, or it throws
     * ArrayIndexOutOfBoundsException. A null name or password prints as blank, and a null or blank
     * class is left out. An empty list adds no grid. On success outputFile points at the new PDF.
     */
    public final boolean writePasswordSlipsPdf(
            List<String[]> passwordRows) throws IOException {

        // The name depends only on schoolName, so every run targets the same path.
        File outputPdf = new File(
                getReportDirectory(),
                schoolName + "_PDF_PASSWORDS.pdf");

        j5.j_2 document =
                new j5.j_2();

        FileOutputStream output =
                FileStreamWriter.writeToFile(outputPdf, document);

        document.c(j5.f0_2.b);

        document.a(16f, 16f, 16f, 16f);

        document.d();

        // Compact fonts for 3-column layout
        j5.n_2 headerFont = new j5.n_2(
                2,
                8,
                1,
                j5.e_2.f);

        j5.n_2 nameFont = new j5.n_2(
                2,
                9,
                1,
                j5.e_2.f);

        j5.n_2 classFont = new j5.n_2(
                2,
                7,
                0,
                j5.e_2.e);

        j5.n_2 passwordFont = new j5.n_2(
                1,
                18,
                1,
                j5.e_2.f);

        j5.n_2 footerFont = new j5.n_2(
                2,
                6,
                0,
                new j5.e_2(90, 90, 90, 255));

        // 18 slips per page in a 3-column grid
        int perPage = 18;

        for (int pageStart = 0;
             pageStart < passwordRows.size();
             pageStart += perPage) {

            n2_2 grid =
                    new n2_2(3);

            grid.f0 = 100f;
            grid.L(new float[]{1, 1, 1});

            int end =
                    Math.min(pageStart + perPage, passwordRows.size());

            for (int i = pageStart; i < end; i++) {

                String[] row =
                        passwordRows.get(i);

                String studentName = row[0];
                String password = row[1];
                String className = row[2];

                j2_2 cell =
                        new j2_2();

                cell.a0 = 15;
                cell.c0 = 0.9f;
                cell.h0 = j5.e_2.f;
                cell.P(6f);
                cell.O(118f);

                cell.Q(4);

                cell.b0 = false;

                // Header
                j5.g0_2 header =
                        new j5.g0_2("PDF PASSWORD", headerFont);

                header.Z = 1;
                cell.F(header);

                // Student name
                j5.g0_2 name =
                        new j5.g0_2(
                                studentName != null ? studentName.toUpperCase(Locale.US) : "",
                                nameFont);

                name.Z = 1;
                name.d0 = 2f;
                cell.F(name);

                // Class name
                if (className != null && !className.trim().isEmpty()) {

                    j5.g0_2 cls =
                            new j5.g0_2(className, classFont);

                    cls.Z = 1;
                    cell.F(cls);
                }

                // Password
                j5.g0_2 password1 =
                        new j5.g0_2(password == null ? "" : password, passwordFont);

                password1.Z = 1;

                password1.d0 = 6f;
                password1.e0 = 4f;

                cell.F(password1);

                // Warning
                j5.g0_2 warning =
                        new j5.g0_2(
                                "This is the student's official PDF Password. Keep this slip safe \u2014 it is required to open report cards.",
                                footerFont);

                warning.Z = 1;

                cell.F(warning);

                grid.a(cell);
            }

            // Empty cells padding
            for (int i = end - pageStart; i < perPage; i++) {

                j2_2 empty =
                        new j2_2(new j5.g0_2(" "));

                empty.a0 = 15;
                empty.c0 = 0.9f;
                empty.h0 = j5.e_2.f;
                empty.O(118f);

                grid.a(empty);
            }

            document.b(grid);

            // Breaks only between grids, so no blank page follows the last one.
            if (end < passwordRows.size()) {
                document.g();
            }
        }

        // The document is closed before its stream, and both are closed before the checks, so the
        // file length covers everything written.
        document.close();
        output.close();

        // A missing or zero-byte file throws, so true is returned only for a file with content.
        if (!outputPdf.exists()) {
            throw new IOException(
                    "PDF was not written: " + outputPdf.getAbsolutePath());
        }

        long fileSize =
                outputPdf.length();

        if (fileSize == 0L) {
            throw new IOException(
                    "PDF is 0 bytes: " + outputPdf.getAbsolutePath());
        }

        outputFile = outputPdf;

        return true;
    }


    /**
     * Dates are expected as yyyy-MM-dd. Entries that fail to parse are printed as given, in their
     * text-sorted position. A null or empty list prints today's date instead. Unlike the slip
     * writer, this neither sets outputFile nor checks the written size.
     */
    public final File writeFlierPdf(List<String> examDates) throws IOException {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat pretty = new SimpleDateFormat("EEEE dd MMM yyyy", Locale.US);
        List<String> dates = new ArrayList<>();
        if (examDates != null) {
            // ISO dates sort chronologically as text; sort before formatting.
            List<String> sortedDates = new ArrayList<>(examDates);
            Collections.sort(sortedDates);
            for (String d : sortedDates) {
                try {
                    dates.add(pretty.format(iso.parse(d)));
                } catch (Exception ex) {
                    dates.add(d);
                }
            }
        }
        if (dates.isEmpty()) dates.add(pretty.format(new java.util.Date()));

        // A null or blank school name prints as SCHOOL in the header and footer.
        String schoolUpper = (schoolName == null || schoolName.trim().isEmpty())
                ? "SCHOOL" : schoolName.toUpperCase(Locale.US);
        java.text.SimpleDateFormat stamp = new java.text.SimpleDateFormat("yyyyMMdd_HHmm", Locale.US);
        // The stamp is to the minute, so two runs in the same minute produce the same file name.
        File out = new File(getReportDirectory(), "STUDSYS_FLIER_" + stamp.format(new java.util.Date()) + ".pdf");

        j5.j_2 doc = new j5.j_2();
        FileOutputStream fos = FileStreamWriter.writeToFile(out, doc);
        doc.c(j5.f0_2.b);
        doc.a(48f, 48f, 48f, 48f);
        doc.d();

        j5.n_2 hugeBold = new j5.n_2(2, 18f, 1, j5.e_2.f);
        j5.n_2 titleBold = new j5.n_2(2, 16f, 1, j5.e_2.f);
        j5.n_2 subBold = new j5.n_2(2, 12f, 1, j5.e_2.f);
        j5.n_2 body = new j5.n_2(2, 11f, 0, j5.e_2.f);
        j5.n_2 bodyBold = new j5.n_2(2, 12f, 1, j5.e_2.f);
        j5.n_2 dateFont = new j5.n_2(2, 13f, 1, j5.e_2.f);
        j5.n_2 phoneFont = new j5.n_2(2, 13f, 1, j5.e_2.f);
        j5.n_2 footFont = new j5.n_2(2, 9f, 2, new j5.e_2(90, 90, 90, 255));

        j5.g0_2 p = new j5.g0_2(schoolUpper, hugeBold);
        p.Z = 1;
        doc.b(p);

        p = new j5.g0_2(
                "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
        p.Z = 1;
        p.d0 = 4f;
        p.e0 = 10f;
        p = ItemFactory.attachAndCreate(doc, p, "CHIZIVISO KUVABEREKI", titleBold);
        p.Z = 1;
        p.d0 = 4f;
        p.e0 = 16f;
        p = ItemFactory.attachAndCreate(doc, p, "Makadii vabereki!", subBold);
        p.e0 = 10f;
        doc.b(p);

        p = new j5.g0_2(
                "Tinofara kukuzivisai kuti kuburikidza neSTUDSYS App yakagadziridzwa (updated), mava kukwanisa kuona " +
                        "Continuous Assessment (CA), Report Books uye kufambira mberi kwevana venyu muzvidzidzo vari kuchikoro.",
                body);
        p.E(16f);
        p.e0 = 10f;
        doc.b(p);

        p = new j5.g0_2(
                "Mubereki wese anoda kushandisa chirongwa ichi anobhadhara " +
                        "Registration fee $3 kamwe chete, iyo inomupa mukana wekushandisa STUDSYS kwemazuva 360, kusanganisira " +
                        "E-Learning ine zvidzidzo zvinoenderana nedzidzo inodzidziswa muzvikoro zvedu zvemuZimbabwe.",
                body);
        p.E(16f);
        p.e0 = 10f;
        doc.b(p);

        p = new j5.g0_2(
                "Kunyoresa uku kunobatsirawo vabereki kugadzirira gore idzva rechikoro ra2027, " +
                        "kuitira kuti varambe vachikwanisa kutevera mafambiro ezvidzidzo zvevana vavo.",
                body);
        p.E(16f);
        p.e0 = 16f;
        p = ItemFactory.attachAndCreate(doc, p, "MAZUVA EKUISIRWA UPDATED STUDSYS APP", bodyBold);
        p.e0 = 8f;
        doc.b(p);

        n2_2 dateBlock = new n2_2(1);
        dateBlock.f0 = 100f;
        j2_2 dateCell = new j2_2();
        dateCell.P(12f);
        dateCell.a0 = 15;
        dateCell.c0 = 1.5f;
        dateCell.h0 = j5.e_2.f;
        dateCell.Z = j5.e_2.b;
        for (String d : dates) {
            j5.g0_2 dp = new j5.g0_2(d, dateFont);
            dp.Z = 1;
            dp.e0 = 4f;
            dateCell.F(dp);
        }
        dateBlock.a(dateCell);
        doc.b(dateBlock);

        // An empty-line paragraph used as vertical space between the boxed blocks.
        doc.b(new j5.g0_2("\n"));

        n2_2 timeBlock = new n2_2(1);
        timeBlock.f0 = 100f;
        j2_2 timeCell = new j2_2();
        timeCell.P(10f);
        timeCell.a0 = 15;
        timeCell.c0 = 1f;
        timeCell.h0 = new j5.e_2(46, 125, 50, 255);
        timeCell.Z = new j5.e_2(232, 245, 233, 255);
        j5.g0_2 timeHead = new j5.g0_2("NGUVA YOKUISA APP",
                new j5.n_2(2, 11f, 1, new j5.e_2(27, 94, 32, 255)));
        timeHead.e0 = 4f;
        timeCell.F(timeHead);
        j5.g0_2 timeBody = new j5.g0_2(
                "Kuiswa kweSTUDSYS App kunotanga na 08:00 AM. Kuiswa kwefoni imwe neimwe " +
                        "kunotora maminitsi mashanu kusvika gumi (5\u201310 minutes), zvichienderana nerudzi rwefoni.",
                new j5.n_2(2, 10.5f, 0, new j5.e_2(40, 60, 40, 255)));
        timeBody.E(14f);
        timeCell.F(timeBody);
        timeBlock.a(timeCell);
        doc.b(timeBlock);

        doc.b(new j5.g0_2("\n"));

        p = new j5.g0_2(
                "Vabereki nevana vane mafoni e touchscreen vanokurudzirwa kuuya nemafoni avo " +
                        "kuti vaisirwe update yeSTUDSYS App.",
                body);
        p.E(16f);
        p.e0 = 14f;
        doc.b(p);

        p = new j5.g0_2(
                "Kana muchida rumwe ruzivo, tibatei panhamba dzinotevera:",
                body);
        p.E(16f);
        p.e0 = 6f;
        p = ItemFactory.attachAndCreate(doc, p,
                "0770000001  /  0770000002  /  0770000003",
                phoneFont);
        p.Z = 1;
        p.e0 = 12f;
        doc.b(p);

        p = new j5.g0_2(
                "Mamwe mashoko pamusoro pekunyoresa achaziviswa nechikoro.",
                body);
        p.E(16f);
        p.e0 = 14f;
        doc.b(p);

        p = new j5.g0_2(
                "Tinotenda nekubatana kwenyu mukusimudzira dzidzo yevana vedu.",
                new j5.n_2(2, 11f, 1, j5.e_2.f));
        p.Z = 1;
        p.d0 = 8f;
        doc.b(p);

        doc.b(new j5.g0_2("\n"));

        p = new j5.g0_2(
                "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
        p.Z = 1;
        p = ItemFactory.attachAndCreate(doc, p, schoolUpper, footFont);
        p.Z = 1;
        p.d0 = 6f;
        doc.b(p);

        doc.close();
        fos.close();
        return out;
    }

    public interface ReportCallback {
        void deliver(String templatePath, String currentBookPath, String updatedBookPath,
                     String wSheetA3Path, String wSheetA4OddPath, String wSheetA4EvenPath,
                     String flierPath);
    }

    /**
     * Returns up to five trimmed names, most recently saved first. If that yields nothing, it
     * falls back to pickPreviewStudents with the current filters, then with empty ones.
     */
    public final List<String> loadRecentStudents() {
        List<String> suggestions = new ArrayList<>();

        // A null or closed database skips straight to the fallbacks.
        if (db != null && db.isOpen()) {
            Cursor cursor = null;

            try {
                // A null updated_at counts as 0, so such students sort last. Ties on the save time
                // are broken alphabetically.
                cursor = db.rawQuery(
                        "SELECT m.student_name, MAX(COALESCE(m.updated_at,0)) AS last_save " +
                                "FROM assessment_marks m " +
                                "JOIN assessments a ON a.uuid = m.assessment_uuid " +
                                "WHERE COALESCE(m.deleted,0)=0 " +
                                "  AND COALESCE(a.deleted,0)=0 " +
                                "  AND m.student_name IS NOT NULL " +
                                "  AND TRIM(m.student_name) <> '' " +
                                "GROUP BY m.student_name " +
                                "ORDER BY last_save DESC, m.student_name ASC " +
                                "LIMIT 5",
                        null);

                while (cursor != null && cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    if (name != null && !name.trim().isEmpty()) {
                        suggestions.add(name.trim());
                    }
                }
            } catch (Exception e) {
                Log.e("REPORT_PREVIEW", "pickMostRecentlySavedStudents", e);
            } finally {
                if (cursor != null) cursor.close();
            }
        }

        if (suggestions.isEmpty()) {
            suggestions = pickPreviewStudents(assessmentType, eighthFilter);
        }

        if (suggestions.isEmpty()) {
            suggestions = pickPreviewStudents("", "");
        }

        return suggestions;
    }

    /**
     * yearSel filters on class_name and termSel on grade. A null or empty value drops that filter.
     * Matching ignores case and trims the stored value but not the argument. examDates must be
     * non-null, since it is copied with new ArrayList.
     */
    public final void startInvitationLetters(String yearSel, String termSel, List<String> examDates) {
        final List<String[]> students = new ArrayList<>();
        Cursor cur = null;
        try {
            StringBuilder sql = new StringBuilder()
                    .append("SELECT fullname, COALESCE(class_name,''), COALESCE(grade,''), ")
                    .append("       COALESCE(student_id,'') ")
                    .append("FROM students WHERE COALESCE(deleted,0)=0 AND TRIM(fullname)<>'' ");
            List<String> args = new ArrayList<>();
            if (yearSel != null && !yearSel.isEmpty()) {
                sql.append(" AND UPPER(TRIM(class_name))=UPPER(?) ");
                args.add(yearSel);
            }
            if (termSel != null && !termSel.isEmpty()) {
                sql.append(" AND UPPER(TRIM(grade))=UPPER(?) ");
                args.add(termSel);
            }
            // At most 200 students, ordered by class and then name.
            sql.append("ORDER BY class_name, fullname LIMIT 200");

            // The argument array is passed only when a filter added placeholders. Otherwise null
            // is passed.
            cur = db.rawQuery(sql.toString(),
                    args.isEmpty() ? null : args.toArray(new String[0]));
            while (cur != null && cur.moveToNext()) {
                String name = cur.getString(0);
                String className = cur.getString(1);
                String grade = cur.getString(2);
                String reg = cur.getString(3);
                // A blank or missing student id is filled by getOrCreateStudentId, one call per
                // such row, while the cursor is still open.
                if (reg == null || reg.trim().isEmpty()) reg = getOrCreateStudentId(name);
                students.add(new String[]{name, className, grade, reg});
            }
        } catch (Exception e) {
            Log.e("REPORT_PREVIEW", "loadInvitationRoster", e);
        } finally {
            if (cur != null) cur.close();
        }
        // A query error leaves the list empty too, so it ends here with the toast and no dialog or
        // thread.
        if (students.isEmpty()) {
            showToast("No students match this filter.");
            return;
        }

        final android.app.ProgressDialog pd = new ProgressDialog(this);
        pd.setTitle("Building Invitation Letters");
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMax(students.size());
        pd.setProgress(0);
        // The dialog cannot be dismissed by the user. It is handed to the task, which receives the
        // roster as built above.
        pd.setCancelable(false);
        pd.show();

        // Copied so the background thread works on its own list, unaffected by later changes to
        // the caller's list.
        final List<String> slots = new ArrayList<>(examDates);
        new Thread(new ReportPreviewTask(this, students, pd, slots), "invite-letters").start();
    }

}
