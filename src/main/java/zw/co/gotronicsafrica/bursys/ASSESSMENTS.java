package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.ui.ActionClickListener10;
import app.ui.ActionClickListener2;
import app.ui.ActionClickListener5;
import app.ui.ActionClickListener6;
import app.ui.AddStudentClickListener;
import app.ui.AssessmentEntryTask;
import app.ui.AssessmentFocusListener;
import app.ui.AssessmentItemClickListener;
import app.ui.AssessmentLongClickListener;
import app.ui.AssessmentTask;
import app.ui.AutoCompleteClickListener;
import app.ui.DemoDataTask;
import app.ui.DialogActionHandler;
import app.ui.DialogActionListener;
import app.ui.DialogActionListener5;
import app.ui.DialogActionListener6;
import app.ui.DropDownFocusListener;
import app.ui.DropdownClickListener2;
import app.ui.ItemClickListener;
import app.ui.ItemSelectionHandler;
import app.ui.PercentTextWatcher;
import app.ui.PercentageWatcher;
import app.ui.ReportDialogClickListener;
import app.ui.ReportMenuListener;
import app.ui.SettingsClickListener;
import app.ui.ShareSelectedListener;
import app.ui.ViewClickDispatcher;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Marks entry for the primary school: the teacher sets up the test once (subject, type, name,
 * term, date), then enters each student's marks; the marks go to the assessments and
 * assessment_marks tables of assessment.db, the file REPORT_PREVIEW reads. The menus build the
 * class reports (merit list, top students, pass rates, units ...) and the report cards as PDFs.
 */
public class ASSESSMENTS extends Activity {

    public static final String[] assessmentTypes = {
            "EXERCISE", "CLASS TEST", "END OF WEEK TEST", "END OF MONTH TEST", "MID-TERM EXAM",
            "END OF TERM EXAM", "ASSIGNMENT", "HOMEWORK", "PROJECT", "ORAL", "PRACTICAL"
    };

    /** Test names offered in the setup dialog. */
    public static final String[] suggestions = {
            "END OF TERM EXAM", "MID-TERM EXAM", "FIRST TERM EXAM", "CONTINUOUS ASSESSMENT",
            "MOCK EXAM", "CLASS TEST", "END OF MONTH TEST", "END OF WEEK TEST", "EVERYDAY EXERCISES",
            "ASSIGNMENTS", "HOMEWORK", "ORAL", "PORTFOLIO", "PRESENTATION"
    };

    public static final String[] TERMS = {"TERM 1", "TERM 2", "TERM 3"};

    public static final String[] YEARS = {"2025", "2026", "2027", "2028", "2029", "2030"};

    public static final String[] MONTHS = {
            "JANUARY", "FEBRUARY", "MARCH", "APRIL", "MAY", "JUNE",
            "JULY", "AUGUST", "SEPTEMBER", "OCTOBER", "NOVEMBER", "DECEMBER"
    };

    /** The six subjects of the primary school, whose units make up the aggregate. */
    public static final String[] DEFAULT_SUBJECTS = {
            "MATHEMATICS", "ENGLISH", "CHISHONA", "SCIENCE AND TECHNOLOGY", "SOCIAL SCIENCE",
            "PHYSICAL EDUCATION & ARTS"
    };

    public static final String ADD_NEW_TYPE = "+ ADD NEW TYPE...";
    public static final String PROVIDER = "zw.co.gotronicsafrica.studsys.provider";

    /** A marker the report-code callbacks carry; the code itself travels as their payload. */
    public interface Marker {
    }

    /** Runs after the assessment setup is saved. */
    public interface Task extends Runnable {
    }

    /** Runs after the assessment setup is saved. */
    public interface AssessmentCallback extends Runnable {
    }

    /** Receives the student picked in pickStudent or showStudentPicker. */
    public interface StudentPickCallback {
        void onStudentPicked(String studentName);
    }

    /**
     * The scope of a report: term ("ALL TERMS" or empty for all), year, subject, grade, class,
     * assessment type and month (two digits, empty for all). Empty means no filter.
     */
    public static class MissingMarksFilter {
        public String term = "ALL TERMS";
        public String year = "";
        public String subject = "";
        public String grade = "";
        public String className = "";
        public String assessmentType = "";
        public String month = "";

        public MissingMarksFilter() {
        }

        /** A copy of other; a null other gives the default scope. */
        public MissingMarksFilter(MissingMarksFilter other) {
            if (other != null) {
                term = other.term;
                year = other.year;
                subject = other.subject;
                grade = other.grade;
                className = other.className;
                assessmentType = other.assessmentType;
                month = other.month;
            }
        }

        public boolean isAllTerms() {
            return term == null || term.trim().isEmpty() || "ALL TERMS".equalsIgnoreCase(term.trim());
        }

        /** One line naming the scope, for the report's sub-heading. */
        public String describe() {
            StringBuilder sb = new StringBuilder();
            sb.append(isAllTerms() ? "All terms" : term);
            if (year != null && !year.isEmpty()) sb.append(" ").append(year);
            sb.append("   Class: ").append(blankAsAll(className));
            sb.append("   Grade: ").append(blankAsAll(grade));
            sb.append("   Subject: ").append(blankAsAll(subject));
            if (assessmentType != null && !assessmentType.isEmpty()) sb.append("   Type: ").append(formatType(assessmentType));
            if (month != null && !month.isEmpty()) {
                try {
                    sb.append("   Month: ").append(MONTHS[Integer.parseInt(month) - 1]);
                } catch (Exception ignored) {
                }
            }
            return sb.toString();
        }
    }

    /** One mark of a student, as the marks lists and the edit dialogs show it. */
    public static class ReportRow {
        public String uuid = "";
        public String studentName = "";
        public String studentClass = "";
        public String subject = "";
        public String assessment = "";
        public String term = "";
        public String year = "";
        public String assessmentType = "";
        public String dateText = "";
        public double marksObtained;
        public double totalMarks;
        public double percentage;
    }

    /** One mark with its assessment, as the reports read it. */
    public static class Score {
        public String student;
        public String className;
        public String grade;
        public String subject;
        public String name;
        public String type;
        public String term;
        public String year;
        public double marks;
        public double max;
        public double pct;
    }

    /** A student's results in a scope: the average per subject, the overall average and units. */
    public static class StudentResult {
        public String name;
        public String className = "";
        public String grade = "";
        public final Map<String, double[]> subjects = new TreeMap<String, double[]>();
        public double average;
        public int aggregate;
        public int position;

        public double subjectAverage(String subject) {
            double[] s = subjects.get(subject);
            return s == null || s[1] == 0 ? -1 : s[0] / s[1];
        }
    }

    public SQLiteDatabase database;
    public SharedPreferences prefs;
    public String schoolName = "";
    public String teacherName = "";
    public Random random = new Random();

    /** The student's name box of the entry form. */
    public AutoCompleteTextView subjectInput, nameInput;
    public AutoCompleteTextView classField;
    public AutoCompleteTextView gradeField;
    /** Marks obtained, total marks and the percentage they give. */
    public EditText fieldInput, marksField;
    public EditText notesInput, totalField;
    public EditText extraInput, percentField;

    public TextView headerText;
    public TextView assessmentText;
    public TextView countText;
    public ListView filterList;
    public LinearLayout marksLayout;
    public AlertDialog studentMarksDialog;

    /** Class and grade of the student in the form, filled from the register. */
    public String className = "";
    public String filledGrade = "";
    /** The last reason a student could not be added. */
    public String label = "";
    /** The class the marks list shows; "ALL" for every class. */
    public String activeFilter = "ALL";
    public boolean busy;
    public boolean ready;
    public boolean autoFilling;

    /** The last report written, opened or shared when it is done. */
    public File exportFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assessments);

        prefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        openDatabase();

        headerText = findViewById(R.id.assess_header);
        assessmentText = findViewById(R.id.assess_current);
        countText = findViewById(R.id.assess_count);
        subjectInput = nameInput = findViewById(R.id.assess_student);
        classField = findViewById(R.id.assess_class);
        gradeField = findViewById(R.id.assess_grade);
        fieldInput = marksField = findViewById(R.id.assess_marks);
        notesInput = totalField = findViewById(R.id.assess_total);
        extraInput = percentField = findViewById(R.id.assess_percent);
        filterList = findViewById(R.id.assess_filter);
        marksLayout = findViewById(R.id.assess_marks_list);
        Button save = findViewById(R.id.assess_save);
        Button edit = findViewById(R.id.assess_edit);
        Button school = findViewById(R.id.assess_school);
        Button reports = findViewById(R.id.btn_report_cards);
        Button share = findViewById(R.id.whatsapp);

        save.setOnClickListener(new ViewClickDispatcher(this));
        edit.setOnClickListener(new SettingsClickListener(this, 0));
        school.setOnClickListener(new SettingsClickListener(this, 1));
        reports.setOnClickListener(new ReportMenuListener(this, 0));
        share.setOnClickListener(new ActionClickListener2(this));

        subjectInput.setThreshold(1);
        subjectInput.setOnFocusChangeListener(new AssessmentFocusListener(this));
        subjectInput.setOnLongClickListener(new AssessmentLongClickListener(this));
        subjectInput.setOnItemClickListener(new ItemClickListener(this));
        subjectInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A new name typed by hand means another student, so the register is read again.
                if (!autoFilling) {
                    className = "";
                    filledGrade = "";
                }
            }
        });
        classField.setThreshold(0);
        classField.setOnClickListener(new SettingsClickListener(this, 2));
        gradeField.setThreshold(0);
        gradeField.setOnClickListener(new ReportMenuListener(this, 1));
        gradeField.setOnItemClickListener(new AssessmentItemClickListener(this));

        // Marks and total give the percentage; a typed percentage gives the marks.
        PercentTextWatcher percent = new PercentTextWatcher(this);
        fieldInput.addTextChangedListener(percent);
        notesInput.addTextChangedListener(percent);
        extraInput.addTextChangedListener(new PercentageWatcher(this));

        filterList.setOnItemClickListener(new ItemSelectionHandler(this));

        updateSchoolHeader();
        setupAutoComplete();
        subjectInput.post(new AssessmentEntryTask(this, 0));
    }

    // ── Database ────────────────────────────────────────────────────────────

    /** The folder of assessment.db and of the reports, as REPORT_PREVIEW builds it. */
    public final File getDatabaseFolder() {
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
        database = SQLiteDatabase.openOrCreateDatabase(new File(getDatabaseFolder(), "assessment.db"), null);
        REPORT_PREVIEW.ensureSchema(database);
    }

    public final String currentYear() {
        return new SimpleDateFormat("yyyy", Locale.US).format(new Date());
    }

    public final boolean studentExists(String name) {
        Cursor c = null;
        try {
            c = database.rawQuery("SELECT 1 FROM students WHERE UPPER(TRIM(fullname))=UPPER(TRIM(?)) AND COALESCE(deleted,0)=0 LIMIT 1", new String[]{name});
            return c.moveToFirst();
        } catch (Exception e) {
            return false;
        } finally {
            if (c != null) c.close();
        }
    }

    /** Adds the student with a new ID; on failure label holds the reason. */
    public final boolean registerStudent(String name, String cls, String grade) {
        try {
            ContentValues cv = new ContentValues();
            cv.put("uuid", UUID.randomUUID().toString());
            cv.put("fullname", name.trim());
            cv.put("class_name", cls.trim().toUpperCase(Locale.US));
            cv.put("grade", grade.trim().toUpperCase(Locale.US));
            cv.put("student_id", generateStudentId());
            cv.put("synced", 0);
            cv.put("deleted", 0);
            cv.put("demo", 0);
            cv.put("updated_at", System.currentTimeMillis());
            cv.put("base_updated_at", 0L);
            if (database.insert("students", null, cv) > 0) {
                return true;
            }
            label = "the register refused the row";
        } catch (Exception e) {
            label = e.getMessage();
        }
        return false;
    }

    /** A random 8-digit ID no student has yet. */
    public final String generateStudentId() {
        for (int attempt = 0; attempt < 60; attempt++) {
            String id = String.valueOf(10000000 + random.nextInt(90000000));
            Cursor c = null;
            boolean taken = false;
            try {
                c = database.rawQuery("SELECT 1 FROM students WHERE student_id=? LIMIT 1", new String[]{id});
                taken = c.moveToFirst();
            } catch (Exception ignored) {
            } finally {
                if (c != null) c.close();
            }
            if (!taken) return id;
        }
        return String.valueOf(10000000 + (System.currentTimeMillis() % 90000000L));
    }

    /** The student's ID (the report card's lock); a student without one is given one. */
    public final String getStudentId(String name) {
        Cursor c = null;
        String id = null;
        try {
            c = database.rawQuery("SELECT COALESCE(student_id,'') FROM students WHERE UPPER(TRIM(fullname))=UPPER(TRIM(?)) AND COALESCE(deleted,0)=0 ORDER BY id DESC LIMIT 1", new String[]{name});
            if (c.moveToFirst()) id = c.getString(0);
        } finally {
            if (c != null) c.close();
        }
        if (id != null && !id.trim().isEmpty()) {
            return id.trim();
        }
        String newId = generateStudentId();
        ContentValues cv = new ContentValues();
        cv.put("student_id", newId);
        cv.put("synced", 0);
        cv.put("updated_at", System.currentTimeMillis());
        database.update("students", cv, "UPPER(TRIM(fullname))=UPPER(TRIM(?)) AND COALESCE(deleted,0)=0", new String[]{name});
        return newId;
    }

    public final List<String> getAllStudentNames() {
        List<String> names = new ArrayList<String>();
        Cursor c = database.rawQuery("SELECT DISTINCT TRIM(fullname) FROM students WHERE COALESCE(deleted,0)=0 AND TRIM(COALESCE(fullname,''))<>'' ORDER BY fullname", null);
        while (c.moveToNext()) {
            names.add(c.getString(0));
        }
        c.close();
        return names;
    }

    /** The distinct values of a students column (class_name or grade). */
    public final List<String> getDistinctValues(String column) {
        List<String> values = new ArrayList<String>();
        if (!"class_name".equals(column) && !"grade".equals(column)) {
            return values;
        }
        Cursor c = database.rawQuery("SELECT DISTINCT UPPER(TRIM(" + column + ")) FROM students WHERE COALESCE(deleted,0)=0 AND TRIM(COALESCE(" + column + ",''))<>'' ORDER BY 1", null);
        while (c.moveToNext()) {
            values.add(c.getString(0));
        }
        c.close();
        return values;
    }

    /** The built-in assessment types followed by the ones the teacher added. */
    public final List<String> getAssessmentTypes() {
        List<String> types = new ArrayList<String>();
        Collections.addAll(types, assessmentTypes);
        String custom = prefs.getString("ASSESS_CUSTOM_TYPES", "");
        if (custom != null && !custom.isEmpty()) {
            for (String t : custom.split("\\|")) {
                if (!t.trim().isEmpty() && !containsIgnoreCase(types, t.trim())) types.add(t.trim());
            }
        }
        return types;
    }

    public final boolean hasDemoStudents() {
        Cursor c = null;
        try {
            c = database.rawQuery("SELECT 1 FROM students WHERE demo=1 AND COALESCE(deleted,0)=0 LIMIT 1", null);
            return c.moveToFirst();
        } catch (Exception e) {
            return false;
        } finally {
            if (c != null) c.close();
        }
    }

    public final boolean isStudentIdSecurityOn() {
        return prefs.getBoolean("STUDENT_ID_SECURITY_ON", true);
    }

    public final void setStudentIdSecurity(boolean on) {
        prefs.edit().putBoolean("STUDENT_ID_SECURITY_ON", on).apply();
    }

    /** Fills the register with demo classes, assessments and marks (DemoDataTask). */
    public final void loadDemoData() {
        if (hasDemoStudents()) {
            showToast("Demo data is already ON.");
            return;
        }
        ProgressDialog pd = new ProgressDialog(this);
        pd.setTitle("Loading Demo Data");
        pd.setMessage("Building assessments and marks…");
        pd.setCancelable(false);
        pd.show();
        String[] classes = {"6 YELLOW"};
        String[] grades = {"GRADE 6"};
        String[] names = {"END OF TERM EXAM", "MID-TERM EXAM", "CLASS TEST", "END OF MONTH TEST"};
        String[] types = {"END OF TERM EXAM", "MID-TERM EXAM", "CLASS TEST", "END OF MONTH TEST"};
        int[] maxMarks = {100, 50, 20, 30};
        String[][] months = {{"01", "02", "03", "04"}, {"05", "06", "07", "08"}, {"09", "10", "11", "12"}};
        String[] firstNames = {"Tendai", "Rutendo", "Tatenda", "Chipo", "Farai", "Nyasha", "Tinashe", "Rudo",
                "Kudzai", "Tafadzwa", "Simba", "Vimbai", "Takudzwa", "Ruvimbo", "Anesu", "Munashe"};
        String[] lastNames = {"Moyo", "Ncube", "Sibanda", "Dube", "Mpofu", "Ndlovu", "Chikwanha", "Mutasa",
                "Gumbo", "Zhou", "Marufu", "Nyoni"};
        new Thread(new DemoDataTask(this, classes, grades, DEFAULT_SUBJECTS, TERMS, names, types, maxMarks,
                months, currentYear(), firstNames, lastNames, pd), "demo-data").start();
    }

    // ── Entry form ──────────────────────────────────────────────────────────

    public final void updateSchoolHeader() {
        schoolName = prefs.getString("SCHOOL", "").trim();
        teacherName = prefs.getString("ASSESS_LAST_TEACHER", prefs.getString("TEACHER", "")).trim();
        headerText.setText((schoolName.isEmpty() ? "SCHOOL NOT SET" : schoolName)
                + "\n" + (teacherName.isEmpty() ? "TEACHER NOT SET" : teacherName));
    }

    /** Suggestions for the student, class and grade boxes, from the register. */
    public final void setupAutoComplete() {
        subjectInput.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, getAllStudentNames()));
        classField.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, getDistinctValues("class_name")));
        gradeField.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, getDistinctValues("grade")));
    }

    /** Fills the class and grade of a student the register knows. */
    public final void autoFillStudent(String name) {
        Cursor c = database.rawQuery("SELECT COALESCE(class_name,''), COALESCE(grade,'') FROM students WHERE UPPER(TRIM(fullname))=UPPER(TRIM(?)) AND COALESCE(deleted,0)=0 ORDER BY id DESC LIMIT 1",
                new String[]{name});
        try {
            if (c.moveToFirst()) {
                autoFilling = true;
                className = c.getString(0).trim();
                filledGrade = c.getString(1).trim();
                classField.setText(className);
                gradeField.setText(filledGrade);
                autoFilling = false;
            }
        } finally {
            c.close();
        }
    }

    /** A student picked from the suggestions: fill the class and go to the marks. */
    public final void selectStudent(String name) {
        className = "";
        autoFillStudent(name);
        fieldInput.requestFocus();
    }

    public final void clearForm() {
        autoFilling = true;
        className = "";
        filledGrade = "";
        classField.setText("");
        gradeField.setText("");
        autoFilling = false;
    }

    /** The test the marks are entered for, as the setup saved it. */
    public final void showLastAssessment() {
        String month = prefs.getString("ASSESS_LAST_MONTH", "");
        String monthName = "";
        try {
            monthName = MONTHS[Integer.parseInt(month) - 1];
        } catch (Exception ignored) {
        }
        assessmentText.setText(prefs.getString("ASSESS_LAST_SUBJECT", "MATHEMATICS")
                + "  •  " + formatType(prefs.getString("ASSESS_LAST_TYPE", "EXERCISE"))
                + "\n" + prefs.getString("ASSESS_LAST_TEST_NAME", "(no test name — tap ✎ EDIT)")
                + "\n" + prefs.getString("ASSESS_LAST_TERM", "TERM 1") + " " + prefs.getString("ASSESS_LAST_YEAR", currentYear())
                + (monthName.isEmpty() ? "" : "  •  " + monthName)
                + (prefs.getString("ASSESS_LAST_DATE", "").isEmpty() ? "" : "  •  " + prefs.getString("ASSESS_LAST_DATE", "")));
    }

    /** The classes with marks for the current test, then the marks of the chosen class. */
    public final void loadAssessments() {
        List<String> classes = new ArrayList<String>();
        classes.add("ALL");
        Cursor c = database.rawQuery("SELECT DISTINCT UPPER(a.class_name) FROM assessments a WHERE COALESCE(a.deleted,0)=0 AND "
                + currentTestWhere() + " ORDER BY 1", currentTestArgs());
        while (c.moveToNext()) {
            if (c.getString(0) != null && !c.getString(0).isEmpty()) classes.add(c.getString(0));
        }
        c.close();
        if (!classes.contains(activeFilter)) {
            activeFilter = "ALL";
        }
        filterList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, classes));
        loadMarks();
    }

    private String currentTestWhere() {
        return "UPPER(a.subject)=UPPER(?) AND a.term=? AND a.year=? AND a.assessment_name=? AND a.assessment_type=? AND COALESCE(a.assessment_month,'')=?";
    }

    private String[] currentTestArgs() {
        return new String[]{
                prefs.getString("ASSESS_LAST_SUBJECT", "MATHEMATICS"),
                prefs.getString("ASSESS_LAST_TERM", "TERM 1"),
                prefs.getString("ASSESS_LAST_YEAR", currentYear()),
                prefs.getString("ASSESS_LAST_TEST_NAME", "").trim(),
                prefs.getString("ASSESS_LAST_TYPE", "EXERCISE"),
                prefs.getString("ASSESS_LAST_MONTH", "")};
    }

    /** Lists the marks of the current test for activeFilter's class; a tap edits one. */
    public final void loadMarks() {
        marksLayout.removeAllViews();
        String sql = "SELECT m.uuid, m.student_name, a.class_name, a.subject, a.assessment_name, a.term, a.year, a.assessment_type, "
                + "COALESCE(m.recorded_date, a.assessment_date), m.marks_obtained, a.max_marks, m.percentage "
                + "FROM assessment_marks m JOIN assessments a ON a.uuid=m.assessment_uuid "
                + "WHERE COALESCE(m.deleted,0)=0 AND COALESCE(a.deleted,0)=0 AND " + currentTestWhere();
        List<String> args = new ArrayList<String>();
        Collections.addAll(args, currentTestArgs());
        if (!"ALL".equals(activeFilter)) {
            sql += " AND UPPER(a.class_name)=UPPER(?)";
            args.add(activeFilter);
        }
        sql += " ORDER BY m.percentage DESC";
        Cursor c = database.rawQuery(sql, args.toArray(new String[0]));
        int n = 0;
        while (c.moveToNext()) {
            final ReportRow e = new ReportRow();
            e.uuid = c.getString(0);
            e.studentName = c.getString(1);
            e.studentClass = c.getString(2);
            e.subject = c.getString(3);
            e.assessment = c.getString(4);
            e.term = c.getString(5);
            e.year = c.getString(6);
            e.assessmentType = c.getString(7);
            e.dateText = c.getString(8);
            e.marksObtained = c.getDouble(9);
            e.totalMarks = c.getDouble(10);
            e.percentage = c.getDouble(11);
            n++;
            Button row = new Button(this);
            row.setAllCaps(false);
            row.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            row.setText(n + ".  " + e.studentName + "  (" + e.studentClass + ")\n"
                    + fmt(e.marksObtained) + " / " + fmt(e.totalMarks) + "  =  "
                    + String.format(Locale.US, "%.1f%%", e.percentage) + "   Unit " + gradeFromPercent(e.percentage));
            row.setOnClickListener(new DialogActionListener(this, e, e.studentName));
            marksLayout.addView(row);
        }
        c.close();
        countText.setText(n + " mark" + (n == 1 ? "" : "s") + " entered" + ("ALL".equals(activeFilter) ? "" : " in " + activeFilter));
    }

    private static String fmt(double v) {
        return v == Math.floor(v) ? String.valueOf((int) v) : String.format(Locale.US, "%.1f", v);
    }

    // ── Setup dialogs ───────────────────────────────────────────────────────

    /** Asks for the school and teacher when either is missing, then runs afterSave. */
    public final void ensureSchoolSetup(Runnable afterSave) {
        String school = prefs.getString("SCHOOL", "").trim();
        String teacher = prefs.getString("ASSESS_LAST_TEACHER", prefs.getString("TEACHER", "")).trim();
        if (!school.isEmpty() && !teacher.isEmpty()) {
            if (afterSave != null) afterSave.run();
            return;
        }
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(44, 24, 44, 10);
        box.addView(createFieldLabel("SCHOOL NAME"));
        AutoCompleteTextView schoolInput = new AutoCompleteTextView(this);
        schoolInput.setText(school);
        schoolInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        box.addView(schoolInput);
        box.addView(createFieldLabel("TEACHER'S FULL NAME"));
        EditText teacherInput = new EditText(this);
        teacherInput.setText(teacher);
        teacherInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        box.addView(teacherInput);
        new AlertDialog.Builder(this)
                .setTitle("SCHOOL AND TEACHER")
                .setView(box)
                .setCancelable(false)
                .setPositiveButton("SAVE", new DialogActionListener5(this, schoolInput, teacherInput, afterSave, prefs))
                .setNegativeButton("CANCEL", null)
                .show();
    }

    /**
     * The test the next marks belong to: teacher, subject, type, test name, term, year, month,
     * date and topic. Saving stores them (ASSESS_LAST_*) and runs onSaved.
     */
    public final void showSetupDialog(final Runnable onSaved) {
        ensureSchoolSetup(new Runnable() {
            @Override
            public void run() {
                updateSchoolHeader();
                buildSetupDialog(onSaved);
            }
        });
    }

    public final void buildSetupDialog(final Runnable onSaved) {
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(44, 24, 44, 10);

        box.addView(createFieldLabel("TEACHER"));
        final EditText teacherInput = new EditText(this);
        teacherInput.setText(prefs.getString("ASSESS_LAST_TEACHER", prefs.getString("TEACHER", "")));
        box.addView(teacherInput);

        box.addView(createFieldLabel("SUBJECT"));
        final AutoCompleteTextView subjectBox = new AutoCompleteTextView(this);
        List<String> subjects = new ArrayList<String>();
        Collections.addAll(subjects, DEFAULT_SUBJECTS);
        Cursor c = database.rawQuery("SELECT DISTINCT UPPER(TRIM(subject)) FROM assessments WHERE COALESCE(deleted,0)=0 AND TRIM(COALESCE(subject,''))<>''", null);
        while (c.moveToNext()) {
            if (!containsIgnoreCase(subjects, c.getString(0))) subjects.add(c.getString(0));
        }
        c.close();
        subjectBox.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, subjects));
        subjectBox.setThreshold(0);
        subjectBox.setText(prefs.getString("ASSESS_LAST_SUBJECT", "MATHEMATICS"));
        subjectBox.setOnClickListener(new DropdownClickListener2(subjectBox, 0));
        box.addView(subjectBox);

        box.addView(createFieldLabel("ASSESSMENT TYPE"));
        final Spinner typeSpinner = new Spinner(this);
        final List<String> types = getAssessmentTypes();
        types.add(ADD_NEW_TYPE);
        final ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, types);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(typeAdapter);
        selectLastType(typeSpinner, types);
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!ready && ADD_NEW_TYPE.equals(types.get(position))) {
                    showAddTypeDialog(typeSpinner, types, typeAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        box.addView(typeSpinner);

        box.addView(createFieldLabel("TEST NAME"));
        final AutoCompleteTextView testBox = new AutoCompleteTextView(this);
        testBox.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, suggestions));
        testBox.setThreshold(0);
        testBox.setText(prefs.getString("ASSESS_LAST_TEST_NAME", ""));
        testBox.setOnFocusChangeListener(new DropDownFocusListener(testBox));
        box.addView(testBox);

        box.addView(createFieldLabel("TERM"));
        final Spinner termSpinner = new Spinner(this);
        bindSpinner(termSpinner, TERMS);
        termSpinner.setSelection(Math.max(0, indexOfArrayIgnoreCase(TERMS, prefs.getString("ASSESS_LAST_TERM", "TERM 1"))));
        box.addView(termSpinner);

        box.addView(createFieldLabel("YEAR"));
        final Spinner yearSpinner = new Spinner(this);
        bindSpinner(yearSpinner, YEARS);
        yearSpinner.setSelection(Math.max(0, indexOfArrayIgnoreCase(YEARS, prefs.getString("ASSESS_LAST_YEAR", currentYear()))));
        box.addView(yearSpinner);

        box.addView(createFieldLabel("MONTH"));
        final Spinner monthSpinner = new Spinner(this);
        String[] monthItems = new String[MONTHS.length + 1];
        monthItems[0] = "—";
        System.arraycopy(MONTHS, 0, monthItems, 1, MONTHS.length);
        bindSpinner(monthSpinner, monthItems);
        try {
            monthSpinner.setSelection(Integer.parseInt(prefs.getString("ASSESS_LAST_MONTH", "0")));
        } catch (Exception ignored) {
        }
        box.addView(monthSpinner);

        box.addView(createFieldLabel("DATE (tap to pick)"));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        final String[] dateText = {prefs.getString("ASSESS_LAST_DATE", sdf.format(new Date()))};
        final EditText dateField = new EditText(this);
        dateField.setText(dateText[0]);
        dateField.setFocusable(false);
        dateField.setOnClickListener(new AddStudentClickListener(this, sdf, dateText, dateField, yearSpinner, monthSpinner, termSpinner));
        box.addView(dateField);

        box.addView(createFieldLabel("TOPIC / DESCRIPTION"));
        final EditText topicInput = new EditText(this);
        topicInput.setText(prefs.getString("ASSESS_LAST_TOPIC", ""));
        box.addView(topicInput);

        ScrollView scroll = new ScrollView(this);
        scroll.addView(box);
        new AlertDialog.Builder(this)
                .setTitle("ASSESSMENT SETUP")
                .setView(scroll)
                .setCancelable(false)
                .setPositiveButton("SAVE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String type = String.valueOf(typeSpinner.getSelectedItem());
                        if (ADD_NEW_TYPE.equals(type)) type = prefs.getString("ASSESS_LAST_TYPE", "EXERCISE");
                        int month = monthSpinner.getSelectedItemPosition();
                        prefs.edit()
                                .putString("ASSESS_LAST_TEACHER", teacherInput.getText().toString().trim())
                                .putString("ASSESS_LAST_SUBJECT", subjectBox.getText().toString().trim().toUpperCase(Locale.US))
                                .putString("ASSESS_LAST_TYPE", type)
                                .putString("ASSESS_LAST_TEST_NAME", testBox.getText().toString().trim().toUpperCase(Locale.US))
                                .putString("ASSESS_LAST_TERM", String.valueOf(termSpinner.getSelectedItem()))
                                .putString("ASSESS_LAST_YEAR", String.valueOf(yearSpinner.getSelectedItem()))
                                .putString("ASSESS_LAST_MONTH", month <= 0 ? "" : String.format(Locale.US, "%02d", month))
                                .putString("ASSESS_LAST_DATE", dateText[0])
                                .putString("ASSESS_LAST_TOPIC", topicInput.getText().toString().trim())
                                .apply();
                        updateSchoolHeader();
                        if (onSaved != null) onSaved.run();
                    }
                })
                .setNegativeButton("CANCEL", null)
                .show();
    }

    private void bindSpinner(Spinner spinner, String[] items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    private void bindSpinner(Spinner spinner, List<String> items) {
        bindSpinner(spinner, items.toArray(new String[0]));
    }

    public final void showAddTypeDialog(Spinner spinner, List<String> types, ArrayAdapter<String> adapter) {
        EditText etType = new EditText(this);
        etType.setHint("e.g. QUIZ");
        etType.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        new AlertDialog.Builder(this)
                .setTitle("ADD ASSESSMENT TYPE")
                .setView(etType)
                .setCancelable(false)
                .setPositiveButton("ADD", new DialogActionListener5(this, etType, spinner, types, adapter))
                .setNegativeButton("CANCEL", new DialogActionHandler(this, spinner, types))
                .show();
    }

    /** Puts the type spinner back on the saved type, without opening the add dialog. */
    public final void selectLastType(Spinner spinner, List types) {
        ready = true;
        int idx = indexOfListIgnoreCase(types, prefs.getString("ASSESS_LAST_TYPE", "EXERCISE"));
        spinner.setSelection(idx >= 0 ? idx : 0);
        ready = false;
    }

    // ── Teacher PIN ─────────────────────────────────────────────────────────

    /** Runs action once the teacher code has been given on this phone; asks for it before. */
    public final void requireTeacherAuthorisation(final Runnable action) {
        if (prefs.getBoolean("TEACHER_CODE_OK", false)) {
            action.run();
            return;
        }
        final EditText pin = new EditText(this);
        pin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        pin.setGravity(Gravity.CENTER);
        pin.setHint("••••");
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(44, 30, 44, 10);
        TextView msg = new TextView(this);
        msg.setText("First-time setup. Enter the teacher code to authorise saving student records and marks.");
        msg.setTextSize(12f);
        msg.setTextColor(Color.parseColor("#5A5A5A"));
        msg.setPadding(0, 0, 0, 12);
        box.addView(msg);
        box.addView(pin);
        new AlertDialog.Builder(this)
                .setTitle("TEACHER CODE REQUIRED")
                .setView(box)
                .setCancelable(false)
                .setPositiveButton("VERIFY", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The same teacher code as the homework screens' (DialogActionHandler).
                        if (getString(R.string.teacher_pin).equals(pin.getText().toString().trim())) {
                            prefs.edit().putBoolean("TEACHER_CODE_OK", true).apply();
                            showToast("Authorised.");
                            action.run();
                        } else {
                            showToast("Wrong code — nothing saved.");
                        }
                    }
                })
                .setNegativeButton("CANCEL", null)
                .show();
    }

    // ── Students and their marks ────────────────────────────────────────────

    /** Asks for a student by name; cb gets the name typed or picked. */
    public final void pickStudent(String title, StudentPickCallback cb) {
        List<String> names = getAllStudentNames();
        if (names.isEmpty()) {
            showToast("No students yet.");
            return;
        }
        AutoCompleteTextView pick = new AutoCompleteTextView(this);
        pick.setThreshold(1);
        pick.setHint("Type or pick a student…");
        pick.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, names));
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(44, 24, 44, 10);
        box.addView(pick);
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(box)
                .setPositiveButton("OK", new DialogActionHandler(this, pick, cb))
                .setNeutralButton("LIST", new ShareSelectedListener(this, "", names, cb))
                .setNegativeButton("CANCEL", null)
                .show();
    }

    /** The students whose name holds selected (all when empty); the one tapped goes to cb. */
    public final void showStudentPicker(String selected, List<String> all, final StudentPickCallback cb) {
        final List<String> shown = new ArrayList<String>();
        for (String n : all) {
            if (selected == null || selected.isEmpty() || n.toUpperCase(Locale.US).contains(selected.toUpperCase(Locale.US))) {
                shown.add(n);
            }
        }
        if (shown.isEmpty()) shown.addAll(all);
        new AlertDialog.Builder(this)
                .setTitle("PICK A STUDENT")
                .setItems(shown.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = shown.get(which);
                        new AlertDialog.Builder(ASSESSMENTS.this)
                                .setTitle(name)
                                .setMessage("Use " + name + "?")
                                .setPositiveButton("OK", new ActionClickListener5(cb, name))
                                .setNegativeButton("CANCEL", null)
                                .show();
                    }
                })
                .setNegativeButton("CANCEL", null)
                .show();
    }

    /** Every mark of the student; a tap edits the mark, DELETE removes it. */
    public final void showStudentMarks(final String name) {
        List<ReportRow> rows = new ArrayList<ReportRow>();
        Cursor c = database.rawQuery("SELECT m.uuid, m.student_name, a.subject, a.assessment_name, a.term, a.year, m.marks_obtained, a.max_marks, m.percentage, "
                        + "a.class_name, a.assessment_type, COALESCE(m.recorded_date, a.assessment_date) "
                        + "FROM assessment_marks m JOIN assessments a ON a.uuid=m.assessment_uuid "
                        + "WHERE COALESCE(m.deleted,0)=0 AND COALESCE(a.deleted,0)=0 AND UPPER(TRIM(m.student_name))=UPPER(TRIM(?)) "
                        + "ORDER BY a.year DESC, a.term DESC, a.subject",
                new String[]{name});
        while (c.moveToNext()) {
            ReportRow r = new ReportRow();
            r.uuid = c.getString(0);
            r.studentName = c.getString(1);
            r.subject = c.getString(2);
            r.assessment = c.getString(3);
            r.term = c.getString(4);
            r.year = c.getString(5);
            r.marksObtained = c.getDouble(6);
            r.totalMarks = c.getDouble(7);
            r.percentage = c.getDouble(8);
            r.studentClass = c.getString(9);
            r.assessmentType = c.getString(10);
            r.dateText = c.getString(11);
            rows.add(r);
        }
        c.close();
        if (rows.isEmpty()) {
            showToast("No marks for " + name + ".");
            return;
        }
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(24, 16, 24, 8);
        for (final ReportRow r : rows) {
            Button b = new Button(this);
            b.setAllCaps(false);
            b.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            b.setText(r.subject + " — " + r.assessment + "\n" + r.term + " " + r.year + "   "
                    + fmt(r.marksObtained) + " / " + fmt(r.totalMarks) + " = " + String.format(Locale.US, "%.1f%%", r.percentage)
                    + "  (Unit " + gradeFromPercent(r.percentage) + ")");
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMarksDialog(r, name);
                }
            });
            box.addView(b);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(box);
        studentMarksDialog = new AlertDialog.Builder(this)
                .setTitle(name + " — " + rows.size() + " marks")
                .setView(scroll)
                .setPositiveButton("CLOSE", null)
                .show();
    }

    /** Edits one mark of the student's list. */
    public final void showMarksDialog(ReportRow row, String name) {
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(44, 20, 44, 10);
        box.addView(createFieldLabel("MARKS OBTAINED"));
        EditText etMarks = new EditText(this);
        etMarks.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etMarks.setText(fmt(row.marksObtained));
        box.addView(etMarks);
        box.addView(createFieldLabel("TOTAL MARKS"));
        EditText etTotal = new EditText(this);
        etTotal.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etTotal.setText(fmt(row.totalMarks));
        box.addView(etTotal);
        new AlertDialog.Builder(this)
                .setTitle(row.subject + " — " + row.assessment)
                .setView(box)
                .setPositiveButton("SAVE", new DialogActionListener5(this, etMarks, etTotal, row, name))
                .setNeutralButton("DELETE", new DialogActionListener6(this, row, name))
                .setNegativeButton("CANCEL", null)
                .show();
    }

    /** Shows the student's marks again after one changed. */
    public final void refreshEntries(String name) {
        if (studentMarksDialog != null && studentMarksDialog.isShowing()) {
            studentMarksDialog.dismiss();
        }
        showStudentMarks(name);
    }

    /** The name, class and grade of a student, saved by DialogActionListener5. */
    public final void showEditStudentDialog(String name) {
        String cls = "";
        String grade = "";
        Cursor c = database.rawQuery("SELECT COALESCE(class_name,''), COALESCE(grade,'') FROM students WHERE UPPER(TRIM(fullname))=UPPER(TRIM(?)) AND COALESCE(deleted,0)=0 ORDER BY id DESC LIMIT 1",
                new String[]{name});
        if (c.moveToFirst()) {
            cls = c.getString(0);
            grade = c.getString(1);
        }
        c.close();
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(44, 24, 44, 10);
        box.addView(createLabel("FULL NAME"));
        EditText nameBox = new EditText(this);
        nameBox.setText(name);
        box.addView(nameBox);
        box.addView(createLabel("CLASS"));
        AutoCompleteTextView classBox = new AutoCompleteTextView(this);
        classBox.setText(cls);
        classBox.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, getDistinctValues("class_name")));
        classBox.setThreshold(0);
        classBox.setOnClickListener(new AutoCompleteClickListener(classBox, 0));
        box.addView(classBox);
        box.addView(createLabel("GRADE / LEVEL"));
        AutoCompleteTextView gradeBox = new AutoCompleteTextView(this);
        gradeBox.setText(grade);
        gradeBox.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, getDistinctValues("grade")));
        gradeBox.setThreshold(0);
        gradeBox.setOnClickListener(new AutoCompleteClickListener(gradeBox, 0));
        box.addView(gradeBox);
        new AlertDialog.Builder(this)
                .setTitle("EDIT STUDENT DETAILS")
                .setView(box)
                .setPositiveButton("SAVE", new DialogActionListener5(this, nameBox, classBox, gradeBox, name))
                .setNegativeButton("CANCEL", null)
                .show();
    }

    /** Asks before the student and all their marks are deleted (ActionClickListener6). */
    public final void confirmDeleteStudent(String name) {
        new AlertDialog.Builder(this)
                .setTitle("DELETE STUDENT")
                .setMessage("This will remove " + name + " and all their marks.\n\nThis cannot be undone.")
                .setPositiveButton("DELETE", new ActionClickListener6(this, name))
                .setNegativeButton("CANCEL", null)
                .show();
    }

    // ── Report dialogs ──────────────────────────────────────────────────────

    /** Picks the student and period of a report card; share sends it instead of opening it. */
    public final void showReportDialog(boolean share) {
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(44, 24, 44, 10);
        box.addView(createLabel("STUDENT"));
        AutoCompleteTextView nameInput = new AutoCompleteTextView(this);
        nameInput.setThreshold(1);
        nameInput.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, getAllStudentNames()));
        box.addView(nameInput);
        box.addView(createLabel("TERM"));
        Spinner termSpinner = new Spinner(this);
        List<String> terms = new ArrayList<String>();
        terms.add("ALL TERMS");
        Collections.addAll(terms, TERMS);
        bindSpinner(termSpinner, terms);
        termSpinner.setSelection(Math.max(0, indexInList(terms, prefs.getString("FILTER_LAST_TERM", "ALL TERMS"))));
        box.addView(termSpinner);
        box.addView(createLabel("YEAR"));
        Spinner yearSpinner = new Spinner(this);
        bindSpinner(yearSpinner, YEARS);
        yearSpinner.setSelection(Math.max(0, indexInArray(YEARS, prefs.getString("FILTER_LAST_YEAR", currentYear()))));
        box.addView(yearSpinner);
        box.addView(createLabel("ASSESSMENT TYPE"));
        Spinner typeSpinner = new Spinner(this);
        List<String> types = new ArrayList<String>();
        types.add("ALL TYPES");
        types.addAll(getAssessmentTypes());
        bindSpinner(typeSpinner, types);
        box.addView(typeSpinner);
        box.addView(createLabel("MONTH"));
        Spinner monthSpinner = new Spinner(this);
        List<String> months = new ArrayList<String>();
        months.add("ALL MONTHS");
        Collections.addAll(months, MONTHS);
        bindSpinner(monthSpinner, months);
        box.addView(monthSpinner);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(box);
        new AlertDialog.Builder(this)
                .setTitle(share ? "SEND REPORT CARD" : "REPORT CARD")
                .setView(scroll)
                .setPositiveButton("GENERATE", new ReportDialogClickListener(this, nameInput, termSpinner, yearSpinner, typeSpinner, monthSpinner, share))
                .setNegativeButton("CANCEL", null)
                .show();
    }

    /** The scope of a shared report (BULK, TOP_5, TOP_10, POOR, BEST). */
    public final void showReportOptions(String kind) {
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(44, 24, 44, 10);
        box.addView(createLabel("CLASS"));
        Spinner spinClass = new Spinner(this);
        List<String> classes = new ArrayList<String>();
        classes.add("ALL");
        classes.addAll(getDistinctValues("class_name"));
        bindSpinner(spinClass, classes);
        spinClass.setSelection(Math.max(0, indexOfListIgnoreCase(classes, prefs.getString("FILTER_LAST_CLASS", "ALL"))));
        box.addView(spinClass);
        box.addView(createLabel("GRADE / LEVEL"));
        Spinner spinGrade = new Spinner(this);
        List<String> grades = new ArrayList<String>();
        grades.add("ALL");
        grades.addAll(getDistinctValues("grade"));
        bindSpinner(spinGrade, grades);
        spinGrade.setSelection(Math.max(0, indexOfListIgnoreCase(grades, prefs.getString("FILTER_LAST_GRADE", "ALL"))));
        box.addView(spinGrade);
        box.addView(createLabel("ASSESSMENT TYPE"));
        Spinner spinType = new Spinner(this);
        List<String> types = new ArrayList<String>();
        types.add("ALL TYPES");
        types.addAll(getAssessmentTypes());
        bindSpinner(spinType, types);
        box.addView(spinType);
        box.addView(createLabel("TERM"));
        Spinner spinTerm = new Spinner(this);
        List<String> terms = new ArrayList<String>();
        terms.add("ALL TERMS");
        Collections.addAll(terms, TERMS);
        bindSpinner(spinTerm, terms);
        spinTerm.setSelection(Math.max(0, indexInList(terms, prefs.getString("FILTER_LAST_TERM", "ALL TERMS"))));
        box.addView(spinTerm);
        box.addView(createLabel("MONTH"));
        Spinner spinMonth = new Spinner(this);
        List<String> months = new ArrayList<String>();
        months.add("ALL MONTHS");
        Collections.addAll(months, MONTHS);
        bindSpinner(spinMonth, months);
        box.addView(spinMonth);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(box);
        new AlertDialog.Builder(this)
                .setTitle("BULK".equals(kind) ? "BULK STUDENT REPORTS" : "REPORT SCOPE")
                .setView(scroll)
                .setPositiveButton("GENERATE", new ActionClickListener10(this, spinClass, spinGrade, spinType, spinTerm, spinMonth, prefs, kind))
                .setNegativeButton("CANCEL", null)
                .show();
    }

    /**
     * Builds the report named by code (BEST_ALL, TOP_10, PASS_RATE ...) for the scope on a
     * background thread (AssessmentTask). PASS_RATE first asks for the pass mark when none is
     * given.
     */
    public final void generateReport(MissingMarksFilter filter, String code, double threshold) {
        if ("PASS_RATE".equals(code) && threshold <= 0) {
            EditText input = new EditText(this);
            input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            input.setText("50");
            new AlertDialog.Builder(this)
                    .setTitle("PASS MARK (%)")
                    .setView(input)
                    .setPositiveButton("GENERATE", new DialogActionHandler(this, input, filter))
                    .setNegativeButton("CANCEL", null)
                    .show();
            return;
        }
        ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Generating report…");
        pd.setCancelable(false);
        pd.show();
        new Thread(new AssessmentTask(this, code, filter, threshold, pd), "assess-report").start();
    }

    // ── Labels and messages ─────────────────────────────────────────────────

    public final TextView createLabel(String text) {
        TextView label = new TextView(this);
        label.setText(text);
        label.setTextSize(10f);
        label.setTypeface(null, Typeface.BOLD);
        label.setTextColor(Color.parseColor("#803932"));
        label.setPadding(0, 16, 0, 4);
        return label;
    }

    public final TextView createFieldLabel(String text) {
        TextView label = new TextView(this);
        label.setText(text);
        label.setTextSize(10f);
        label.setTypeface(null, Typeface.BOLD);
        label.setTextColor(Color.parseColor("#5A5A5A"));
        label.setPadding(0, 12, 0, 2);
        return label;
    }

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public final void showMessage(String message) {
        showToast(message);
    }

    /** Sends exportFile to another app (WhatsApp, mail ...). */
    public final void sharePdf() {
        if (exportFile == null || !exportFile.exists()) {
            showToast("Report file was not found on disk.");
            return;
        }
        try {
            Uri uri = FileProvider.getUriForFile(this, PROVIDER, exportFile);
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("application/pdf");
            send.putExtra(Intent.EXTRA_STREAM, uri);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(send, "Share report"));
        } catch (Exception e) {
            showToast("Share failed: " + e.getMessage());
        }
    }

    // ── Static helpers ──────────────────────────────────────────────────────

    public static int unitForPercentage(double pct) {
        return gradeFromPercent(pct);
    }

    /** The unit of a percentage: 1 (75 and above) to 9 (below 40); 6 (50 to 54) is a pass. */
    public static int gradeFromPercent(double pct) {
        if (pct >= 75) return 1;
        if (pct >= 70) return 2;
        if (pct >= 65) return 3;
        if (pct >= 60) return 4;
        if (pct >= 55) return 5;
        if (pct >= 50) return 6;
        if (pct >= 45) return 7;
        if (pct >= 40) return 8;
        return 9;
    }

    /** "END OF TERM EXAM" becomes "End Of Term Exam". */
    public static String formatType(String type) {
        if (type == null) return "";
        StringBuilder sb = new StringBuilder();
        boolean start = true;
        for (char ch : type.trim().toCharArray()) {
            sb.append(start ? Character.toUpperCase(ch) : Character.toLowerCase(ch));
            start = ch == ' ' || ch == '-' || ch == '/';
        }
        return sb.toString();
    }

    public static boolean containsIgnoreCase(List<String> list, String value) {
        return indexOfListIgnoreCase(list, value) >= 0;
    }

    public static int indexOfListIgnoreCase(List list, String value) {
        if (value == null) return -1;
        for (int i = 0; i < list.size(); i++) {
            if (value.trim().equalsIgnoreCase(String.valueOf(list.get(i)).trim())) return i;
        }
        return -1;
    }

    public static int indexOfArrayIgnoreCase(String[] array, String value) {
        if (value == null) return -1;
        for (int i = 0; i < array.length; i++) {
            if (value.trim().equalsIgnoreCase(array[i])) return i;
        }
        return -1;
    }

    public static int indexInList(List list, String value) {
        return value == null ? -1 : list.indexOf(value);
    }

    public static int indexInArray(String[] array, String value) {
        if (value == null) return -1;
        for (int i = 0; i < array.length; i++) {
            if (value.equals(array[i])) return i;
        }
        return -1;
    }

    /** Letters, digits, spaces, _ and - only, at most 80 characters; blank gives "Student". */
    public static String sanitizeFileName(String name) {
        return REPORT_PREVIEW.sanitizeFileName(name);
    }

    private static String blankAsAll(String s) {
        return s == null || s.trim().isEmpty() ? "ALL" : s;
    }

    // ── Report data ─────────────────────────────────────────────────────────

    /** Every mark in the scope, with its assessment. */
    public final List<Score> loadScores(MissingMarksFilter f) {
        StringBuilder sql = new StringBuilder("SELECT m.student_name, a.class_name, a.grade, a.subject, a.assessment_name, a.assessment_type, "
                + "a.term, a.year, m.marks_obtained, a.max_marks, m.percentage "
                + "FROM assessment_marks m JOIN assessments a ON a.uuid=m.assessment_uuid "
                + "WHERE COALESCE(m.deleted,0)=0 AND COALESCE(a.deleted,0)=0");
        List<String> args = new ArrayList<String>();
        appendScope(sql, args, f, "a.");
        Cursor c = database.rawQuery(sql.toString(), args.toArray(new String[0]));
        List<Score> scores = new ArrayList<Score>();
        while (c.moveToNext()) {
            Score s = new Score();
            s.student = c.getString(0) == null ? "" : c.getString(0).trim();
            s.className = c.getString(1) == null ? "" : c.getString(1).trim();
            s.grade = c.getString(2) == null ? "" : c.getString(2).trim();
            s.subject = c.getString(3) == null ? "" : c.getString(3).trim().toUpperCase(Locale.US);
            s.name = c.getString(4);
            s.type = c.getString(5);
            s.term = c.getString(6);
            s.year = c.getString(7);
            s.marks = c.getDouble(8);
            s.max = c.getDouble(9);
            s.pct = c.getDouble(10);
            if (!s.student.isEmpty()) scores.add(s);
        }
        c.close();
        return scores;
    }

    /** Adds the scope's conditions on the assessments columns (prefix "a." or ""). */
    private void appendScope(StringBuilder sql, List<String> args, MissingMarksFilter f, String p) {
        if (!f.isAllTerms()) {
            sql.append(" AND ").append(p).append("term=?");
            args.add(f.term.trim());
        }
        if (f.year != null && !f.year.trim().isEmpty()) {
            sql.append(" AND ").append(p).append("year=?");
            args.add(f.year.trim());
        }
        if (f.subject != null && !f.subject.trim().isEmpty()) {
            sql.append(" AND UPPER(TRIM(").append(p).append("subject))=UPPER(?)");
            args.add(f.subject.trim());
        }
        if (f.grade != null && !f.grade.trim().isEmpty()) {
            sql.append(" AND UPPER(TRIM(").append(p).append("grade))=UPPER(?)");
            args.add(f.grade.trim());
        }
        if (f.className != null && !f.className.trim().isEmpty()) {
            sql.append(" AND UPPER(TRIM(").append(p).append("class_name))=UPPER(?)");
            args.add(f.className.trim());
        }
        if (f.assessmentType != null && !f.assessmentType.trim().isEmpty()) {
            sql.append(" AND ").append(p).append("assessment_type=?");
            args.add(f.assessmentType.trim());
        }
        if (f.month != null && !f.month.trim().isEmpty()) {
            sql.append(" AND CAST(COALESCE(").append(p).append("assessment_month,'0') AS INTEGER)=CAST(? AS INTEGER)");
            args.add(f.month.trim());
        }
    }

    /**
     * Each student's subject averages, overall average (the mean of the subject averages) and
     * aggregate (the units of the best six subjects, a missing subject counting 9), best first,
     * with positions (equal averages share one).
     */
    public final List<StudentResult> rankStudents(MissingMarksFilter f) {
        Map<String, StudentResult> byName = new LinkedHashMap<String, StudentResult>();
        for (Score s : loadScores(f)) {
            String key = s.student.toUpperCase(Locale.US);
            StudentResult r = byName.get(key);
            if (r == null) {
                r = new StudentResult();
                r.name = s.student;
                r.className = s.className;
                r.grade = s.grade;
                byName.put(key, r);
            }
            double[] sum = r.subjects.get(s.subject);
            if (sum == null) {
                sum = new double[2];
                r.subjects.put(s.subject, sum);
            }
            sum[0] += s.pct;
            sum[1] += 1;
        }
        List<StudentResult> list = new ArrayList<StudentResult>(byName.values());
        for (StudentResult r : list) {
            double total = 0;
            List<Integer> units = new ArrayList<Integer>();
            for (String subject : r.subjects.keySet()) {
                double avg = r.subjectAverage(subject);
                total += avg;
                units.add(gradeFromPercent(avg));
            }
            r.average = r.subjects.isEmpty() ? 0 : total / r.subjects.size();
            Collections.sort(units);
            int aggregate = 0;
            for (int i = 0; i < 6; i++) {
                aggregate += i < units.size() ? units.get(i) : 9;
            }
            r.aggregate = aggregate;
        }
        Collections.sort(list, new Comparator<StudentResult>() {
            @Override
            public int compare(StudentResult a, StudentResult b) {
                return Double.compare(b.average, a.average);
            }
        });
        for (int i = 0; i < list.size(); i++) {
            StudentResult r = list.get(i);
            r.position = (i > 0 && Math.abs(list.get(i - 1).average - r.average) < 0.0001) ? list.get(i - 1).position : i + 1;
        }
        return list;
    }

    private List<StudentResult> requireResults(MissingMarksFilter f) {
        List<StudentResult> list = rankStudents(f);
        if (list.isEmpty()) {
            throw new IllegalStateException("No marks match this scope.");
        }
        return list;
    }

    /** The school's report file, the one the viewer (PDF_VIEWX) opens. */
    public final File teachersFile() {
        return new File(getDatabaseFolder(), prefs.getString("SCHOOL", "") + "_TEACHERS.pdf");
    }

    private String[] resultRow(StudentResult r) {
        return new String[]{String.valueOf(r.position), r.name, r.className, String.valueOf(r.subjects.size()),
                String.format(Locale.US, "%.1f%%", r.average), String.valueOf(r.aggregate), String.valueOf(gradeFromPercent(r.average))};
    }

    private static final String[] RESULT_HEADERS = {"Pos", "Student", "Class", "Subjects", "Average", "Aggregate", "Unit"};
    private static final float[] RESULT_WIDTHS = {1f, 5f, 2.2f, 1.6f, 2f, 2f, 1.2f};

    /** Writes one table of students to file; exportFile then names it. */
    private void writeResults(File file, String title, MissingMarksFilter f, List<StudentResult> rows, List<String> summary) throws Exception {
        List<String[]> table = new ArrayList<String[]>();
        for (StudentResult r : rows) {
            table.add(resultRow(r));
        }
        TeacherReportPdf.write(file, false, schoolName, title, f.describe(), RESULT_HEADERS, RESULT_WIDTHS, table, summary, teacherName);
        exportFile = file;
    }

    private List<String> scopeSummary(List<StudentResult> all) {
        List<String> summary = new ArrayList<String>();
        double sum = 0;
        for (StudentResult r : all) sum += r.average;
        summary.add(all.size() + " students    Class average: " + String.format(Locale.US, "%.1f%%", all.isEmpty() ? 0 : sum / all.size()));
        return summary;
    }

    // ── Reports (AssessmentTask, BackgroundTask4, BackgroundTask6, BulkAssessmentTask) ─────

    /** The best student of each class, all subjects combined. */
    public final void rankStudentsByAverage(MissingMarksFilter f) throws Exception {
        List<StudentResult> all = requireResults(f);
        Map<String, StudentResult> best = new TreeMap<String, StudentResult>();
        for (StudentResult r : all) {
            if (!best.containsKey(r.className)) best.put(r.className, r);
        }
        writeResults(teachersFile(), "BEST STUDENT — ALL SUBJECTS COMBINED", f, new ArrayList<StudentResult>(best.values()), scopeSummary(all));
    }

    /** The best student in each subject. */
    public final void topStudentPerSubject(MissingMarksFilter f) throws Exception {
        List<StudentResult> all = requireResults(f);
        Set<String> subjects = new TreeSet<String>();
        for (StudentResult r : all) subjects.addAll(r.subjects.keySet());
        List<String[]> rows = new ArrayList<String[]>();
        for (String subject : subjects) {
            StudentResult best = null;
            for (StudentResult r : all) {
                double avg = r.subjectAverage(subject);
                if (avg >= 0 && (best == null || avg > best.subjectAverage(subject))) best = r;
            }
            if (best != null) {
                double avg = best.subjectAverage(subject);
                rows.add(new String[]{subject, best.name, best.className, String.format(Locale.US, "%.1f%%", avg), String.valueOf(gradeFromPercent(avg))});
            }
        }
        File out = teachersFile();
        TeacherReportPdf.write(out, false, schoolName, "BEST STUDENT PER SUBJECT", f.describe(),
                new String[]{"Subject", "Student", "Class", "Average", "Unit"}, new float[]{4f, 5f, 2f, 2f, 1.2f}, rows, scopeSummary(all), teacherName);
        exportFile = out;
    }

    public final void reportTopStudents(MissingMarksFilter f) throws Exception {
        List<StudentResult> all = requireResults(f);
        writeResults(teachersFile(), "TOP 10 STUDENTS", f, all.subList(0, Math.min(10, all.size())), scopeSummary(all));
    }

    /** The student at position rank, subject by subject. */
    public final void reportByRank(MissingMarksFilter f, int rank) throws Exception {
        List<StudentResult> all = requireResults(f);
        if (rank > all.size()) {
            throw new IllegalStateException("Only " + all.size() + " student(s) in this scope.");
        }
        StudentResult r = all.get(rank - 1);
        writeStudentDetail(teachersFile(), "NUMBER " + rank + " STUDENT: " + r.name, f, r, all.size());
    }

    private void writeStudentDetail(File out, String title, MissingMarksFilter f, StudentResult r, int of) throws Exception {
        List<String[]> rows = new ArrayList<String[]>();
        for (String subject : r.subjects.keySet()) {
            double avg = r.subjectAverage(subject);
            int unit = gradeFromPercent(avg);
            rows.add(new String[]{subject, String.format(Locale.US, "%.1f%%", avg), String.valueOf(unit), REPORT_PREVIEW.ratingForLevel(unit)});
        }
        List<String> summary = new ArrayList<String>();
        summary.add("Student: " + r.name + "    Class: " + r.className);
        summary.add("Average: " + String.format(Locale.US, "%.1f%%", r.average) + "    Aggregate: " + r.aggregate + " units    Position: " + r.position + " of " + of);
        TeacherReportPdf.write(out, false, schoolName, title, f.describe(),
                new String[]{"Subject", "Average", "Unit", "Rating"}, new float[]{5f, 2f, 1.2f, 3f}, rows, summary, teacherName);
        exportFile = out;
    }

    /** The bottom ten, weakest first. */
    public final void lowestPerformers(MissingMarksFilter f) throws Exception {
        List<StudentResult> all = requireResults(f);
        List<StudentResult> bottom = new ArrayList<StudentResult>(all.subList(Math.max(0, all.size() - 10), all.size()));
        Collections.reverse(bottom);
        writeResults(teachersFile(), "LOWEST PERFORMERS (BOTTOM 10)", f, bottom, scopeSummary(all));
    }

    /** The share of students whose subject average reaches threshold, per subject and overall. */
    public final void reportPassRate(MissingMarksFilter f, double threshold) throws Exception {
        List<StudentResult> all = requireResults(f);
        Set<String> subjects = new TreeSet<String>();
        for (StudentResult r : all) subjects.addAll(r.subjects.keySet());
        List<String[]> rows = new ArrayList<String[]>();
        for (String subject : subjects) {
            int sat = 0;
            int passed = 0;
            for (StudentResult r : all) {
                double avg = r.subjectAverage(subject);
                if (avg < 0) continue;
                sat++;
                if (avg >= threshold) passed++;
            }
            rows.add(new String[]{subject, String.valueOf(sat), String.valueOf(passed), String.valueOf(sat - passed),
                    String.format(Locale.US, "%.1f%%", sat == 0 ? 0 : passed * 100.0 / sat)});
        }
        int overall = 0;
        for (StudentResult r : all) if (r.average >= threshold) overall++;
        List<String> summary = new ArrayList<String>();
        summary.add("Pass mark: " + String.format(Locale.US, "%.0f%%", threshold));
        summary.add("Overall: " + overall + " of " + all.size() + " students pass ("
                + String.format(Locale.US, "%.1f%%", overall * 100.0 / all.size()) + ")");
        File out = teachersFile();
        TeacherReportPdf.write(out, false, schoolName, "PASS RATE SIMULATOR", f.describe(),
                new String[]{"Subject", "Students", "Passed", "Failed", "Pass rate"}, new float[]{5f, 2f, 2f, 2f, 2f}, rows, summary, teacherName);
        exportFile = out;
    }

    /** The class average, highest and lowest per subject. */
    public final void subjectAverages(MissingMarksFilter f) throws Exception {
        List<StudentResult> all = requireResults(f);
        Set<String> subjects = new TreeSet<String>();
        for (StudentResult r : all) subjects.addAll(r.subjects.keySet());
        List<String[]> rows = new ArrayList<String[]>();
        for (String subject : subjects) {
            double sum = 0;
            double hi = -1;
            double lo = 101;
            int n = 0;
            for (StudentResult r : all) {
                double avg = r.subjectAverage(subject);
                if (avg < 0) continue;
                sum += avg;
                hi = Math.max(hi, avg);
                lo = Math.min(lo, avg);
                n++;
            }
            double mean = n == 0 ? 0 : sum / n;
            rows.add(new String[]{subject, String.valueOf(n), String.format(Locale.US, "%.1f%%", mean),
                    String.format(Locale.US, "%.1f%%", hi), String.format(Locale.US, "%.1f%%", lo), String.valueOf(gradeFromPercent(mean))});
        }
        File out = teachersFile();
        TeacherReportPdf.write(out, false, schoolName, "CLASS AVERAGE PER SUBJECT", f.describe(),
                new String[]{"Subject", "Students", "Average", "Highest", "Lowest", "Unit"}, new float[]{5f, 2f, 2f, 2f, 2f, 1.2f}, rows, scopeSummary(all), teacherName);
        exportFile = out;
    }

    /** How many students' overall averages fall in each unit. */
    public final void gradeDistribution(MissingMarksFilter f) throws Exception {
        List<StudentResult> all = requireResults(f);
        int[] counts = new int[10];
        for (StudentResult r : all) counts[gradeFromPercent(r.average)]++;
        String[] bands = {"", "75 - 100", "70 - 74", "65 - 69", "60 - 64", "55 - 59", "50 - 54", "45 - 49", "40 - 44", "0 - 39"};
        List<String[]> rows = new ArrayList<String[]>();
        for (int unit = 1; unit <= 9; unit++) {
            rows.add(new String[]{String.valueOf(unit), bands[unit], REPORT_PREVIEW.ratingForLevel(unit), String.valueOf(counts[unit]),
                    String.format(Locale.US, "%.1f%%", counts[unit] * 100.0 / all.size())});
        }
        File out = teachersFile();
        TeacherReportPdf.write(out, false, schoolName, "GRADE DISTRIBUTION", f.describe(),
                new String[]{"Unit", "Marks %", "Rating", "Students", "Share"}, new float[]{1.2f, 2f, 3f, 2f, 2f}, rows, scopeSummary(all), teacherName);
        exportFile = out;
    }

    /** Students whose overall average is below 50%, with their weakest subject. */
    public final void reportStudentsAtRisk(MissingMarksFilter f) throws Exception {
        List<StudentResult> all = requireResults(f);
        List<String[]> rows = new ArrayList<String[]>();
        for (StudentResult r : all) {
            if (r.average >= 50) continue;
            String weakest = "";
            double low = 101;
            for (String subject : r.subjects.keySet()) {
                if (r.subjectAverage(subject) < low) {
                    low = r.subjectAverage(subject);
                    weakest = subject;
                }
            }
            rows.add(new String[]{String.valueOf(r.position), r.name, r.className, String.format(Locale.US, "%.1f%%", r.average),
                    weakest + String.format(Locale.US, " (%.0f%%)", low)});
        }
        List<String> summary = scopeSummary(all);
        summary.add(rows.size() + " student(s) below 50%.");
        File out = teachersFile();
        TeacherReportPdf.write(out, false, schoolName, "STUDENTS AT RISK (BELOW 50%)", f.describe(),
                new String[]{"Pos", "Student", "Class", "Average", "Weakest subject"}, new float[]{1f, 5f, 2f, 2f, 4f}, rows, summary, teacherName);
        exportFile = out;
    }

    public final void fullMeritList(MissingMarksFilter f) throws Exception {
        List<StudentResult> all = requireResults(f);
        writeResults(teachersFile(), "FULL MERIT LIST", f, all, scopeSummary(all));
    }

    /**
     * Students of the scope's classes without a mark for one of the scope's assessments, with
     * the assessments they miss.
     */
    public final void reportMissingMarks(MissingMarksFilter f) throws Exception {
        StringBuilder sql = new StringBuilder("SELECT uuid, UPPER(TRIM(class_name)), subject, assessment_name FROM assessments WHERE COALESCE(deleted,0)=0");
        List<String> args = new ArrayList<String>();
        appendScope(sql, args, f, "");
        sql.append(" ORDER BY subject, assessment_name");
        Map<String, List<String[]>> byClass = new TreeMap<String, List<String[]>>();
        Cursor c = database.rawQuery(sql.toString(), args.toArray(new String[0]));
        while (c.moveToNext()) {
            String cls = c.getString(1) == null ? "" : c.getString(1);
            List<String[]> list = byClass.get(cls);
            if (list == null) {
                list = new ArrayList<String[]>();
                byClass.put(cls, list);
            }
            list.add(new String[]{c.getString(0), c.getString(2) + " - " + c.getString(3)});
        }
        c.close();
        if (byClass.isEmpty()) {
            throw new IllegalStateException("No assessments match this scope.");
        }
        List<String[]> rows = new ArrayList<String[]>();
        for (Map.Entry<String, List<String[]>> e : byClass.entrySet()) {
            List<String> students = new ArrayList<String>();
            Cursor s = database.rawQuery("SELECT TRIM(fullname) FROM students WHERE COALESCE(deleted,0)=0 AND UPPER(TRIM(class_name))=? ORDER BY fullname",
                    new String[]{e.getKey()});
            while (s.moveToNext()) students.add(s.getString(0));
            s.close();
            for (String student : students) {
                List<String> missing = new ArrayList<String>();
                for (String[] a : e.getValue()) {
                    Cursor m = database.rawQuery("SELECT 1 FROM assessment_marks WHERE assessment_uuid=? AND UPPER(TRIM(student_name))=UPPER(?) AND COALESCE(deleted,0)=0 LIMIT 1",
                            new String[]{a[0], student});
                    if (!m.moveToFirst()) missing.add(a[1]);
                    m.close();
                }
                if (!missing.isEmpty()) {
                    rows.add(new String[]{String.valueOf(rows.size() + 1), student, e.getKey(), String.valueOf(missing.size()), join(missing)});
                }
            }
        }
        List<String> summary = new ArrayList<String>();
        summary.add(rows.size() + " student(s) with missing marks.");
        File out = teachersFile();
        TeacherReportPdf.write(out, false, schoolName, "STUDENTS WITH MISSING MARKS", f.describe(),
                new String[]{"No.", "Student", "Class", "Missing", "Assessments"}, new float[]{1f, 4f, 2f, 1.5f, 7f}, rows, summary, teacherName);
        exportFile = out;
    }

    private static String join(List<String> items) {
        StringBuilder sb = new StringBuilder();
        for (String s : items) {
            if (sb.length() > 0) sb.append("; ");
            sb.append(s);
        }
        return sb.toString();
    }

    /** Students with unit 1 in six subjects, the perfect aggregate of 6. */
    public final void reportSixUnits(MissingMarksFilter f) throws Exception {
        List<StudentResult> all = requireResults(f);
        List<StudentResult> six = new ArrayList<StudentResult>();
        for (StudentResult r : all) {
            if (r.aggregate == 6) six.add(r);
        }
        List<String> summary = scopeSummary(all);
        summary.add(six.size() + " student(s) with 6 units.");
        writeResults(teachersFile(), "STUDENTS WITH 6 UNITS", f, six, summary);
    }

    /** All students by aggregate, fewest units first; equal aggregates by average. */
    public final void rankStudentsByUnits(MissingMarksFilter f) throws Exception {
        List<StudentResult> all = new ArrayList<StudentResult>(requireResults(f));
        Collections.sort(all, new Comparator<StudentResult>() {
            @Override
            public int compare(StudentResult a, StudentResult b) {
                if (a.aggregate != b.aggregate) return a.aggregate - b.aggregate;
                return Double.compare(b.average, a.average);
            }
        });
        for (int i = 0; i < all.size(); i++) {
            StudentResult r = all.get(i);
            r.position = (i > 0 && all.get(i - 1).aggregate == r.aggregate) ? all.get(i - 1).position : i + 1;
        }
        writeResults(teachersFile(), "BEST STUDENTS — RANKED BY UNITS", f, all, scopeSummary(all));
    }

    /** Each student's unit in every subject and the aggregate, in merit order. */
    public final void reportBook(MissingMarksFilter f) throws Exception {
        List<StudentResult> all = requireResults(f);
        Set<String> subjectSet = new TreeSet<String>();
        for (StudentResult r : all) subjectSet.addAll(r.subjects.keySet());
        List<String> subjects = new ArrayList<String>(subjectSet);
        String[] headers = new String[subjects.size() + 3];
        float[] widths = new float[headers.length];
        headers[0] = "Pos";
        widths[0] = 1f;
        headers[1] = "Student";
        widths[1] = 5f;
        for (int i = 0; i < subjects.size(); i++) {
            headers[i + 2] = subjects.get(i);
            widths[i + 2] = 2f;
        }
        headers[headers.length - 1] = "Aggregate";
        widths[widths.length - 1] = 2f;
        List<String[]> rows = new ArrayList<String[]>();
        for (StudentResult r : all) {
            String[] row = new String[headers.length];
            row[0] = String.valueOf(r.position);
            row[1] = r.name;
            for (int i = 0; i < subjects.size(); i++) {
                double avg = r.subjectAverage(subjects.get(i));
                row[i + 2] = avg < 0 ? "-" : String.valueOf(gradeFromPercent(avg));
            }
            row[row.length - 1] = String.valueOf(r.aggregate);
            rows.add(row);
        }
        File out = teachersFile();
        TeacherReportPdf.write(out, true, schoolName, "REPORT BOOK — UNITS PER SUBJECT", f.describe(), headers, widths, rows, scopeSummary(all), teacherName);
        exportFile = out;
    }

    /** The top count students, written to fileName for sharing. */
    public final void generateTopStudentsReport(MissingMarksFilter f, int count, String title, String fileName) throws Exception {
        List<StudentResult> all = requireResults(f);
        writeResults(new File(getDatabaseFolder(), fileName), title, f, all.subList(0, Math.min(count, all.size())), scopeSummary(all));
    }

    /** Students below 50%, written to fileName for sharing. */
    public final void poorPerformersReport(MissingMarksFilter f, String fileName) throws Exception {
        List<StudentResult> all = requireResults(f);
        List<StudentResult> poor = new ArrayList<StudentResult>();
        for (StudentResult r : all) {
            if (r.average < 50) poor.add(r);
        }
        List<String> summary = scopeSummary(all);
        summary.add(poor.size() + " student(s) below 50%.");
        writeResults(new File(getDatabaseFolder(), fileName), "POOR PERFORMING STUDENTS", f, poor, summary);
    }

    /** The best student's results, written to fileName for sharing. */
    public final void bestStudentDetail(MissingMarksFilter f, String fileName) throws Exception {
        List<StudentResult> all = requireResults(f);
        StudentResult best = all.get(0);
        writeStudentDetail(new File(getDatabaseFolder(), fileName), "BEST STUDENT: " + best.name, f, best, all.size());
    }

    /** The students of the scope's class and grade, from the register. */
    public final List<String> queryStudentNames(MissingMarksFilter f) {
        StringBuilder sql = new StringBuilder("SELECT TRIM(fullname) FROM students WHERE COALESCE(deleted,0)=0 AND TRIM(COALESCE(fullname,''))<>''");
        List<String> args = new ArrayList<String>();
        if (f.className != null && !f.className.trim().isEmpty()) {
            sql.append(" AND UPPER(TRIM(class_name))=UPPER(?)");
            args.add(f.className.trim());
        }
        if (f.grade != null && !f.grade.trim().isEmpty()) {
            sql.append(" AND UPPER(TRIM(grade))=UPPER(?)");
            args.add(f.grade.trim());
        }
        sql.append(" ORDER BY class_name, fullname");
        List<String> names = new ArrayList<String>();
        Cursor c = database.rawQuery(sql.toString(), args.toArray(new String[0]));
        while (c.moveToNext()) {
            if (!names.contains(c.getString(0))) names.add(c.getString(0));
        }
        c.close();
        return names;
    }

    /**
     * One student's report card into exportFile and the viewer's file; protect locks it with the
     * student's ID when Student ID Security is on.
     */
    public final void generateStudentReport(MissingMarksFilter f, String name, boolean protect) throws Exception {
        File out = new File(new File(getDatabaseFolder(), "Report Cards"), sanitizeFileName(name) + " Report Card.pdf");
        writeStudentReport(f, name, out, protect);
        REPORT_PREVIEW.copyFile(out, teachersFile());
        exportFile = out;
    }

    /** A report card locked as the Student ID Security setting says (used for bulk reports). */
    public final void writeStudentReport(MissingMarksFilter f, String name, File out) throws Exception {
        writeStudentReport(f, name, out, true);
    }

    public final void writeStudentReport(MissingMarksFilter f, String name, File out, boolean protect) throws Exception {
        MissingMarksFilter classScope = new MissingMarksFilter(f);
        String cls = "";
        String grade = "";
        Cursor c = database.rawQuery("SELECT COALESCE(class_name,''), COALESCE(grade,'') FROM students WHERE UPPER(TRIM(fullname))=UPPER(TRIM(?)) AND COALESCE(deleted,0)=0 ORDER BY id DESC LIMIT 1",
                new String[]{name});
        if (c.moveToFirst()) {
            cls = c.getString(0).trim();
            grade = c.getString(1).trim();
        }
        c.close();
        if (!cls.isEmpty()) classScope.className = cls;
        List<StudentResult> classResults = rankStudents(classScope);
        StudentResult me = null;
        for (StudentResult r : classResults) {
            if (r.name.equalsIgnoreCase(name.trim())) me = r;
        }
        if (me == null) {
            throw new IllegalStateException("No marks for " + name + " in this period.");
        }

        Document doc = TeacherReportPdf.open(out, false);
        try {
            TeacherReportPdf.heading(doc, schoolName, "REPORT CARD", f.describe());
            PdfPTable info = TeacherReportPdf.table(new String[]{"Student", "Class", "Grade", "Position"}, new float[]{5f, 2f, 2f, 2f});
            TeacherReportPdf.row(info, 4, new String[]{me.name, cls, grade, me.position + " of " + classResults.size()});
            doc.add(info);
            doc.add(new Paragraph(" "));
            PdfPTable marks = TeacherReportPdf.table(new String[]{"Subject", "Average", "Unit", "Rating"}, new float[]{5f, 2f, 1.2f, 3f});
            List<String> strong = new ArrayList<String>();
            List<String> weak = new ArrayList<String>();
            for (String subject : me.subjects.keySet()) {
                double avg = me.subjectAverage(subject);
                int unit = gradeFromPercent(avg);
                if (unit <= 2) strong.add(subject);
                else if (unit >= 7) weak.add(subject);
                TeacherReportPdf.row(marks, 4, new String[]{subject, String.format(Locale.US, "%.1f%%", avg), String.valueOf(unit), REPORT_PREVIEW.ratingForLevel(unit)});
            }
            doc.add(marks);
            List<String> summary = new ArrayList<String>();
            summary.add("Average: " + String.format(Locale.US, "%.1f%%", me.average) + "    Aggregate: " + me.aggregate + " units");
            StringBuilder comment = new StringBuilder("Teacher's comment: ");
            if (!strong.isEmpty()) comment.append("Strong in ").append(join(strong)).append(". ");
            if (!weak.isEmpty()) comment.append("Needs more support in ").append(join(weak)).append(". ");
            if (strong.isEmpty() && weak.isEmpty()) comment.append("Steady work across the subjects. ");
            summary.add(comment.toString().trim());
            TeacherReportPdf.footer(doc, summary, teacherName);
        } finally {
            doc.close();
        }
        if (protect) {
            lockReportCard(out, name);
        }
    }

    /**
     * With Student ID Security on the card opens only with the student's ID; otherwise it opens
     * freely and only changes need a random owner password.
     */
    public final void lockReportCard(File pdf, String name) throws Exception {
        String userPassword = isStudentIdSecurityOn() ? getStudentId(name) : "";
        String ownerPassword = UUID.randomUUID().toString();
        PDDocument doc = PDDocument.load(pdf);
        try {
            AccessPermission permission = new AccessPermission();
            permission.setCanModify(false);
            StandardProtectionPolicy policy = new StandardProtectionPolicy(ownerPassword, userPassword, permission);
            policy.setEncryptionKeyLength(128);
            doc.protect(policy);
            File locked = new File(pdf.getPath() + ".enc");
            doc.save(locked);
            doc.close();
            doc = null;
            if (!pdf.delete() || !locked.renameTo(pdf)) {
                REPORT_PREVIEW.copyFile(locked, pdf);
                locked.delete();
            }
        } finally {
            if (doc != null) doc.close();
        }
    }
}
