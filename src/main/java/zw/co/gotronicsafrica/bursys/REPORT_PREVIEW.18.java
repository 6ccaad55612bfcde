package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;
import app.ui.DialogActionListener3;
import app.ui.DispatchClickListener2;
import app.ui.DateFormatter;
import app.ui.ItemClickListener;
import app.ui.ListUtils;
import app.ui.PreferenceHelper;
import common.PreviewJob;
import app.ui.ReportDialogs;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Preview screen that builds teacher report PDFs from assessment_marks joined to assessments,
 * ranking students by average percentage.
 */
public class REPORT_PREVIEW extends Activity implements n1.d_2, n1.c_2 {

    public static final String[] TERMS = {"TERM 1", "TERM 2", "TERM 3"};
    public static final String[] MONTHS = {
            "JANUARY", "FEBRUARY", "MARCH", "APRIL", "MAY", "JUNE",
            "JULY", "AUGUST", "SEPTEMBER", "OCTOBER", "NOVEMBER", "DECEMBER"
    };

    public PDFView pdfView;
    public View loadingView;
    public TextView titleView;
    public TextView loadingLabel;

    public AutoCompleteTextView nameInput;

    public File outputFile;

    public SQLiteDatabase database;
    public ArrayAdapter<String> adapter;

    public int counter = 0;

    public String defaultClass = "",  defaultGrade = "";

    public String selectedTerm = "", selectedYear = "", schoolName = "";

    public String assessmentType = "", selectedMonth = "";

    /**
     * Counts generateReport calls, giving each request its own token.
     */
    public final AtomicInteger generation = new AtomicInteger(0);

    public interface ReportCallback {
        void deliver(String title, String scope, String productTag,
                     String pdfPath, String json, String jsonPath, String big);
    }

    public interface ProtectionChoiceListener { void onChoice(boolean withPassword); }


    public final void openPdfViewer() {
        File out = outputFile;

        // The last path is saved only when the file is present on disk.
        if (out != null && out.exists()) {
            String path = out.getAbsolutePath();
            PreferenceHelper.putPreference(this, "MyApp_Settings00xbn", MODE_PRIVATE,"LAST_PDF_PATH", path)
                    .putString("PDF_VIEW_PATH", path).apply();
        }

        Intent intent = new Intent(this, PDF_VIEWX.class);

        // The same path goes under three extra keys. Without an output file, the viewer starts
        // with no path at all.
        if (out != null && out.exists()) {
            intent.putExtra("PDF_PATH", out.getAbsolutePath());
            intent.putExtra("PDF_FILE", out.getAbsolutePath());
            intent.putExtra("path", out.getAbsolutePath());
        }

        startActivity(intent);
    }



    public final String currentYear() {
        // Locale.US keeps the year in ASCII digits whatever the device locale is.
        return DateFormatter.formatNow(new SimpleDateFormat("yyyy", Locale.US));
    }

    public final void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * "AVERAGE STUDENTS (MIDDLE n)" — the students around the class average,
     * taken from the middle of the list ranked by average percentage.
     */
    public final boolean writeMiddleRanking(ReportFilter f, int middleCount) {
        List<String[]> full = new ArrayList<>();
        Cursor c = null;
        try {
            c = database.rawQuery("SELECT m.student_name,"
                            + " AVG(m.percentage), COUNT(*)"
                            + " FROM assessment_marks m"
                            + " JOIN assessments a ON a.uuid = m.assessment_uuid"
                            + " WHERE " + f.toWhereClause()
                            + " GROUP BY m.student_name"
                            + " ORDER BY AVG(m.percentage) DESC",
                    f.toArgs());
            int p = 1;
            while (c != null && c.moveToNext()) {
                full.add(new String[]{
                        String.valueOf(p),
                        c.getString(0),
                        String.format(Locale.US, "%.1f%%", c.getDouble(1)),
                        String.valueOf(c.getInt(2))
                });
                p++;
            }
        } finally {
            if (c != null) c.close();
        }
        // An empty result is thrown as an error instead of producing an empty report.
        if (full.isEmpty()) throw new RuntimeException("No marks match this filter.");

        // slice the middle `middleCount` rows, then renumber them from 1
        int from = Math.max(0, full.size() / 2 - middleCount / 2);
        // For example, 25 ranked students and middleCount 10 give from = max(0, 12 - 5) = 7 and to
        // = 17, which is ranks 8 to 17. With 4 students and middleCount 10, from is 0 and to is 4,
        // so every student is kept.
        int to = Math.min(full.size(), from + middleCount);
        // The slice is copied so that rows does not depend on full.
        List<String[]> rows = new ArrayList<>(full.subList(from, to));
        for (int i = 0; i < rows.size(); i++) {
            String[] r = rows.get(i);
            // Only the rank column changes. The row arrays are the same objects held by full, and
            // full is used afterwards only for its size.
            r[0] = String.valueOf(i + 1);
        }

        List<String> notes = ListUtils.singletonList("Middle slice of the ranked list — students around the class average.");
        // This counts every student in the filter, not just the rows in the slice.
        notes.add("Total in scope: " + full.size());
        writeReportPdf(schoolName + "_TEACHERS.pdf", "AVERAGE STUDENTS (MIDDLE " + middleCount + ")", f.describe(),
                new String[]{"Rank", "Student Name", "Average", "Marks"},
                new float[]{0.9f, 3.6f, 1.4f, 1.1f}, rows, notes);
        return true;
    }

    public final void setupStudentSearch() {
        List<String> names = listStudentNames();

        adapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_dropdown_item_1line,
                names
        );

        nameInput.setAdapter(adapter);

        // Suggestions appear after the first typed character.
        nameInput.setThreshold(1);

        nameInput.setOnItemClickListener(new ItemClickListener(this));

        nameInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            @Override
            public void onTextChanged(CharSequence s, int a, int b, int c) {}

            @Override
            public void afterTextChanged(Editable s) {

                String name = s.toString().trim();

                if (name.isEmpty()) {
                    // Trimming means whitespace-only text also counts as empty. Every edit that
                    // leaves the box empty rebuilds the full preview with no student list.
                    generateReport(null,false);

                }
            }
        });
    }

    /**
     * "BEST STUDENT" — the single top student in the current filter, shown as a
     * small card (name, average, assessments, scope) rather than a ranked list.
     */
    public final boolean writeBestStudent(ReportFilter f, String fileName) {
        List<String[]> rows = new ArrayList<>();
        Cursor c = null;
        try {
            c = database.rawQuery("SELECT m.student_name, AVG(m.percentage), COUNT(*)"
                            + " FROM assessment_marks m"
                            + " JOIN assessments a ON a.uuid = m.assessment_uuid"
                            + " WHERE " + f.toWhereClause()
                            + " GROUP BY m.student_name ORDER BY AVG(m.percentage) DESC LIMIT 1",
                    f.toArgs());
            // LIMIT 1 keeps a single student. When averages tie, SQL does not fix which of them
            // comes first.
            if (c == null || !c.moveToFirst()) throw new RuntimeException("No students for this filter.");
            rows.add(new String[]{"Name", c.getString(0)});
            rows.add(new String[]{"Average", String.format(Locale.US, "%.1f%%", c.getDouble(1))});
            rows.add(new String[]{"Assessments", String.valueOf(c.getInt(2))});
            rows.add(new String[]{"Scope", f.describe()});
        } finally {
            if (c != null) c.close();
        }
        writeReportPdf(fileName, "BEST STUDENT", f.describe(),
                new String[]{"Field", "Value"}, new float[]{2f, 5f}, rows, null);
        return true;
    }




    public final boolean writeClassPosition(ReportFilter f) {
        java.util.List<String[]> rows = new java.util.ArrayList<>();
        android.database.Cursor c = null;
        try {
            c = database.rawQuery(
                    "SELECT m.student_name, AVG(m.percentage), COUNT(*) FROM assessment_marks m"
                            + " JOIN assessments a ON a.uuid = m.assessment_uuid"
                            + " WHERE " + f.toWhereClause()
                            + " GROUP BY m.student_name ORDER BY AVG(m.percentage) DESC",
                    f.toArgs());
            int p = 1;
            while (c != null && c.moveToNext()) {
                rows.add(new String[]{
                        String.valueOf(p),
                        c.getString(0),
                        String.format(java.util.Locale.US, "%.1f%%", c.getDouble(1)),
                        String.valueOf(c.getInt(2))
                });
                p++;
            }
            // The empty check runs inside try, so the cursor is still closed when it throws.
            if (rows.isEmpty()) throw new RuntimeException("No marks match this filter.");
            java.util.List<String> notes = new java.util.ArrayList<>();
            notes.add("Ranked by average percentage (highest first).");
            notes.add("Total: " + rows.size() + " students");
            // CLASS POSITION, FULL MERIT LIST, AVERAGE STUDENTS and PASS RATE SIMULATOR all pass
            // this same file name.
            writeReportPdf(schoolName + "_TEACHERS.pdf", "CLASS POSITION", f.describe(),
                    new String[]{"Position", "Student Name", "Average", "Marks"},
                    new float[]{1.0f, 3.5f, 1.4f, 1.1f}, rows, notes);
        } finally {
            if (c != null) c.close();
        }
        return true;
    }

    /**
     * Loads a pipe-separated list from SharedPreferences into `out`, skipping
     * blanks and duplicates.
     */
    public final void loadSavedList(java.util.List<String> out, String key) {
        android.content.SharedPreferences p = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
         String raw = p.getString(key, "");
        if (raw == null || raw.isEmpty()) return;
        // The pipe is escaped because split takes a regex. For example, "A|B||A" yields A and B.
        for (String item : raw.split("\\|")) {
            item = item.trim();
            if (!item.isEmpty() && !out.contains(item)) out.add(item);
        }
    }

    /**
     * "FULL MERIT LIST" — every student in the filter, ranked by average (desc),
     * with marks and a PASS/FAIL status column. PASS = average >= 50%
     */
    public final boolean writeFullMeritList(ReportFilter f) {
        java.util.List<String[]> rows = new java.util.ArrayList<>();
        android.database.Cursor c = null;
        try {
            c = database.rawQuery("SELECT m.student_name, AVG(m.percentage), COUNT(*) FROM assessment_marks m"
                    + " JOIN assessments a ON a.uuid = m.assessment_uuid WHERE " + f.toWhereClause()
                    + " GROUP BY m.student_name ORDER BY AVG(m.percentage) DESC", f.toArgs());
            int p = 1, pass = 0, fail = 0;
            while (c != null && c.moveToNext()) {
                double avg = c.getDouble(1);
                // The test uses the unrounded average, so 49.96 prints as "50.0%" but still counts
                // as FAIL.
                String status = avg >= 50.0 ? "PASS" : "FAIL";
                if (avg >= 50.0) pass++; else fail++;
                rows.add(new String[]{String.valueOf(p), c.getString(0),
                        String.format(java.util.Locale.US, "%.1f%%", avg), status,
                        String.valueOf(c.getInt(2))});
                p++;
            }
            if (rows.isEmpty()) throw new RuntimeException("No marks match this filter.");
            java.util.List<String> notes = new java.util.ArrayList<>();
            notes.add("Total: " + rows.size() + " students");
            notes.add("Passed: " + pass + "     Failed: " + fail);
            notes.add(String.format(java.util.Locale.US, "Pass rate: %.1f%%",
                    rows.size() > 0 ? (pass * 100.0 / rows.size()) : 0.0));
            writeReportPdf(schoolName + "_TEACHERS.pdf", "FULL MERIT LIST", f.describe(),
                    new String[]{"Rank", "Student Name", "Average", "Status", "Marks"},
                    new float[]{0.8f, 3.3f, 1.2f, 1.0f, 0.9f}, rows, notes);
        } finally {
            if (c != null) c.close();
        }
        return true;
    }

    /**
     * Adds a free-typed value (trimmed, uppercased) to a saved list if it is
     * non-empty and not already there.
     */
    public final void saveSavedValue(String key, String value) {
        // value must not be null. Blank input leaves the stored list unchanged.
        if (value.trim().isEmpty()) return;
        // Values are stored uppercased with Locale.US. The duplicate check compares that form
        // against the stored items exactly as they are.
        String v = value.trim().toUpperCase(java.util.Locale.US);
         android.content.SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
         String existing = prefs.getString(key, "");
        java.util.List<String> list = new java.util.ArrayList<>();
        if (existing != null && !existing.isEmpty()) {
            for (String item : existing.split("\\|")) {
                item = item.trim();
                if (!item.isEmpty() && !list.contains(item)) list.add(item);
            }
        }
        if (!list.contains(v)) list.add(v);
        // Items are joined with '|', so a value that contains '|' comes back as separate items
        // when the list is read again.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) sb.append("|");
            sb.append(list.get(i));
        }
        prefs.edit().putString(key, sb.toString()).apply();
    }

    /**
     * Asks whether the report card(s) should be locked with each student's PDF
     * Password or opened directly without a password.
     */
    public final void showProtectionChoice(String productLabel, ProtectionChoiceListener onDone) {
        ReportDialogs.createTitledBuilder(this, "REPORT CARD PROTECTION")
                .setMessage(productLabel + "\n\n"
                        + "Choose how to protect the report card(s):\n\n"
                        + "•  WITH PASSWORD — each card is locked with that\n"
                        + "    student's PDF Password. Parents must enter it to open.\n\n"
                        + "•  WITHOUT PASSWORD — the card opens directly, no lock.")
                .setCancelable(false)
                .setPositiveButton("WITH PASSWORD", new DialogActionListener3(onDone))
                .setNegativeButton("WITHOUT PASSWORD", new DispatchClickListener2(onDone))
                .setNeutralButton("CANCEL", null)
                .show();
    }

    /**
     * Human-readable scope line for generated reports: class, grade, term, month
     * and the date range it covers.
     */
    public final String buildScopeLabel(String forClass, String forGrade, String term, String monthName, String fromDate, String toDate) {
        // forClass and forGrade must not be null because isEmpty is called on them. monthName and
        // the dates may be null and then print as empty.
        String cls = forClass.isEmpty() ? "All classes" : "Class " + forClass;
        String grd = forGrade.isEmpty() ? "All grades" : "Grade " + forGrade;
        // Any casing of "ALL TERMS" prints as "All terms". Other terms print as given.
        String trm = "ALL TERMS".equalsIgnoreCase(term) ? "All terms" : term;
        String when = (monthName == null ? "" : monthName) + "  (" + (fromDate == null ? "" : fromDate)
                + "  to  " + (toDate == null ? "" : toDate) + ")";
        return cls + "   •   " + grd + "   •   " + trm + "   •   " + when;
    }

    /**
     * "PASS RATE SIMULATOR" — overall and per-subject share of marks at or above
     * the given pass mark.
     */
    public final boolean writePassRateSimulator(ReportFilter f, double passMark) {
        java.util.List<String[]> rows = new java.util.ArrayList<>();
        int total;
        int passed;
        android.database.Cursor totals = null;
        try {
            // The pass mark's placeholder sits in the SELECT, ahead of every placeholder in the
            // filter's WHERE clause, so it must be args[0] and the filter's args must follow it in
            // their own order.
            String[] args = new String[f.toArgs().length + 1];
            args[0] = String.valueOf(passMark);
            System.arraycopy(f.toArgs(), 0, args, 1, f.toArgs().length);
            totals = database.rawQuery("SELECT COUNT(*), SUM(CASE WHEN m.percentage >= ? THEN 1 ELSE 0 END) FROM assessment_marks m"
                    + " JOIN assessments a ON a.uuid = m.assessment_uuid WHERE " + f.toWhereClause(), args);
            // An aggregate without GROUP BY returns one row even when nothing matches. The else
            // branch is reached only when the cursor itself is null.
            if (totals != null && totals.moveToFirst()) {
                total = totals.getInt(0);
                passed = totals.getInt(1);
            } else {
                total = 0;
                passed = 0;
            }
        } catch (Throwable e) {
            if (totals != null) totals.close();
            throw e;
        }
        totals.close();

        android.database.Cursor c = null;
        try {
            String[] args = new String[f.toArgs().length + 1];
            args[0] = String.valueOf(passMark);
            System.arraycopy(f.toArgs(), 0, args, 1, f.toArgs().length);
            c = database.rawQuery("SELECT a.subject, COUNT(*),   SUM(CASE WHEN m.percentage >= ? THEN 1 ELSE 0 END) FROM assessment_marks m"
                    + " JOIN assessments a ON a.uuid = m.assessment_uuid WHERE " + f.toWhereClause()
                    + " GROUP BY a.subject ORDER BY a.subject ASC", args);
            while (c != null && c.moveToNext()) {
                int count = c.getInt(1);
                int passCount = c.getInt(2);
                // Every group holds at least one mark, so count is positive and the zero case is
                // only a guard. For example, 18 of 24 gives 75.0%.
                double rate = count > 0 ? passCount * 100.0 / count : 0.0;
                rows.add(new String[]{c.getString(0), String.valueOf(passCount), String.valueOf(count),
                        String.format(java.util.Locale.US, "%.1f%%", rate)});
            }
        } finally {
            if (c != null) c.close();
        }
        // This check follows both queries, so the overall totals have already been read by the
        // time an empty filter is rejected.
        if (rows.isEmpty()) throw new RuntimeException("No marks match this filter.");
        java.util.List<String> notes = new java.util.ArrayList<>();
        notes.add("Pass mark: " + String.format(java.util.Locale.US, "%.1f%%", passMark));
        notes.add("OVERALL: " + passed + " / " + total + "  =  "
                + String.format(java.util.Locale.US, "%.1f%%", total > 0 ? passed * 100.0 / total : 0.0));
        writeReportPdf(schoolName + "_TEACHERS.pdf", "PASS RATE SIMULATOR", f.describe(),
                new String[]{"Subject", "Passed", "Total", "Rate"},
                new float[]{3.0f, 1.2f, 1.2f, 1.2f}, rows, notes);
        return true;
    }

   @Override
    public void j(int index, int total) {
        this.counter = index;
        // counter keeps the zero-based index while the title shows it one-based. For example,
        // index 0 of 5 shows "Report 1 / 5".
        setTitle("Report " + (index + 1) + " / " + total);
    }

    /**
     * "POOR PERFORMING STUDENTS" — the ten students with the lowest average.
     */
    public final boolean writePoorPerformers(ReportFilter f, String fileName) {
        java.util.List<String[]> rows = new java.util.ArrayList<>();
        android.database.Cursor c = null;
        try {
            c = database.rawQuery(
                    "SELECT m.student_name, AVG(m.percentage), COUNT(*) FROM assessment_marks m"
                            + " JOIN assessments a ON a.uuid = m.assessment_uuid"
                            + " WHERE " + f.toWhereClause()
                            + " GROUP BY m.student_name ORDER BY AVG(m.percentage) ASC LIMIT 10",
                    f.toArgs());
            int p = 1;
            while (c != null && c.moveToNext()) {
                rows.add(new String[]{
                        String.valueOf(p),
                        c.getString(0),
                        String.format(java.util.Locale.US, "%.1f%%", c.getDouble(1)),
                        String.valueOf(c.getInt(2))
                });
                p++;
            }
            if (rows.isEmpty()) throw new RuntimeException("No marks match this filter.");
            java.util.List<String> notes = new java.util.ArrayList<>();
            notes.add("These students may need extra support.");
            writeReportPdf(fileName, "POOR PERFORMING STUDENTS", f.describe(),
                    new String[]{"Rank", "Student Name", "Average", "Marks"},
                    new float[]{0.9f, 3.6f, 1.4f, 1.1f}, rows, notes);
        } finally {
            if (c != null) c.close();
        }
        return true;
    }

    /**
     * Short summary of the current filter selection, or "All students" when
     * nothing is selected.
     */
    public final String buildFilterSummary() {
        StringBuilder sb = new StringBuilder();
        if (!defaultClass.isEmpty()) {
            sb.append(defaultClass);
        }
        if (!defaultGrade.isEmpty()) {
            if (sb.length() > 0) sb.append(" • ");
            sb.append(defaultGrade);
        }
        if (!selectedTerm.isEmpty()) {
            if (sb.length() > 0) sb.append(" • ");
            sb.append(selectedTerm);
        }
        if (!selectedYear.isEmpty()) {
            // The year joins the term with a space rather than a bullet, so the term and year read
            // as one item.
            if (sb.length() > 0) sb.append(" ");
            sb.append(selectedYear);
        }
        if (assessmentType != null && !assessmentType.isEmpty()) {
            if (sb.length() > 0) sb.append(" • ");
            sb.append(assessmentType);
        }
        if (selectedMonth != null && !selectedMonth.isEmpty()) {
            int month = 0;
            try {
                // A month that is not a number stays 0 and is skipped, as is anything outside 1 to
                // 12. For example, "3" prints MARCH.
                month = Integer.parseInt(selectedMonth);
            } catch (Exception ignored) { }
            if (month >= 1 && month <= 12) {
                if (sb.length() > 0) sb.append(" • ");
                sb.append(MONTHS[month - 1]);
            }
        }
        // Blank defaultClass, defaultGrade, selectedTerm and selectedYear are skipped. Those four
        // must not be null.
        return sb.length() == 0 ? "All students" : sb.toString();
    }

    /**
     * Shows the loading overlay and builds the preview (or a student report)
     * on the background executor.
     */
    public final void generateReport(List<String> students, boolean studentReport) {
        // Each call takes a new, strictly larger token from generation and passes it with the job,
        // so later requests always carry larger tokens than earlier ones.
        int token = generation.incrementAndGet();
        View view = loadingView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            TextView label = loadingLabel;
            if (label != null) {
                label.setText(studentReport ? "Preparing student report…" : "Preparing preview…");
            }
        }
        executor.execute(new PreviewJob(this, token, students, studentReport));
    }

    /**
     * A single worker thread runs preview jobs one at a time, in the order they were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final int countRows(String table, String where) {
        Cursor c = null;
        try {
            // A null or empty where counts the whole table. The string is appended to the query as
            // it is.
            String q = "SELECT COUNT(*) FROM " + table + ((where == null || where.isEmpty()) ? "" : " WHERE " + where);
            c = database.rawQuery(q, null);
            if (c != null && c.moveToFirst()) return c.getInt(0);
        } catch (Exception ignored) {
        } finally {
            if (c != null) c.close();
        }
        // A failed query also returns 0, so it looks the same as an empty table.
        return 0;
    }

}
