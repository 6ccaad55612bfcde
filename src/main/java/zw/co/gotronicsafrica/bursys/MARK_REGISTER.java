package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.ActionClickListener;
import app.ui.ActionClickListener2;
import app.ui.BackgroundTask;
import app.ui.ClickHandler;
import app.ui.FileCopyTask;
import app.ui.MarkRegisterCheckListener;
import app.ui.MarkRegisterItemListener;
import app.ui.MultiActionClickListener2;
import app.ui.RegisterCheckListener;
import app.ui.ReportActionListener;
import app.ui.ShareSelectedListener;
import app.ui.StringToSetFunction;
import app.ui.StringToSetFunction2;
import app.ui.ViewClickDispatcher;
import app.ui2.ViewClickHandler;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPTable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The daily attendance register of a class: one row per student of the class (students table of
 * assessment.db, as REPORT_PREVIEW keeps it) with a PRESENT and an ABSENT box. Ticks are saved in
 * the attendance table and printed as the day's register, the term register or one student's
 * attendance between two dates.
 */
public class MARK_REGISTER extends Activity {

    public static final int DEFAULT_FLAG = 0;

    public static final String PRESENT = "P";
    public static final String ABSENT = "A";

    public SQLiteDatabase database;
    public SharedPreferences prefs;
    public String schoolName = "";
    public String teacherName = "";

    /** The register's day, yyyy-MM-dd. */
    public String selectedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    public String registerTitle = "";
    public String className = "";

    /** The students of the selected class, in the order of attendanceRows. */
    public List<String> students = new ArrayList<String>();
    /** One {PRESENT, ABSENT} pair of boxes per student. */
    public List<CheckBox[]> attendanceRows = new ArrayList<CheckBox[]>();

    public Spinner classSpinner;
    public TextView dateLabel;
    public TextView summaryText;
    public TextView titleText;
    public LinearLayout rowsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mark_register);

        prefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        schoolName = prefs.getString("SCHOOL", "");
        teacherName = prefs.getString("ASSESS_LAST_TEACHER", prefs.getString("TEACHER", ""));

        titleText = findViewById(R.id.register_title);
        classSpinner = findViewById(R.id.register_class);
        dateLabel = findViewById(R.id.register_date);
        summaryText = findViewById(R.id.register_summary);
        rowsLayout = findViewById(R.id.register_rows);
        Button allPresent = findViewById(R.id.register_all_present);
        Button clear = findViewById(R.id.register_clear);
        Button save = findViewById(R.id.register_save);
        Button generate = findViewById(R.id.register_generate);

        openDatabase();

        dateLabel.setOnClickListener(new ClickHandler(this));
        allPresent.setOnClickListener(new ActionClickListener2(this));
        clear.setOnClickListener(new ViewClickHandler(this));
        save.setOnClickListener(new ViewClickDispatcher(this));
        generate.setOnClickListener(new MultiActionClickListener2(this));

        List<String> classes = loadClasses();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, classes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        classSpinner.setAdapter(adapter);
        String lastClass = prefs.getString("REGISTER_LAST_CLASS", prefs.getString("FILTER_LAST_CLASS", ""));
        for (int i = 0; i < classes.size(); i++) {
            if (classes.get(i).equalsIgnoreCase(lastClass)) {
                classSpinner.setSelection(i);
                break;
            }
        }
        classSpinner.setOnItemSelectedListener(new MarkRegisterItemListener(this));

        titleText.setText((schoolName.isEmpty() ? "" : schoolName + "  -  ") + "ATTENDANCE REGISTER");
        updateDateLabel();
        if (classes.isEmpty()) {
            summaryText.setText("No students yet. Add students in the report screen first.");
        } else {
            loadRoster();
        }
    }

    // ── Database ────────────────────────────────────────────────────────────

    /** assessment.db in the report folder, the file REPORT_PREVIEW keeps its students in. */
    public final File getReportDirectory() {
        File directory;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            directory = new File(getExternalFilesDir(null), "Bursys Database");
        } else {
            directory = new File(Environment.getExternalStorageDirectory(), "Bursys Database");
        }
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }

    public final void openDatabase() {
        database = SQLiteDatabase.openOrCreateDatabase(new File(getReportDirectory(), "assessment.db"), null);
        database.execSQL("CREATE TABLE IF NOT EXISTS students(id INTEGER PRIMARY KEY AUTOINCREMENT,fullname VARCHAR,class_name VARCHAR,grade VARCHAR,uuid TEXT,synced INTEGER DEFAULT 0,deleted INTEGER DEFAULT 0,demo INTEGER DEFAULT 0,updated_at INTEGER DEFAULT 0,base_updated_at INTEGER DEFAULT 0,student_id TEXT);");
        database.execSQL("CREATE TABLE IF NOT EXISTS attendance(id INTEGER PRIMARY KEY AUTOINCREMENT,uuid TEXT,student_name VARCHAR,class_name VARCHAR,att_date VARCHAR,status VARCHAR,term VARCHAR,year VARCHAR,recorded_by VARCHAR,synced INTEGER DEFAULT 0,deleted INTEGER DEFAULT 0,updated_at INTEGER DEFAULT 0);");
    }

    public final List<String> loadClasses() {
        List<String> classes = new ArrayList<String>();
        Cursor c = database.rawQuery("SELECT DISTINCT UPPER(TRIM(class_name)) FROM students WHERE COALESCE(deleted,0)=0 AND TRIM(COALESCE(class_name,''))<>'' ORDER BY 1", null);
        while (c.moveToNext()) {
            classes.add(c.getString(0));
        }
        c.close();
        return classes;
    }

    /** The term a date falls in: January to April TERM 1, May to August TERM 2, then TERM 3. */
    public static String termOf(String date) {
        int month;
        try {
            month = Integer.parseInt(date.substring(5, 7));
        } catch (Exception e) {
            month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        }
        return month <= 4 ? "TERM 1" : month <= 8 ? "TERM 2" : "TERM 3";
    }

    // ── Screen ──────────────────────────────────────────────────────────────

    public final void updateDateLabel() {
        String shown = selectedDate;
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(selectedDate);
            shown = new SimpleDateFormat("EEE dd MMM yyyy", Locale.getDefault()).format(d);
        } catch (Exception ignored) {
        }
        dateLabel.setText("DATE:  " + shown + "   (tap to change)");
    }

    /** Builds the rows of the selected class and ticks what is saved for selectedDate. */
    public final void loadRoster() {
        Object selected = classSpinner.getSelectedItem();
        className = selected == null ? "" : String.valueOf(selected);
        prefs.edit().putString("REGISTER_LAST_CLASS", className).apply();
        registerTitle = className + " (" + selectedDate + ")";

        students.clear();
        attendanceRows.clear();
        rowsLayout.removeAllViews();

        Cursor c = database.rawQuery("SELECT fullname FROM students WHERE COALESCE(deleted,0)=0 AND UPPER(TRIM(class_name))=UPPER(?) AND TRIM(COALESCE(fullname,''))<>'' ORDER BY fullname",
                new String[]{className});
        while (c.moveToNext()) {
            students.add(c.getString(0).trim());
        }
        c.close();

        Map<String, String> saved = new HashMap<String, String>();
        Cursor s = database.rawQuery("SELECT student_name, status FROM attendance WHERE COALESCE(deleted,0)=0 AND UPPER(class_name)=UPPER(?) AND att_date=?",
                new String[]{className, selectedDate});
        while (s.moveToNext()) {
            saved.put(s.getString(0), s.getString(1));
        }
        s.close();

        for (String name : students) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(8, 4, 8, 4);
            TextView label = new TextView(this);
            label.setText(name);
            label.setTextSize(15);
            label.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(label);
            CheckBox present = new CheckBox(this);
            present.setText("PRESENT");
            CheckBox absent = new CheckBox(this);
            absent.setText("ABSENT");
            String status = saved.get(name);
            present.setChecked(PRESENT.equals(status));
            absent.setChecked(ABSENT.equals(status));
            // Each box clears its partner when ticked, so a student is never both.
            present.setOnCheckedChangeListener(new RegisterCheckListener(this, absent));
            absent.setOnCheckedChangeListener(new MarkRegisterCheckListener(this, present));
            row.addView(present);
            row.addView(absent);
            rowsLayout.addView(row);
            attendanceRows.add(new CheckBox[]{present, absent});
        }
        updateSummary();
    }

    public final void updateSummary() {
        int present = 0;
        int absent = 0;
        for (CheckBox[] row : attendanceRows) {
            if (row[0].isChecked()) present++;
            else if (row[1].isChecked()) absent++;
        }
        int unmarked = attendanceRows.size() - present - absent;
        summaryText.setText("Present: " + present + "    Absent: " + absent + "    Not marked: " + unmarked
                + "    (" + attendanceRows.size() + " students)");
    }

    // ── Saving ──────────────────────────────────────────────────────────────

    /**
     * Writes the ticks of the selected day into the attendance table: the day's rows of this class
     * are replaced, and a student with no box ticked gets no row.
     */
    public final void commitPendingMarks() {
        String term = termOf(selectedDate);
        String year = selectedDate.length() >= 4 ? selectedDate.substring(0, 4) : "";
        long now = System.currentTimeMillis();
        database.beginTransaction();
        try {
            database.delete("attendance", "UPPER(class_name)=UPPER(?) AND att_date=?", new String[]{className, selectedDate});
            for (int i = 0; i < attendanceRows.size() && i < students.size(); i++) {
                CheckBox[] row = attendanceRows.get(i);
                String status = row[0].isChecked() ? PRESENT : row[1].isChecked() ? ABSENT : null;
                if (status == null) continue;
                ContentValues cv = new ContentValues();
                cv.put("uuid", UUID.randomUUID().toString());
                cv.put("student_name", students.get(i));
                cv.put("class_name", className);
                cv.put("att_date", selectedDate);
                cv.put("status", status);
                cv.put("term", term);
                cv.put("year", year);
                cv.put("recorded_by", teacherName);
                cv.put("synced", 0);
                cv.put("deleted", 0);
                cv.put("updated_at", now);
                database.insert("attendance", null, cv);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final void saveAttendance() {
        commitPendingMarks();
        Toast.makeText(this, "Register saved for " + registerTitle, Toast.LENGTH_SHORT).show();
    }

    // ── Printing ────────────────────────────────────────────────────────────

    /** The register's PDF choices: the day, the term, or one student between two dates. */
    public final void showPrintDialog() {
        final String[] items = {
                "Today's register (" + selectedDate + ")",
                "Term register (" + termOf(selectedDate) + ")",
                "Student attendance between two dates"
        };
        new AlertDialog.Builder(this)
                .setTitle("PRINT REGISTER")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            ProgressDialog pd = progress("Generating register for " + registerTitle + "…");
                            new Thread(new FileCopyTask(MARK_REGISTER.this, pd)).start();
                        } else if (which == 1) {
                            String term = termOf(selectedDate);
                            String year = selectedDate.substring(0, 4);
                            ProgressDialog pd = progress("Generating " + term + " register…");
                            new Thread(new BackgroundTask(MARK_REGISTER.this, className, term, year, pd)).start();
                        } else {
                            showStudentRangeDialog();
                        }
                    }
                })
                .setNegativeButton("CANCEL", null)
                .show();
    }

    public final ProgressDialog progress(String message) {
        ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(message);
        pd.setCancelable(false);
        pd.show();
        return pd;
    }

    public final void showStudentRangeDialog() {
        if (students.isEmpty()) {
            Toast.makeText(this, "No students in the register.", Toast.LENGTH_SHORT).show();
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar start = Calendar.getInstance();
        start.set(Calendar.DAY_OF_MONTH, 1);
        String[] from = {sdf.format(start.getTime())};
        String[] to = {selectedDate};

        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(44, 24, 44, 10);
        Spinner studentSpinner = new Spinner(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, students);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        studentSpinner.setAdapter(adapter);
        box.addView(studentSpinner);
        TextView fromLabel = new TextView(this);
        fromLabel.setText("FROM:  " + from[0]);
        fromLabel.setPadding(0, 24, 0, 12);
        fromLabel.setOnClickListener(new ActionClickListener(this, sdf, from, fromLabel));
        box.addView(fromLabel);
        TextView toLabel = new TextView(this);
        toLabel.setText("TO:  " + to[0]);
        toLabel.setPadding(0, 12, 0, 12);
        toLabel.setOnClickListener(new ReportActionListener(this, sdf, to, toLabel));
        box.addView(toLabel);

        new AlertDialog.Builder(this)
                .setTitle("STUDENT ATTENDANCE")
                .setView(box)
                .setPositiveButton("GENERATE", new ShareSelectedListener(this, studentSpinner, from, to))
                .setNegativeButton("CANCEL", null)
                .show();
    }

    /** The viewer (PDF_VIEWX) shows the school's "_TEACHERS.pdf", so the registers are written there. */
    public final File reportFile() {
        return new File(getReportDirectory(), schoolName + "_TEACHERS.pdf");
    }

    private String subLine(String extra) {
        return "Class: " + className + "    Teacher: " + teacherName + (extra == null ? "" : "    " + extra);
    }

    /** The register of one day for the selected class, as saved. */
    public final File buildDailyReport(String date) throws Exception {
        Map<String, String> status = new HashMap<String, String>();
        Cursor c = database.rawQuery("SELECT student_name, status FROM attendance WHERE COALESCE(deleted,0)=0 AND UPPER(class_name)=UPPER(?) AND att_date=?",
                new String[]{className, date});
        while (c.moveToNext()) {
            status.put(c.getString(0), c.getString(1));
        }
        c.close();
        List<String[]> rows = new ArrayList<String[]>();
        int present = 0;
        int absent = 0;
        for (int i = 0; i < students.size(); i++) {
            String s = status.get(students.get(i));
            String shown = PRESENT.equals(s) ? "PRESENT" : ABSENT.equals(s) ? "ABSENT" : "";
            if (PRESENT.equals(s)) present++;
            if (ABSENT.equals(s)) absent++;
            rows.add(new String[]{String.valueOf(i + 1), students.get(i), shown});
        }
        List<String> summary = new ArrayList<String>();
        summary.add("Present: " + present + "    Absent: " + absent + "    Not marked: " + (students.size() - present - absent));
        File out = reportFile();
        TeacherReportPdf.write(out, false, schoolName, "DAILY REGISTER  " + date, subLine(termOf(date) + " " + date.substring(0, 4)),
                new String[]{"No.", "Student", "Attendance"}, new float[]{1f, 6f, 3f}, rows, summary, teacherName);
        return out;
    }

    /**
     * The register of a whole term: a column per school day that has ticks saved for the class,
     * then each student's days present and absent. Days go twenty to a table.
     */
    public final File buildPeriodReport(String className, String term, String year) throws Exception {
        Map<String, Set<String>> presentDays = new HashMap<String, Set<String>>();
        Map<String, Set<String>> absentDays = new HashMap<String, Set<String>>();
        TreeSet<String> days = new TreeSet<String>();
        Cursor c = database.rawQuery("SELECT student_name, att_date, status FROM attendance WHERE COALESCE(deleted,0)=0 AND UPPER(class_name)=UPPER(?) AND term=? AND year=?",
                new String[]{className, term, year});
        while (c.moveToNext()) {
            String student = c.getString(0);
            String day = c.getString(1);
            days.add(day);
            if (PRESENT.equals(c.getString(2))) {
                ((Set<String>) presentDays.computeIfAbsent(student, StringToSetFunction.INSTANCE)).add(day);
            } else {
                ((Set<String>) absentDays.computeIfAbsent(student, StringToSetFunction2.INSTANCE)).add(day);
            }
        }
        c.close();
        if (days.isEmpty()) {
            throw new IllegalStateException("No register saved for " + className + " in " + term + " " + year + ".");
        }

        List<String> dayList = new ArrayList<String>(days);
        File out = reportFile();
        Document doc = TeacherReportPdf.open(out, true);
        try {
            TeacherReportPdf.heading(doc, schoolName, "REGISTER  " + term + " " + year, subLine(dayList.size() + " school days"));
            for (int from = 0; from < dayList.size(); from += 20) {
                List<String> part = dayList.subList(from, Math.min(dayList.size(), from + 20));
                boolean last = from + 20 >= dayList.size();
                String[] headers = new String[part.size() + (last ? 3 : 1)];
                headers[0] = "Student";
                for (int i = 0; i < part.size(); i++) {
                    headers[i + 1] = part.get(i).substring(8) + "/" + part.get(i).substring(5, 7);
                }
                float[] widths = new float[headers.length];
                for (int i = 0; i < widths.length; i++) widths[i] = 1f;
                widths[0] = 5f;
                if (last) {
                    headers[headers.length - 2] = "Present";
                    headers[headers.length - 1] = "Absent";
                    widths[widths.length - 2] = 1.6f;
                    widths[widths.length - 1] = 1.6f;
                }
                PdfPTable table = TeacherReportPdf.table(headers, widths);
                for (String student : students) {
                    Set<String> p = presentDays.get(student);
                    Set<String> a = absentDays.get(student);
                    String[] row = new String[headers.length];
                    row[0] = student;
                    for (int i = 0; i < part.size(); i++) {
                        String day = part.get(i);
                        row[i + 1] = p != null && p.contains(day) ? PRESENT : a != null && a.contains(day) ? ABSENT : "";
                    }
                    if (last) {
                        row[headers.length - 2] = String.valueOf(p == null ? 0 : p.size());
                        row[headers.length - 1] = String.valueOf(a == null ? 0 : a.size());
                    }
                    TeacherReportPdf.row(table, headers.length, row);
                }
                doc.add(table);
            }
            List<String> summary = new ArrayList<String>();
            summary.add("P = present, A = absent, blank = not marked.");
            TeacherReportPdf.footer(doc, summary, teacherName);
        } finally {
            doc.close();
        }
        return out;
    }

    /** One student's attendance day by day between two dates (yyyy-MM-dd, both included). */
    public final File buildStudentReport(String from, String to, String student) throws Exception {
        List<String[]> rows = new ArrayList<String[]>();
        int present = 0;
        int absent = 0;
        Cursor c = database.rawQuery("SELECT att_date, status FROM attendance WHERE COALESCE(deleted,0)=0 AND student_name=? AND UPPER(class_name)=UPPER(?) AND att_date BETWEEN ? AND ? ORDER BY att_date",
                new String[]{student, className, from, to});
        while (c.moveToNext()) {
            boolean here = PRESENT.equals(c.getString(1));
            if (here) present++; else absent++;
            rows.add(new String[]{String.valueOf(rows.size() + 1), c.getString(0), here ? "PRESENT" : "ABSENT"});
        }
        c.close();
        List<String> summary = new ArrayList<String>();
        int days = present + absent;
        summary.add("Days present: " + present + "    Days absent: " + absent
                + (days > 0 ? String.format(Locale.US, "    Attendance: %.1f%%", present * 100.0 / days) : ""));
        File out = reportFile();
        TeacherReportPdf.write(out, false, schoolName, "ATTENDANCE OF " + student, subLine(from + " to " + to),
                new String[]{"No.", "Date", "Attendance"}, new float[]{1f, 4f, 4f}, rows, summary, teacherName);
        return out;
    }
}
