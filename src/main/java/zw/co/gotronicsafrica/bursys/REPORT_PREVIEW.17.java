package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import app.ui.DateFieldClickListener;
import app.ui.DateFormatter;
import app.ui.DatePickerListener4;
import ui.DialogFactory;
import app.ui.DialogShowListener3;
import app.ui.EcdReportClickListener;
import app.ui.ReportClickListener;
import app.ui.ReportRequestHandler;
import app.ui.SpinnerHelper3;
import app.ui.TextAppender;
import app.ui.TextStyler;
import app.ui.TextStyler2;
import app.ui.ViewColorHelper;
import strings.StringBuilderFactory;
import layouts.LayoutFactory;
import concat.StringConcat;
import appending.BuilderAppender;

import java.io.File;

/**
 * Activity holding the last-used report filter fields, filled by loadSavedFilters, and the SQLite
 * handle opened by openDatabase.
 */
public class REPORT_PREVIEW extends Activity
        implements n1.d_2, n1.c_2 {

    public static final String[] TERMS  = { "TERM 1", "TERM 2", "TERM 3" };
    /**
     * The year spinner offers only these fixed values.
     */
    public static final String[] YEARS  = { "2025", "2026", "2027", "2028", "2029", "2030" };
    public static final String[] LEVELS = { "EMERGING", "DEVELOPING", "ACHIEVING", "EXCEEDING" };

    public View contentView;
    public TextView infoText;

    public SQLiteDatabase database;

    /**
     * These stay empty strings until loadSavedFilters runs.
     */
    public String defaultClass = "";
    public String defaultGrade = "";
    public String selectedTerm = "";
    public String selectedYear = "";
    public String schoolName = "";
    public String teacherName = "";
    public String assessmentType = "";
    public String selectedMonth = "";
    public String fromDate = "";
    public String toDate = "";

    public interface ReportCallback {
        void deliver(String pdf, String excel, String schoolName,
                     String className, String subject,
                     String reportTitle, String assessmentType);
    }

    /**
     * Builds the JSON import dialog: a sample array using the name, grade and class keys, a copy
     * button, and a multi-line input, all inside a ScrollView so the content can scroll.
     */
    public final void showJsonImportDialog()
    {
        android.widget.LinearLayout lay =
                LayoutFactory.createLayout(this, 1);
        lay.setPadding(34,18,34,10);

        android.widget.TextView lblExample =
                new android.widget.TextView(this);
        lblExample.setText(
                "EXAMPLE  —  tap COPY to use this structure");
        lblExample.setTextSize(10);
        lblExample.setTypeface(null,
                android.graphics.Typeface.BOLD);
        TextStyler2
                .applyTextColorAndPadding("#803932", lblExample, 0, 0, 0, 6);
        lay.addView(lblExample);

        android.widget.TextView tvEx =
                new android.widget.TextView(this);
        tvEx.setText(
                "[\n"
                        + "  {\"name\":\"Sam Carter\",   \"grade\":\"GRADE 6\",\"class\":\"6 YELLOW\"},\n"
                        + "  {\"name\":\"Lee Norris\",  \"grade\":\"GRADE 6\",\"class\":\"6 YELLOW\"},\n"
                        + "  {\"name\":\"Kim Porter\",  \"grade\":\"GRADE 7\",\"class\":\"7 BLUE\"}\n"
                        + "]");
        tvEx.setTextSize(11);
        tvEx.setTypeface(android.graphics.Typeface.MONOSPACE);
        tvEx.setTextColor(android.graphics.Color.parseColor("#212121"));
        tvEx.setBackgroundColor(android.graphics.Color.parseColor("#E8F5E9"));
        tvEx.setPadding(18,14,18,14);
        tvEx.setTextIsSelectable(true);
        lay.addView(tvEx);

        android.widget.Button btnCopy =
                new android.widget.Button(this);
        btnCopy.setText("COPY EXAMPLE");
        btnCopy.setAllCaps(true);
        btnCopy.setTextSize(11);
        android.widget.LinearLayout.LayoutParams blp =
                new android.widget.LinearLayout.LayoutParams(
                        android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                        android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        blp.topMargin    = 8;
        blp.bottomMargin = 14;
        btnCopy.setLayoutParams(blp);
        btnCopy.setOnClickListener(new ReportClickListener(this, 1));
        lay.addView(btnCopy);

        android.widget.TextView lblPaste =
                new android.widget.TextView(this);
        lblPaste.setText("PASTE YOUR EDITED JSON HERE");
        lblPaste.setTextSize(10);
        TextStyler.applyStyle(lblPaste, null, 1, "#803932");
        lblPaste.setPadding(0,0,0,6);
        lay.addView(lblPaste);

        final EditText etJson =
                new EditText(this);
        etJson.setHint("[\n  {\"name\":\"…\",\"grade\":\"…\",\"class\":\"…\"}\n]");
        etJson.setInputType(android.text.InputType.TYPE_CLASS_TEXT
                | android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        etJson.setGravity(android.view.Gravity.TOP
                | android.view.Gravity.START);
        etJson.setMinLines(6); etJson.setMaxLines(12);
        etJson.setTypeface(android.graphics.Typeface.MONOSPACE);
        etJson.setTextSize(12);
        etJson.setBackgroundColor(android.graphics.Color.parseColor("#F5F5F5"));
        etJson.setPadding(18,14,18,14);
        lay.addView(etJson);

        android.widget.ScrollView scroll =
                new android.widget.ScrollView(this);
        scroll.addView(lay);

        android.app.AlertDialog dlg =
                DialogFactory
                        .createScrollDialogBuilder(this, "REGISTER STUDENTS (JSON)", scroll, false)
                        .setPositiveButton("REGISTER", null)
                        .setNegativeButton("CANCEL", null)
                        .create();

        // The listener is set on the created dialog before show() so it runs on first display.
        // REGISTER itself is built with a null listener.
        dlg.setOnShowListener(new DialogShowListener3(this, dlg, etJson));
        dlg.show();
    }

    public final java.util.List<String> loadStudentNames(String className,
                                                    String grade)
    {
        java.util.List<String> names =
                new java.util.ArrayList<String>();

        // Returns an empty list, never null, when the database is missing or closed.
        if (database == null || !database.isOpen())
            return names;

        Cursor c = null;
        try {
            StringBuilder sql =
                    new StringBuilder();

            sql.append(
                    "SELECT fullname ");

            sql.append(
                    "FROM students ");

            // Rows whose deleted column is NULL count as not deleted.
            sql.append(
                    "WHERE COALESCE(deleted,0)=0 ");

            sql.append(
                    "AND TRIM(fullname)<>'' ");

            java.util.ArrayList<String> args =
                    new java.util.ArrayList<String>();

            // A blank class or grade adds no condition on that column. When a condition is added,
            // both sides are trimmed and compared case-insensitively.
            if (className != null &&
                    !className.trim().isEmpty()) {

                sql.append(
                        " AND UPPER(TRIM(class_name))=UPPER(?) ");

                args.add(className.trim());
            }

            if (!grade.trim().isEmpty()) {

                sql.append(
                        " AND UPPER(TRIM(grade))=UPPER(?) ");

                args.add(grade.trim());
            }

            sql.append(
                    "ORDER BY fullname ASC");

            // With no conditions, null is passed instead of an empty argument array.
            c = database.rawQuery(
                    sql.toString(),
                    args.isEmpty()
                            ? null
                            : args.toArray(
                            new String[0]));

            while (
                    c != null &&
                            c.moveToNext()) {

                names.add(
                        c.getString(0));
            }

        } catch (Exception ignored) {
        } finally {

            // Any query failure is swallowed, and the caller gets whatever names were read before
            // it.
            if (c != null)
                c.close();
        }

        return names;
    }

    /**
     * Returns a new list with the built-in learningSkills first, then the entries saved under
     * ECD_CUSTOM_SUPPORT. Changing the list does not touch learningSkills.
     */
    public final java.util.List<String> getSupportSubjects() {
        java.util.ArrayList<String> subjects =
                new java.util.ArrayList<String>();

        java.util.Collections.addAll(subjects, learningSkills);

        loadSavedList(
                subjects,
                "ECD_CUSTOM_SUPPORT"
        );

        return subjects;
    }

    /**
     * Reads the last-used filters from prefs into the fields. Where both exist, the ASSESS_LAST_*
     * keys are consulted before the FILTER_LAST_* keys. On return every field is non-null, and
     * school, teacher, term and year are non-blank. Class, grade, month and the dates may be
     * empty.
     */
    public final void loadSavedFilters()
    {
        SharedPreferences prefs =
                this.getSharedPreferences(
                        "MyApp_Settings00xbn",
                        MODE_PRIVATE
                );

        boolean hasDemoData =
                hasDemoData();

        schoolName =
                prefs.getString(
                        "SCHOOL",
                        ""
                );

        // The last teacher from ASSESS_LAST_TEACHER wins over the general TEACHER setting.
        teacherName =
                prefs.getString(
                        "ASSESS_LAST_TEACHER",
                        prefs.getString(
                                "TEACHER",
                                ""
                        )
                );

        if (
                schoolName == null ||
                        schoolName.trim().isEmpty()
        ) {

            schoolName =
                    "GREENFIELD ACADEMY";
        } else {

            schoolName =
                    schoolName.trim();
        }

        if (
                teacherName == null ||
                        teacherName.trim().isEmpty()
        ) {

            teacherName =
                    "MS HARLOW";
        } else {

            teacherName =
                    teacherName.trim();
        }

        defaultClass =
                prefs.getString(
                        "FILTER_LAST_CLASS",
                        prefs.getString(
                                "FILTER_LAST_CLASS",
                                ""
                        )
                );

        defaultGrade =
                prefs.getString(
                        "FILTER_LAST_GRADE",
                        prefs.getString(
                                "FILTER_LAST_GRADE",
                                ""
                        )
                );

        // The demo class and grade fill in only when hasDemoData() is true. Otherwise they stay
        // empty, which means no class or grade condition.
        if (
                (
                        defaultClass == null ||
                                defaultClass.trim().isEmpty()
                )
                        &&
                        hasDemoData
        ) {

            defaultClass =
                    "6 YELLOW";
        }

        if (
                (
                        defaultGrade == null ||
                                defaultGrade.trim().isEmpty()
                )
                        &&
                        hasDemoData
        ) {

            defaultGrade =
                    "GRADE 6";
        }

        if (defaultClass == null)
            defaultClass = "";

        if (defaultGrade == null)
            defaultGrade = "";

        defaultClass =
                defaultClass.trim();

        defaultGrade =
                defaultGrade.trim();

        selectedTerm =
                firstNonBlank(
                        prefs.getString(
                                "ASSESS_LAST_TERM",
                                ""
                        ),
                        prefs.getString(
                                "FILTER_LAST_TERM",
                                "TERM 1"
                        )
                );

        // Year sources in order: ASSESS_LAST_YEAR, then FILTER_LAST_YEAR, then currentYear().
        selectedYear =
                firstNonBlank(
                        prefs.getString(
                                "ASSESS_LAST_YEAR",
                                ""
                        ),
                        firstNonBlank(
                                prefs.getString(
                                        "FILTER_LAST_YEAR",
                                        ""
                                ),
                                currentYear()
                        )
                );

        assessmentType =
                prefs.getString(
                        "ASSESS_LAST_TYPE",
                        ""
                );

        // Each empty source falls through to the next: ASSESS_LAST_TYPE, then FILTER_LAST_TYPE,
        // then "MID-TERM EXAM".
        if (
                assessmentType == null ||
                        assessmentType.trim().isEmpty()
        ) {

            assessmentType =
                    prefs.getString(
                            "FILTER_LAST_TYPE",
                            ""
                    );
        }

        if (
                assessmentType == null ||
                        assessmentType.trim().isEmpty()
        ) {

            assessmentType =
                    "MID-TERM EXAM";
        }

        assessmentType =
                assessmentType.trim();

        selectedMonth =
                prefs.getString(
                        "ASSESS_LAST_MONTH",
                        ""
                );

        if (
                selectedMonth == null ||
                        selectedMonth.trim().isEmpty()
        ) {

            selectedMonth =
                    prefs.getString(
                            "FILTER_LAST_MONTH",
                            ""
                    );
        }

        // Month may stay empty, which means no month condition.
        selectedMonth =
                selectedMonth == null
                        ? ""
                        : selectedMonth.trim();

        fromDate =
                prefs.getString(
                        "FILTER_LAST_FROM_DATE",
                        ""
                );

        fromDate =
                fromDate == null
                        ? ""
                        : fromDate.trim();

        toDate =
                prefs.getString(
                        "FILTER_LAST_TO_DATE",
                        ""
                );

        toDate =
                toDate == null
                        ? ""
                        : toDate.trim();

        if (
                schoolName == null ||
                        schoolName.trim().isEmpty()
        ) {

            schoolName =
                    "SCHOOL";
        }

        if (
                teacherName == null ||
                        teacherName.trim().isEmpty()
        ) {

            teacherName =
                    "TEACHER";
        }

        // These final guards keep term and year non-blank whatever the earlier lookups returned.
        if (
                selectedTerm == null ||
                        selectedTerm.trim().isEmpty()
        ) {

            selectedTerm =
                    "TERM 1";
        }

        if (
                selectedYear == null ||
                        selectedYear.trim().isEmpty()
        ) {

            selectedYear =
                    currentYear();
        }
    }

    // ════════════════════════════════════════════════════════════════════════
    //  ECD REPORT BOOKS DIALOG
    // ════════════════════════════════════════════════════════════════════════
    public final void showEcdReportDialog(boolean shareAfter) {
        // This is the same prefs file loadSavedFilters reads. Here its values only seed the
        // spinner selections.
        SharedPreferences prefs =
                getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

        // ── Layout ────────────────────────────────────────────────────────────
        final android.widget.LinearLayout lay =
                LayoutFactory.createLayout(this, android.widget.LinearLayout.VERTICAL);
        lay.setPadding(40, 24, 40, 10);

        // ECD CLASS
        lay.addView(createLabelView("ECD CLASS"));
        java.util.List<String> classOptions = new java.util.ArrayList<String>();
        classOptions.add("ALL");
        classOptions.addAll(listEcdClassNames());

        final Spinner spClass = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item,
                classOptions, android.R.layout.simple_spinner_dropdown_item, spClass);

        String savedEcdClass = prefs.getString("FILTER_LAST_CLASS", "");
        // The shared FILTER_LAST_CLASS is restored only when it names an early-years class. Index
        // 0 is ALL, so a miss (-1) or ALL keeps the default.
        if (isEarlyYearsGrade(savedEcdClass)) {
            int ei = indexOfIgnoreCaseInList(classOptions, savedEcdClass);
            if (ei > 0) spClass.setSelection(ei);
        }
        lay.addView(spClass);

        // SUBJECT / DEVELOPMENTAL AREA  (ALL + early-learning areas)
        lay.addView(createLabelView("SUBJECT / DEVELOPMENTAL AREA"));
        java.util.List<String> subjectOptions = new java.util.ArrayList<String>();
        subjectOptions.add("ALL SUBJECTS");
        subjectOptions.addAll(listEarlyLearningAreas());

        final Spinner spArea = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item,
                subjectOptions, android.R.layout.simple_spinner_dropdown_item, spArea);

        String savedArea = prefs.getString("ECD_FILTER_AREA", "");
        if (savedArea != null && !savedArea.isEmpty()) {
            int ai = indexOfIgnoreCaseInList(subjectOptions, savedArea);
            // Same rule for the area: no match leaves ALL SUBJECTS selected.
            if (ai > 0) spArea.setSelection(ai);
        }
        lay.addView(spArea);

        // TERM
        lay.addView(createLabelView("TERM"));
        final Spinner spTerm = new Spinner(this);
        ArrayAdapter<String> termAdapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, TERMS);
        termAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTerm.setAdapter(termAdapter);
        int savedTermIdx = indexOfIgnoreCase(TERMS,
                prefs.getString("FILTER_LAST_TERM", "TERM 1"));
        if (savedTermIdx >= 0) spTerm.setSelection(savedTermIdx);
        lay.addView(spTerm);

        // YEAR
        lay.addView(createLabelView("YEAR"));
        final Spinner spYear = new Spinner(this);
        ArrayAdapter<String> yearAdapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, YEARS);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spYear.setAdapter(yearAdapter);
        // A saved or current year outside YEARS leaves the first entry selected.
        int savedYearIdx = indexOfIgnoreCase(YEARS,
                prefs.getString("FILTER_LAST_YEAR", currentYear()));
        if (savedYearIdx >= 0) spYear.setSelection(savedYearIdx);
        lay.addView(spYear);

        // ── REPORTING PERIOD ──────────────────────────────────────────────────
        lay.addView(createLabelView("REPORTING PERIOD"));

        // The switch in the period listener depends on this order, since positions 0–7 map to its
        // cases. Reordering or inserting an entry needs the switch updated.
        final String[] periodOptions = {
                "WHOLE TERM",
                "TODAY",
                "THIS WEEK  (last 7 days)",
                "LAST WEEK  (previous 7 days)",
                "THIS MONTH",
                "LAST MONTH",
                "LAST 2 WEEKS  (last 14 days)",
                "CUSTOM  (pick dates)"
        };
        final Spinner spPeriod = new Spinner(this);
        ArrayAdapter<String> periodAdapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, periodOptions);
        periodAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spPeriod.setAdapter(periodAdapter);
        spPeriod.setSelection(0);   // default = WHOLE TERM
        lay.addView(spPeriod);

        // Custom date pickers (shown only when CUSTOM is selected)
        final java.text.SimpleDateFormat dateFmt =
                new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);

        // Defaults: 13 days ago → today
        java.util.Calendar defFrom = java.util.Calendar.getInstance();
        // Going back 13 days and counting today makes the default custom range 14 days inclusive,
        // the same length as LAST 2 WEEKS.
        defFrom.add(java.util.Calendar.DAY_OF_MONTH, -13);
        // One-element arrays let the anonymous listener, the date-picker listeners and
        // EcdReportClickListener share and update the same value. These locals shadow the fromDate
        // and toDate fields, which this dialog never changes.
        final String[] fromDate =
                { dateFmt.format(defFrom.getTime()) };
        final String[] toDate   =
                { DateFormatter.formatNow(dateFmt) };

        final TextView tvFrom =
                new TextView(this); tvFrom.setTextSize(13);
        TextStyler2.applyTextColorAndPadding("#1976D2", tvFrom, 24, 22, 24, 22);
        tvFrom.setText(
                ViewColorHelper.applyColorAndAppend("#F5F5F5", tvFrom, "FROM:  ").append(fromDate[0]).toString());
        tvFrom.setVisibility(android.view.View.GONE);

        final TextView tvTo =
                new TextView(this); tvTo.setTextSize(13);
        tvTo.setTextColor(Color.parseColor("#1976D2"));
        tvTo.setPadding(24, 22, 24, 22);
        tvTo.setText(
                ViewColorHelper.applyColorAndAppend("#F5F5F5", tvTo, "TO:  ").append(toDate[0]).toString());
        tvTo.setVisibility(android.view.View.GONE);

        tvFrom.setOnClickListener(
                new DateFieldClickListener(
                        this,
                        dateFmt,
                        fromDate,
                        tvFrom,
                        0
                )
        );
        tvTo.setOnClickListener(
                new DatePickerListener4(
                        this,
                        dateFmt,
                        toDate,
                        tvTo,
                        0
                )
        );
        lay.addView(tvFrom);
        lay.addView(tvTo);

        spPeriod.setOnItemSelectedListener(
                new android.widget.AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            android.widget.AdapterView<?> p,
                            android.view.View v, int pos, long id) {

                        java.util.Calendar today =
                                java.util.Calendar.getInstance();

                        boolean showCustom =
                                false;

                        boolean clear =
                                false;

                        java.util.Calendar from =
                                java.util.Calendar.getInstance();

                        java.util.Calendar to =
                                java.util.Calendar.getInstance();

                        switch (pos) {

                            case 0:

                                // WHOLE TERM empties both dates, so no date range is set.
                                clear =
                                        true;

                                break;

                            case 1:

                                // `from` and `to` are the same Calendar object, so the range is a
                                // single day.
                                from =
                                        today;

                                to =
                                        today;

                                break;

                            case 2:

                                // Six days back plus today gives seven calendar days inclusive.
                                from.add(
                                        java.util.Calendar.DAY_OF_MONTH,
                                        -6
                                );

                                to =
                                        today;

                                break;

                            case 3:

                                // No break follows, so execution continues into case 6, which sets
                                // the start of the range.
                                to.add(
                                        java.util.Calendar.DAY_OF_MONTH,
                                        -7
                                );

                            // Case 3 has no break and falls into this case. For LAST WEEK, `to`
                            // moves back 7 days and `from` moves back 13. On the 20th that spans
                            // the 7th to the 13th, seven days inclusive. Case 6 alone keeps `to`
                            // at today, giving the 7th to the 20th, fourteen days inclusive.
                            case 6:

                                from.add(
                                        java.util.Calendar.DAY_OF_MONTH,
                                        -13
                                );

                                break;

                            case 4:

                                from.set(
                                        java.util.Calendar.DAY_OF_MONTH,
                                        1
                                );

                                to =
                                        today;

                                break;

                            case 5:

                                from =
                                        java.util.Calendar.getInstance();

                                from.add(
                                        java.util.Calendar.MONTH,
                                        -1
                                );

                                // Day 1 is set after stepping back a month, so running on 31 March
                                // still yields 1 February.
                                from.set(
                                        java.util.Calendar.DAY_OF_MONTH,
                                        1
                                );

                                to =
                                        java.util.Calendar.getInstance();

                                // `to` becomes the last day of the previous month: the first of
                                // this month minus one day. On 15 March this gives 1 February to
                                // 28 or 29 February.
                                to.set(
                                        java.util.Calendar.DAY_OF_MONTH,
                                        1
                                );

                                to.add(
                                        java.util.Calendar.DAY_OF_MONTH,
                                        -1
                                );

                                break;

                            case 7:

                                // CUSTOM only reveals the pickers. fromDate and toDate keep
                                // whatever they last held (at first, 13 days ago to today) until a
                                // picker changes them.
                                showCustom =
                                        true;

                                break;
                        }

                        if (showCustom) {

                            tvFrom.setVisibility(
                                    android.view.View.VISIBLE
                            );

                            tvTo.setVisibility(
                                    android.view.View.VISIBLE
                            );

                        } else {

                            if (clear) {

                                fromDate[0] = "";
                                toDate[0] = "";

                            } else {

                                fromDate[0] =
                                        dateFmt.format(
                                                from.getTime()
                                        );

                                toDate[0] =
                                        dateFmt.format(
                                                to.getTime()
                                        );

                                TextAppender.appendAndShow(
                                        StringBuilderFactory.create(
                                                "FROM:  "
                                        ),
                                        fromDate[0],
                                        tvFrom
                                );

                                TextAppender.appendAndShow(
                                        StringBuilderFactory.create(
                                                "TO:  "
                                        ),
                                        toDate[0],
                                        tvTo
                                );
                            }

                            // Labels are refreshed even for preset periods, so switching to CUSTOM
                            // afterwards shows the last preset range. Here the labels stay hidden.
                            tvFrom.setVisibility(
                                    android.view.View.GONE
                            );

                            tvTo.setVisibility(
                                    android.view.View.GONE
                            );
                        }
                    }

                    @Override
                    public void onNothingSelected(
                            android.widget.AdapterView<?> p
                    ) {
                        // no-op
                    }
                });

        final android.widget.ScrollView scroll =
                new android.widget.ScrollView(this);
        scroll.addView(lay);

        DialogFactory
                .createScrollDialogBuilder(
                        this,
                        "ECD REPORT BOOKS",
                        scroll,
                        false
                )
                .setPositiveButton(
                        shareAfter
                                ? "GENERATE & SHARE"
                                : "GENERATE",
                        new EcdReportClickListener(
                                this,
                                spClass,
                                spArea,
                                spTerm, spYear, spPeriod,
                                fromDate, toDate,
                                prefs,
                                shareAfter

                        ))
                .setNegativeButton("CANCEL", null)
                .show();
    }

    public final java.util.List<String> loadStudentsMatchingFilter(
            ReportFilter filter
    ) {

        java.util.List<String> students =
                new java.util.ArrayList<String>();

        // A missing or closed database, or a null filter, gives an empty list, not null.
        if (database == null || !database.isOpen() || filter == null) {

            return students;
        }

        // DISTINCT collapses duplicate fullname rows.
        StringBuilder sql =
                StringConcat.start(
                        "SELECT DISTINCT s.fullname FROM students s ",
                        "WHERE COALESCE(s.deleted,0)=0 "
                );

        java.util.ArrayList<String> params =
                new java.util.ArrayList<String>();

        if (
                filter.className != null &&
                        !filter.className.isEmpty()
        ) {

            // Unlike loadStudentNames, class_name and grade are not trimmed here, so stored values
            // with stray spaces do not match.
            sql.append(
                    " AND UPPER(s.class_name)=UPPER(?) "
            );

            params.add(filter.className);
        }

        if (
                filter.grade != null &&
                        !filter.grade.isEmpty()
        ) {

            sql.append(
                    " AND UPPER(s.grade)=UPPER(?) "
            );

            params.add(filter.grade);
        }

        String filterYear =

                (
                        filter.year != null &&
                                !filter.year.isEmpty()
                )

                        ? filter.year

                        : selectedYear;

        // Only students with at least one non-deleted mark in a non-deleted assessment of the
        // filter year are returned. Marks are tied to students by trimmed, case-insensitive name,
        // not by id, so a student whose fullname changes no longer matches marks stored under the
        // old name.
        BuilderAppender.appendAll(
                sql,
                " AND EXISTS ( ",
                "   SELECT 1 FROM assessment_marks m ",
                "   JOIN assessments a ON a.uuid = m.assessment_uuid ",
                "   WHERE UPPER(TRIM(m.student_name)) = UPPER(TRIM(s.fullname)) "
        );

        sql.append(
                "     AND COALESCE(m.deleted,0)=0 AND COALESCE(a.deleted,0)=0 "
        );

        sql.append(
                "     AND a.year=? "
        );

        // The year condition is always applied. With no filter year, selectedYear is used.
        params.add(filterYear);

        // An empty term or "ALL TERMS" adds no term condition.
        if (
                filter.term != null &&
                        !filter.term.isEmpty() &&
                        !"ALL TERMS".equalsIgnoreCase(filter.term)
        ) {

            sql.append(
                    " AND a.term=? "
            );

            params.add(filter.term);
        }

        if (
                filter.assessmentType != null &&
                        !filter.assessmentType.isEmpty()
        ) {

            sql.append(
                    " AND UPPER(a.assessment_type)="
                            + "UPPER(?) "
            );

            params.add(filter.assessmentType);
        }

        if (
                filter.month != null &&
                        !filter.month.isEmpty()
        ) {

            // When assessment_month is empty or NULL, NULLIF and COALESCE fall back to characters
            // 6–7 of assessment_date, so "2025-03-14" gives "03". filter.month must use the same
            // two-digit form to match either source.
            sql.append(
                    " AND COALESCE("
                            + "NULLIF(a.assessment_month,''), "
                            + "substr(a.assessment_date,6,2)"
                            + ")=? "
            );

            params.add(filter.month);
        }

        if (
                filter.fromDate != null &&
                        !filter.fromDate.isEmpty()
        ) {

            // The dates are compared as strings, which holds only while both sides are yyyy-MM-dd.
            // Both bounds are inclusive.
            sql.append(
                    " AND a.assessment_date >= ? "
            );

            params.add(filter.fromDate);
        }

        if (
                filter.toDate != null &&
                        !filter.toDate.isEmpty()
        ) {

            sql.append(
                    " AND a.assessment_date <= ? "
            );

            params.add(filter.toDate);
        }

        sql.append(
                ") "
        );

        sql.append(
                "ORDER BY s.fullname ASC"
        );

        Cursor c = null;

        try {

            c = database.rawQuery(

                    sql.toString(),

                    params.toArray(
                            new String[0]
                    )
            );

            while (
                    c != null &&
                            c.moveToNext()
            ) {

                String student =
                        c.getString(0);

                // Blank names are dropped here rather than in SQL.
                if (
                        student != null &&
                                !student.trim().isEmpty()
                ) {

                    students.add(student);
                }
            }

        } catch (Exception ex) {

            // On a query error the exception is logged, and the rows read so far are still
            // returned.
            Log.e(
                    "REPORT_PREVIEW",
                    "loadStudentsMatchingFilter",
                    ex
            );

        } finally {

            if (c != null) {

                c.close();
            }
        }

        return students;
    }

    /**
     * Seeds the filter dialog from the FILTER_LAST_* keys. The in-memory fields are used only when
     * a key is absent, and a stored empty string stays empty. mode is passed through to
     * ReportRequestHandler.
     */
    public final void generateReport(String mode) {
        ReportFilter filter = new ReportFilter();
        SharedPreferences p = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        filter.term = p.getString("FILTER_LAST_TERM", selectedTerm);
        filter.year = p.getString("FILTER_LAST_YEAR", selectedYear);
        filter.subject = p.getString("FILTER_LAST_SUBJECT", "");
        filter.grade = p.getString("FILTER_LAST_GRADE", defaultGrade);
        filter.className = p.getString("FILTER_LAST_CLASS", defaultClass);
        filter.assessmentType = p.getString("FILTER_LAST_TYPE", "");
        filter.month = p.getString("FILTER_LAST_MONTH", "");
        filter.fromDate = p.getString("FILTER_LAST_FROM_DATE", "");
        filter.toDate = p.getString("FILTER_LAST_TO_DATE", "");
        showFilterDialog(filter, new ReportRequestHandler(this, mode));
    }

    /**
     * On failure the error is only logged, and database keeps its previous value, so callers must
     * keep checking for null.
     */
    public final void openDatabase() {
        try { database = SQLiteDatabase.openOrCreateDatabase(new File(getReportDirectory(), "assessment.db"), null); }
        catch (Exception ex) { Log.e("REPORT_PREVIEW", "openDatabase", ex); }
    }

    /**
     * Matches on trimmed, case-insensitive name among non-deleted rows. Also returns false when
     * the query throws, including when database is null, so an error reads as "no such student".
     */
    public final boolean studentExists(String name) {
        Cursor c=null; try { c=database.rawQuery("SELECT 1 FROM students WHERE UPPER(TRIM(fullname))=UPPER(TRIM(?)) " +
                "  AND COALESCE(deleted,0)=0 LIMIT 1", new String[]{name});
            return c!=null && c.moveToFirst(); }
        catch(Exception ignored){return false;} finally{if(c!=null)c.close();}
    }

}
