package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import app.ui.ActionClickListener;
import app.ui.DatePickerListener3;
import app.ui.DatePickerListener4;
import app.ui.DatePickerClickListener2;
import app.ui.DateListBuilder;
import app.ui.ReportFilterListener;
import app.ui.DialogActionListener4;
import ui.EditEntryClickListener;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import q5.j2_2;
import q5.n2_2;

/**
 * Report screen that holds the open database, the current filter and header values, and the fixed
 * lookup lists used by its dialogs. Everything here builds its views in code, so no layout
 * resource is needed.
 */
public class REPORT_PREVIEW extends Activity implements n1.d_2, n1.c_2 {

    /**
     * The filter dialog puts "ALL TERMS" in front of these, so a term's spinner index is its
     * position here + 1.
     */
    public static final String[] TERMS = {"TERM 1", "TERM 2", "TERM 3"};

    public static final String[] YEARS = {
            "2025", "2026", "2027", "2028", "2029", "2030"
    };

    /**
     * Order matters: position + 1 is the month number kept in a filter's month field.
     */
    public static final String[] MONTHS = {
            "JANUARY", "FEBRUARY", "MARCH",
            "APRIL", "MAY", "JUNE",
            "JULY", "AUGUST", "SEPTEMBER",
            "OCTOBER", "NOVEMBER", "DECEMBER"
    };

    public SQLiteDatabase database;
    public String currentStudent = "";

    public final AtomicInteger generation  = new AtomicInteger(0);

    // Single background thread for report generation.
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Volatile so a change made on one thread is seen by the report-generation thread without
     * extra locking.
     */
    public volatile boolean cancelled = false;

    public int counter;
    public String defaultClass = "";
    public String defaultGrade =          "";
    public String selectedTerm =    "";
    public String selectedYear =    "";
    public String schoolName =      "";
    public String teacherName =     "";
    public String assessmentType =  "";
    public String classFilter     = "";
    public String subjectFilter      = "";
    public File tempFile;
    public File outputFile;

    public PDFView  pdfView;
    public View     emptyView;
    public View     contentView;
    public TextView firstLabel;
    public TextView secondLabel;
    public AutoCompleteTextView nameInput;
    public ArrayAdapter<String> adapter;

    /**
     * Appends the label cell and then the value cell, so in a two-column table they sit side by
     * side. A null value becomes an empty string so the cell still renders. Only the label cell
     * gets the j5.e_2.c fill, and both cells use the same padding of 6 to keep the row even.
     */
    public static void addPairRow(n2_2 table,
                                  String label,
                                  String value,
                                  j5.n_2 labelFont,
                                  j5.n_2 valueFont) {

        j2_2 labelCell = new j2_2(
                new j5.g0_2(label, labelFont)
        );

        j2_2 valueCell = new j2_2(
                new j5.g0_2(value == null ? "" : value, valueFont)
        );

        labelCell.Z = j5.e_2.c;

        labelCell.P(6);
        valueCell.P(6);

        table.a(labelCell);
        table.a(valueCell);
    }

    /**
     * Adds one grey-filled cell holding the text as given. Padding is 6, the same as addPairRow,
     * so grey rows line up with label/value rows.
     */
    public static void addGreyRow(n2_2 table,
                                  String text,
                                  j5.n_2 font) {

        j2_2 cell = new j2_2(
                new j5.g0_2(text, font)
        );

        cell.m0.g =
                1;

        cell.Z =
                new j5.e_2(
                        240,
                        240,
                        240,
                        255
                );

        cell.P(6);

        table.a(cell);
    }

    /**
     * Same shape as addGreyRow but with padding 8 and a paler fill (250 against 240), so these
     * rows read as lighter and slightly taller.
     */
    public static void addLightRow(n2_2 table,
                                   String text,
                                   j5.n_2 font) {

        j2_2 cell = new j2_2(
                new j5.g0_2(text, font)
        );

        cell.m0.g =
                1;

        cell.P(8);

        cell.Z =
                new j5.e_2(
                        250,
                        250,
                        250,
                        255
                );

        table.a(cell);
    }

    /**
     * Lets the user pick one or more installation days, then hands the list to the GENERATE &
     * SHARE action. The list always starts with today, so there is at least one date unless the
     * user removes it.
     */
    public final void showInstallDatesDialog() {
        // Default: single date = today
        final SimpleDateFormat iso  = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Locale.US keeps weekday and month names in English whatever the device language. Dates
        // are stored as ISO strings in the list and only formatted with this pattern for display.
        final SimpleDateFormat disp = new SimpleDateFormat("EEEE dd MMM yyyy", Locale.US);

        final ArrayList<String> dates = new ArrayList<>();
        dates.add(iso.format(new Date()));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(34, 22, 34, 10);

        // Header hint
        TextView hint = new TextView(this);
        hint.setText("Choose the day(s) parents should bring their children's phones for the STUDSYS installation.\n\nInstallation starts at 08:00 AM and may take 5–10 minutes per phone.");
        hint.setTextSize(12f);
        hint.setTextColor(Color.parseColor("#5A5A5A"));
        hint.setLineSpacing(1.15f, 1.15f);
        hint.setPadding(0, 0, 0, 12);
        root.addView(hint);
        LinearLayout datesContainer = new LinearLayout(this);
        datesContainer.setOrientation(LinearLayout.VERTICAL);

        // Self-referential runnable so each remove button can re-render the list
        final Runnable[] renderer = new Runnable[1];
        // The one-element array is passed in before it is filled, so the builder and its remove
        // buttons can call renderer[0] to redraw the list. It must be assigned before run() and
        // before the add button's listener is created.
        renderer[0] = new DateListBuilder(this, datesContainer, dates, disp, iso, renderer, 0);

        renderer[0].run();
        root.addView(datesContainer);

        // "+ ADD ANOTHER DAY" button
        Button addBtn = new Button(this);
        addBtn.setText("+  ADD ANOTHER DAY");
        addBtn.setAllCaps(true);
        addBtn.setTextSize(11f);
        LinearLayout.LayoutParams blp =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        blp.topMargin = 12;
        addBtn.setLayoutParams(blp);
        // The add listener shares the same dates list and renderer, so a picked day shows up at
        // once through the same redraw.
        addBtn.setOnClickListener(new DatePickerListener3(this, iso, dates, renderer, 0));
        root.addView(addBtn);

        ScrollView sv = new ScrollView(this);
        sv.addView(root);

        // Not cancelable, so the dialog closes only through its two buttons. CANCEL has no
        // listener and just dismisses it, leaving the dates unused.
        new AlertDialog.Builder(this)
                .setTitle("STUDSYS FLIER — INSTALLATION DATES")
                .setView(sv)
                .setCancelable(false)
                .setPositiveButton("GENERATE & SHARE", new DialogActionListener4(this, dates))
                .setNegativeButton("CANCEL", null)
                .show();
    }

    // ═════════════════════════════════════════════════════════════════════════
    // FILTER DIALOG
    // ═════════════════════════════════════════════════════════════════════════

    /**
     * showFilterDialog — advanced filter for the teacher's report generation.
     *
     * Allows teacher to narrow down which results are included:
     *   - Term
     *   - Year
     *   - Subject
     *   - Grade
     *   - Class
     *   - Assessment Type
     *   - Month
     *   - Custom date range
     *
     * The "ALL" option always appears first in each dropdown so no filter is applied.
     *
     * @param current  existing filter state (populated so the dialog reopens with
     *                 previous selections)
     * @param onApply  called with the completed filter when teacher taps GENERATE
     */
    public final void showFilterDialog(final ReportFilter current, final FilterCallback2 onApply) {
        // Build a local working copy so CANCEL doesn't mutate anything
        final ReportFilter draft = new ReportFilter();
        // Every field is copied, so the spinners and date pickers write only to draft. CANCEL then
        // leaves current untouched.
        draft.term           = current.term;
        draft.year         = current.year;
        draft.subject         = current.subject;
        draft.grade           = current.grade;
        draft.className         = current.className;
        draft.assessmentType    = current.assessmentType;
        draft.month        = current.month;
        draft.dateFrom     = current.dateFrom;
        draft.dateTo       = current.dateTo;

        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(44, 24, 44, 10);

        // ── TERM ──────────────────────────────────────────────────────────────
        form.addView(createLabelView("TERM"));
        Spinner spTerm = new Spinner(this);
        ArrayList<String> termList = new ArrayList<>();
        termList.add("ALL TERMS");
        Collections.addAll(termList, TERMS);
        ArrayAdapter<String> termAdp = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, termList);
        termAdp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTerm.setAdapter(termAdp);
        form.addView(spTerm);

        // ── YEAR ──────────────────────────────────────────────────────────────
        form.addView(createLabelView("YEAR"));
        Spinner spYear = new Spinner(this);
        // YEARS has no "ALL" entry. If draft.year is not in the list, the spinner stays on its
        // first entry.
        ArrayAdapter<String> yearAdp = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, YEARS);
        yearAdp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spYear.setAdapter(yearAdp);
        form.addView(spYear);

        // ── SUBJECT ───────────────────────────────────────────────────────────
        form.addView(createLabelView("SUBJECT"));
        Spinner spSubject = new Spinner(this);
        ArrayList<String> subjectList = new ArrayList<>();
        subjectList.add("ALL SUBJECTS");
        // Load from DB
        Cursor subCur = null;
        try {
            // DISTINCT runs on the raw text, so " MATHS" and "MATHS" both come back. The loop
            // trims each value and skips duplicates to collapse them.
            subCur = database.rawQuery(
                    "SELECT DISTINCT subject FROM assessments WHERE subject IS NOT NULL " +
                            "  AND TRIM(subject)<>'' AND COALESCE(deleted,0)=0 ORDER BY subject", null);
            while (subCur != null && subCur.moveToNext()) {
                String v = subCur.getString(0);
                if (v != null && !v.trim().isEmpty() && !subjectList.contains(v.trim()))
                    subjectList.add(v.trim());
            }
        } catch (Exception ignored) {
        } finally {
            if (subCur != null) subCur.close();
        }
        // Fall back to the built-in subjects when none are recorded
        if (subjectList.size() == 1) {
            for (String s : SUBJECTS) if (!subjectList.contains(s)) subjectList.add(s);
        }
        ArrayAdapter<String> subjectAdp = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, subjectList);
        subjectAdp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSubject.setAdapter(subjectAdp);
        form.addView(spSubject);

        // ── GRADE ─────────────────────────────────────────────────────────────
        form.addView(createLabelView("GRADE / LEVEL"));
        Spinner spGrade = new Spinner(this);
        ArrayList<String> gradeList = new ArrayList<>();
        gradeList.add("ALL");
        gradeList.addAll(queryDistinctColumn("grade"));
        ArrayAdapter<String> gradeAdp = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, gradeList);
        gradeAdp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spGrade.setAdapter(gradeAdp);
        form.addView(spGrade);

        // ── CLASS ─────────────────────────────────────────────────────────────
        form.addView(createLabelView("CLASS"));
        Spinner spClass = new Spinner(this);
        ArrayList<String> classList = new ArrayList<>();
        classList.add("ALL");
        classList.addAll(queryDistinctColumn("class_name"));
        ArrayAdapter<String> classAdp = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, classList);
        classAdp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spClass.setAdapter(classAdp);
        form.addView(spClass);

        // ── ASSESSMENT TYPE ───────────────────────────────────────────────────
        form.addView(createLabelView("ASSESSMENT TYPE"));
        Spinner spType = new Spinner(this);
        ArrayList<String> typeList = new ArrayList<>();
        typeList.add("ALL TYPES");
        typeList.addAll(listAssessmentTypes());
        ArrayAdapter<String> typeAdp = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, typeList);
        typeAdp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spType.setAdapter(typeAdp);
        form.addView(spType);

        // ── MONTH ─────────────────────────────────────────────────────────────
        form.addView(createLabelView("MONTH"));
        Spinner spMonth = new Spinner(this);
        ArrayList<String> monthList = new ArrayList<>();
        monthList.add("ALL MONTHS");
        Collections.addAll(monthList, MONTHS);
        ArrayAdapter<String> monthAdp = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, monthList);
        monthAdp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spMonth.setAdapter(monthAdp);
        form.addView(spMonth);

        // ── CUSTOM DATE RANGE ─────────────────────────────────────────────────
        final SimpleDateFormat dateFmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // One-element arrays so the picker and clear listeners can write the chosen dates back. An
        // empty string means no bound and shows as "ALL TIME".
        final String[] dateFrom = {draft.dateFrom != null ? draft.dateFrom : ""};
        final String[] dateTo   = {draft.dateTo   != null ? draft.dateTo   : ""};

        form.addView(createLabelView("FROM DATE  (custom range)"));
        final TextView tvFrom = new TextView(this);
        tvFrom.setTextSize(13f);
        tvFrom.setTextColor(Color.parseColor("#1976D2"));
        tvFrom.setPadding(24, 26, 24, 26);
        tvFrom.setBackgroundColor(Color.parseColor("#F5F5F5"));
        tvFrom.setText(dateFrom[0].isEmpty() ? "ALL TIME  —  tap to pick" : ("FROM:  " + dateFrom[0]));
        tvFrom.setOnClickListener(new DatePickerListener4(this, dateFrom, dateFmt, tvFrom));
        form.addView(tvFrom);

        form.addView(createLabelView("TO DATE  (custom range)"));
        final TextView tvTo = new TextView(this);
        tvTo.setTextSize(13f);
        tvTo.setTextColor(Color.parseColor("#1976D2"));
        tvTo.setPadding(24, 26, 24, 26);
        tvTo.setBackgroundColor(Color.parseColor("#F5F5F5"));
        tvTo.setText(dateTo[0].isEmpty() ? "ALL TIME  —  tap to pick" : ("TO:  " + dateTo[0]));
        tvTo.setOnClickListener(new DatePickerClickListener2(this, dateTo, dateFmt, tvTo, 1));
        form.addView(tvTo);

        TextView tvClearDates = new TextView(this);
        tvClearDates.setText("CLEAR DATE RANGE");
        tvClearDates.setTextSize(11f);
        tvClearDates.setTypeface(null, Typeface.BOLD);
        tvClearDates.setTextColor(Color.parseColor("#C62828"));
        tvClearDates.setPadding(24, 20, 24, 20);
        tvClearDates.setGravity(Gravity.CENTER);
        // Clears both date holders and their labels together, so a one-sided range can also be
        // removed.
        tvClearDates.setOnClickListener(new ActionClickListener(dateFrom, dateTo, tvFrom, tvTo));
        form.addView(tvClearDates);

        // ── Pre-select current values ─────────────────────────────────────────
        // Term + Year
        int ti = indexOfIgnoreCaseInList(termList,
                draft.isAllTerms() ? "ALL TERMS" : draft.term);
        if (ti >= 0) spTerm.setSelection(ti);

        int yi = indexOfIgnoreCase(YEARS, draft.year);
        if (yi >= 0) spYear.setSelection(yi);

        // Subject
        int si = (draft.subject != null && !draft.subject.isEmpty())
                ? indexOfIgnoreCaseInList(subjectList, draft.subject) : 0;
        spSubject.setSelection(si >= 0 ? si : 0);

        // Grade
        int gi = (draft.grade != null && !draft.grade.isEmpty())
                ? indexOfIgnoreCaseInList(gradeList, draft.grade) : 0;
        spGrade.setSelection(gi >= 0 ? gi : 0);

        // Class
        int ci = (draft.className != null && !draft.className.isEmpty())
                ? indexOfIgnoreCaseInList(classList, draft.className) : 0;
        spClass.setSelection(ci >= 0 ? ci : 0);

        // Type
        int tyi = indexOfIgnoreCaseInList(typeList,
                (draft.assessmentType != null && !draft.assessmentType.isEmpty()) ? draft.assessmentType : "ALL TYPES");
        if (tyi >= 0) spType.setSelection(tyi);

        // Month
        int mi = 0;
        if (draft.month != null && !draft.month.isEmpty()) {
            try {
                int mv = Integer.parseInt(draft.month);
                if (mv >= 1 && mv <= 12) mi = mv;
            } catch (Exception ignored) {
            }
        }
        spMonth.setSelection(mi);

        ScrollView sv = new ScrollView(this);
        sv.addView(form);

        new AlertDialog.Builder(this)
                .setTitle("REPORT FILTER")
                .setView(sv)
                .setCancelable(false)
                .setPositiveButton("GENERATE",
                        new ReportFilterListener(this, spTerm, draft, spYear, spSubject, spGrade, spClass, spType, spMonth, dateFrom, dateTo, onApply))
                .setNegativeButton("CANCEL", null)
                .show();
    }

    /**
     * Lists every recorded mark of one student; tapping an entry opens it for editing.
     */
    public final void showStudentEntries(String studentName) {
        ArrayList<MarkEntry> entries = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The name match ignores case and surrounding spaces, so "  tadiwa moyo" finds "TADIWA
            // MOYO". Rows soft-deleted in either table are left out. Year, term and date sort as
            // text, newest first.
            cursor = database.rawQuery(
                    "SELECT m.uuid, m.assessment_uuid,   COALESCE(a.assessment_name,''), COALESCE(a.subject,''),   COALESCE(a.assessment_type,''), COALESCE(a.term,''),   COALESCE(a.year,''), COALESCE(a.assessment_month,''),   COALESCE(a.assessment_date,''),   a.max_marks, m.marks_obtained, m.percentage FROM assessment_marks m JOIN assessments a ON a.uuid = m.assessment_uuid WHERE UPPER(TRIM(m.student_name)) = UPPER(TRIM(?))   AND COALESCE(m.deleted,0)=0   AND COALESCE(a.deleted,0)=0 ORDER BY a.year DESC, a.term DESC, a.assessment_date DESC",
                    new String[]{studentName});
            while (cursor != null && cursor.moveToNext()) {
                MarkEntry entry = new MarkEntry();
                entry.uuid = cursor.getString(0);
                // The assessment uuid is read but not kept; MarkEntry has no field for it.
                cursor.getString(1);
                entry.assessmentName = cursor.getString(2);
                entry.subject = cursor.getString(3);
                entry.assessmentType = cursor.getString(4);
                entry.term = cursor.getString(5);
                entry.year = cursor.getString(6);
                entry.month = cursor.getString(7);
                entry.date = cursor.getString(8);
                entry.maxMarks = cursor.getDouble(9);
                entry.marksObtained = cursor.getDouble(10);
                entry.percentage = cursor.getDouble(11);
                entries.add(entry);
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) cursor.close();
        }

        AlertDialog.Builder builder;
        if (entries.isEmpty()) {
            builder = new AlertDialog.Builder(this)
                    .setTitle("ENTRIES — " + displayName(studentName))
                    .setMessage("No marks recorded for " + studentName + " yet.")
                    .setPositiveButton("OK", null);
        } else {
            LinearLayout rows = new LinearLayout(this);
            rows.setOrientation(LinearLayout.VERTICAL);
            rows.setPadding(28, 18, 28, 10);

            TextView header = new TextView(this);
            // Singular and plural share the "entr" stem: 1 gives "1 entry", 3 gives "3 entries".
            header.setText(studentName + "\n" + entries.size() + " entr" + (entries.size() == 1 ? "y" : "ies")
                    + "  •  tap an entry to edit");
            header.setTextSize(12f);
            header.setTypeface(null, Typeface.BOLD);
            header.setTextColor(Color.parseColor("#803932"));
            header.setPadding(0, 0, 0, 12);
            rows.addView(header);

            for (int i = 0; i < entries.size(); i++) {
                MarkEntry entry = entries.get(i);
                String monthPart = entry.month != null && !entry.month.isEmpty()
                        ? "  •  " + monthLabel(entry.month) : "";
                // The int casts truncate: 17.5 out of 20 shows as "17 / 20". The percentage keeps
                // one decimal with a dot separator, for example "87.5%", since it is formatted
                // with Locale.US.
                String label = entry.assessmentName + " — " + entry.subject + "\n"
                        + entry.assessmentType + "  •  " + entry.term + " " + entry.year + monthPart + "\n"
                        + (int) entry.marksObtained + " / " + (int) entry.maxMarks + "  =  "
                        + String.format(Locale.US, "%.1f%%", entry.percentage)
                        + "  (Unit " + ASSESSMENTS.unitForPercentage(entry.percentage) + ")";

                Button entryBtn = new Button(this);
                entryBtn.setText(label);
                entryBtn.setAllCaps(false);
                entryBtn.setTextSize(11f);
                entryBtn.setPadding(12, 12, 12, 12);
                // Each button keeps its own MarkEntry and the student name, so the edit opens the
                // row that was tapped.
                entryBtn.setOnClickListener(new EditEntryClickListener(this, entry, studentName));
                rows.addView(entryBtn);

                View spacer = new View(this);
                spacer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6));
                rows.addView(spacer);
            }

            ScrollView sv = new ScrollView(this);
            sv.addView(rows);
            builder = new AlertDialog.Builder(this)
                    .setTitle("ENTRIES — " + displayName(studentName))
                    .setView(sv)
                    .setPositiveButton("CLOSE", null);
        }
        builder.show();
    }

    // ── Callback interfaces ───────────────────────────────────────────────────

    public interface FilterCallback2 {
        void onFilter(ReportFilter filter);
    }

    public interface ValuesCallback {
        /**
         * Seven string values handed back together, in the order given.
         */
        void onValues(String first, String second, String third, String fourth,
                      String fifth, String sixth, String seventh);
    }

    // ── One recorded mark of a student ────────────────────────────────────────

    public static class MarkEntry {
        public String uuid;
        public String assessmentName;
        public String subject;
        public String assessmentType;
        public String term;
        public String year;
        public String month;
        public String date;
        public double marksObtained;
        public double maxMarks;
        public double percentage;

        public MarkEntry() {}
    }

    /**
     * Not the same list as ASSESSMENT_TYPES further down. The two names differ only in case; this
     * one holds the exam and test kinds, that one the ECD ones.
     */
    public static final String[] assessmentTypes = {
            "END OF TERM 3 EXAM",
            "MID-TERM EXAM",
            "FIRST TERM EXAM",
            "CONTINUOUS ASSESSMENT",
            "MOCK EXAM",
            "CLASS TEST",
            "END OF MONTH TEST",
            "END OF WEEK TEST",
            "EVERYDAY EXERCISES",
            "ASSIGNMENTS",
            "HOMEWORK",
            "ORAL",
            "PORTFOLIO",
            "PRESENTATION",

            // ── Monthly Tests ──
            "JAN TEST",
            "FEB TEST",
            "MAR TEST",
            "APR TEST",
            "MAY TEST",
            "JUN TEST",
            "JUL TEST",
            "AUG TEST",
            "SEPT TEST",
            "OCT TEST",
            "NOV TEST",
            "DEC TEST"
    };

    /**
     * Used as the subject choices when no subject is recorded in assessments.
     */
    public static final String[] SUBJECTS = {
            "SOCIAL SCIENCE",
            "PHYSICAL EDUCATION & ARTS", "CHISHONA", "MATHEMATICS", "SCIENCE AND TECHNOLOGY", "ENGLISH"
    };

    // ── Name pools for random students ───────────────────────────────────────

    public static final String[] firstNames = {
            "Tadiwa",
            "Rufaro",
            "Tanaka",
            "Nyasha",
            "Farai",
            "Chipo",
            "Tafadzwa",
            "Kudakwashe",
            "Rutendo",
            "Blessing",
            "Panashe",
            "Vimbai",
            "Anesu",
            "Tinashe",
            "Munyaradzi",
            "Kudzai",
            "Tatenda",
            "Simba",
            "Praise",
            "Nokutenda",
            "Makanaka",
            "Danai",
            "Tawananyasha",
            "Ropafadzo",
            "Kundai",
            "Shingirai",
            "Tanyaradzwa",
            "Nyaradzo",
            "Prosper",
            "Gift",
            "Takudzwa",
            "Ratidzo",
            "Wellington",
            "Tichaona"
    };

    public static final String[] surnames = {
            "Moyo",
            "Ncube",
            "Dube",
            "Sibanda",
            "Chirwa",
            "Marufu",
            "Mutasa",
            "Kachingwe",
            "Zhou",
            "Mupfumi",
            "Gumbo",
            "Madziva",
            "Nyoni",
            "Chikwava",
            "Muzenda",
            "Zvobgo",
            "Chinamasa",
            "Mhaka",
            "Mahachi",
            "Mutswiri",
            "Musonza",
            "Nyamandi",
            "Chidziva",
            "Tsoka",
            "Chinyama",
            "Mavhima",
            "Chikwanha",
            "Mangwiro",
            "Nyandoro",
            "Chitiyo",
            "Mhuka",
            "Banda",
            "Phiri",
            "Tembo",
            "Kanyemba"
    };

    public static final String[] DEVELOPMENT_AREAS = {
            "PHYSICAL DEVELOPMENT",
            "COGNITIVE DEVELOPMENT",
            "LANGUAGE AND LITERACY DEVELOPMENT",
            "SOCIAL AND EMOTIONAL DEVELOPMENT",
            "CREATIVE AND AESTHETIC DEVELOPMENT",
            "APPROACHES TO LEARNING"
    };

    public static final String[] ASSESSMENT_TYPES = {
            "OBSERVATION",   // teacher watches the child during play/free time
            "ACTIVITY",      // child does a classroom activity and it is recorded
            "EXERCISE",      // structured exercise/task given to the child
            "TEST",          // quick check-in test
            "PORTFOLIO",     // collection of the child's work samples
            "PROJECT",       // hands-on project the child completes
            "ORAL",          // spoken/verbal assessment
            "PRACTICAL",     // hands-on physical/creative skill test
            "SONG AND RHYME",// ECD-specific: child demonstrates songs/nursery rhymes
            "STORY TELLING", // ECD-specific: child retells or creates a story
            "PLAY ACTIVITY"  // ECD-specific: structured or free play observation
    };

    public static final String[] LEVELS = {
            "EMERGING",
            "DEVELOPING",
            "ACHIEVING",
            "EXCEEDING"
    };

    public static final String[] ECD_CLASS_NAMES = {
            "ECD A",
            "ECD B",
            "GRADE 0"
    };

    public static final String[] developmentSkills = {
            "COLOURING",
            "MOTOR SKILLS",
            "SPELLING",
            "READING",
            "WRITING",
            "COUNTING",
            "NUMBER RECOGNITION",
            "LETTER RECOGNITION",
            "DRAWING",
            "SINGING",
            "DANCING",
            "SHARING",
            "LISTENING",
            "SPEAKING",
            "FOLLOWING INSTRUCTIONS",
            "HANDLING BOOKS",
            "TIDINESS",
            "PUNCTUALITY",
            "GROUP PLAY",
            "CONCENTRATION",
            "MEMORY",
            "CURIOSITY",
            "SELF-CONFIDENCE",
            "EMPATHY",
            "INDEPENDENCE"
    };

    /**
     * One shared generator for the whole class.
     */
    public static final Random random = new Random();
    public static final String[] learningSkills =
            {
                    "SPELLING",
                    "READING",
                    "WRITING",
                    "COUNTING",
                    "LETTER RECOGNITION",
                    "NUMBER RECOGNITION",
                    "CONCENTRATION",
                    "FOLLOWING INSTRUCTIONS",
                    "MOTOR SKILLS",
                    "SPEAKING",
                    "LISTENING",
                    "SHARING",
                    "SELF-CONFIDENCE",
                    "HANDLING BOOKS",
                    "SITTING STILL",
                    "TIDINESS"
            };

}
