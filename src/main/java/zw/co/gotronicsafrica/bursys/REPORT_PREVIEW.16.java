package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import app.ui.DateFieldClickListener;
import app.ui.DatePickerClickListener2;
import app.ui.DateFormatter;
import app.ui.DialogBuilders;
import app.ui.DropDownClickListener;
import app.ui.DropDownClickListener2;
import app.ui.FilterSaveClickListener;
import app.ui.ReportActionClickListener;
import app.ui.ReportDialogListener2;
import app.ui.SpinnerHelper3;
import app.ui.TextStyler2;
import app.ui.TextAppender;
import app.ui.TextViewFactory2;
import app.ui.ViewColorHelper;
import app.ui2.IntentFactory;
import app.text.StringBuilderFactory;
import app.views.LayoutFactory;
import app.views.TextStyler;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * This activity builds the dialogs for adding students, choosing report filters and periods, and
 * sharing the generated PDF reports.
 */
public class REPORT_PREVIEW extends Activity implements n1.d_2, n1.c_2 {

    private static final String PREFS_NAME = "MyApp_Settings00xbn";

public static final String[] TERMS = {
  "TERM 1",
  "TERM 2",
  "TERM 3"
};

/**
 * The order must stay January to December, because a month's position plus one is the month number
 * stored for the month filter.
 */
public static final String[] MONTHS = {
  "JANUARY", "FEBRUARY", "MARCH", "APRIL", "MAY", "JUNE", "JULY", "AUGUST",
  "SEPTEMBER", "OCTOBER", "NOVEMBER", "DECEMBER"
};


public View contentView;
public TextView titleView;

	public SQLiteDatabase db;

public String defaultClass = "";
public String defaultGrade = "";

    /** Receives the filter chosen in the filter dialog. */
    public interface FilterCallback {
        void onFilterSelected(FilterSelection selection);
    }

    /** Receives the class, grade, term, type, period and date range chosen in the report dialog. */
    public interface ReportCallback {
        void onGenerate(String className, String grade, String term, String assessmentType, String period,
                String fromDate, String toDate);
    }

    public final void shareReports(List<Uri> reportUris) {
        // An empty list shows a message and starts no chooser.
        if (reportUris.isEmpty()) {
            showMessage("No reports to share.");
            return;
        }
        Intent intent = IntentFactory.create("android.intent.action.SEND_MULTIPLE");
        // The list is copied into an ArrayList because putParcelableArrayListExtra accepts only
        // that type.
        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", new ArrayList<Uri>(reportUris));
        intent.setType("application/pdf");
        // Without this flag, the receiving app could not open the content URIs of the PDFs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Complete this action using"));
    }

 public final List<String> listStudentNames() {
    
	ArrayList<String> out = new ArrayList<String>();
	if (db == null || !db.isOpen()) return out;
	Cursor c = null;
	try {        

// Rows where demo is 0 or NULL come first, then demo rows, each group in name order. Blank and
// deleted students are excluded.
c = db.rawQuery(
"SELECT fullname FROM students"
+ " WHERE fullname IS NOT NULL AND TRIM(fullname)<>''"
+ "   AND COALESCE(deleted,0)=0"
+ " ORDER BY COALESCE(demo,0) ASC, fullname ASC",
null);
		while (c != null && c.moveToNext()) {
		    out.add(c.getString(0));
		}
	} catch(Exception ignore){} finally { try{ if(c!=null) c.close(); }catch(Exception e){} }
	return out;
}

 /**
  * Built-in types come first, then custom types taken from a pipe-separated setting. For example,
  * "QUIZ| TEST ||QUIZ" adds QUIZ and TEST once each. The duplicate check is case-sensitive.
  */
 public final List<String> listAssessmentTypes() {
    ArrayList<String> out = new ArrayList<String>();
    for (String t : assessmentTypes) out.add(t);
    

// add custom types from settings
SharedPreferences sp = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
String csv = sp.getString("ASSESS_CUSTOM_TYPES", "");
if (csv != null && !csv.isEmpty()) {
for (String s : csv.split("\\|")) {
s = s.trim();
if (!s.isEmpty() && !out.contains(s)) out.add(s);
}
}
return out;
}        /* -------------------------------------------------------------
         * ADD STUDENT DIALOG
         * Autocomplete suggestions for names; class and grade default to
         * the last values used.
         * ============================================================= */

    public final void showAddStudentDialog(){

        final SharedPreferences sp = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // The form is prefilled with the class and grade from the last added student, falling back
        // to the defaults.
        String lastClass = sp.getString("ADD_LAST_CLASS", defaultClass);
        String lastGrade = sp.getString("ADD_LAST_GRADE", defaultGrade);

        LinearLayout form = LayoutFactory.createLayout(this, LinearLayout.VERTICAL);
        form.setPadding(44, 24, 44, 10);


// NAME
        form.addView(createLabelView("NAME"));
        final AutoCompleteTextView name = new AutoCompleteTextView(this);
        name.setHint("e.g. Andrew"); name.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS); name.setSingleLine(true);
        name.setThreshold(1); name.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, firstNames));
        form.addView(name);
// SURNAME
        form.addView(createLabelView("SURNAME"));
        final AutoCompleteTextView surname = new AutoCompleteTextView(this);
        surname.setHint("e.g. Moyo"); surname.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS); surname.setSingleLine(true);
        surname.setThreshold(1); surname.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, surnames));
        form.addView(surname);
// CLASS

        
        form.addView(createLabelView("CLASS"));
        final AutoCompleteTextView cls = new AutoCompleteTextView(this);
        cls.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS); cls.setSingleLine(true);
        List<String> classes = queryDistinctColumn("class_name");
        cls.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, classes));
        cls.setThreshold(0); cls.setOnClickListener(new DropDownClickListener2(cls, 2));
        // The cursor is moved to the end of the prefilled text so that typing continues after it.
        if (lastClass != null && !lastClass.trim().isEmpty()) { cls.setText(lastClass.trim()); cls.setSelection(cls.getText().length()); }
        form.addView(cls);
// GRADE / LEVEL

        
        form.addView(createLabelView("GRADE / LEVEL"));
        final AutoCompleteTextView grd = new AutoCompleteTextView(this);
        grd.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS); grd.setSingleLine(true);
        List<String> grades = queryDistinctColumn("grade");
        grd.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, grades));
        grd.setThreshold(0); grd.setOnClickListener(new DropDownClickListener(grd, 1));
        if (lastGrade != null && !lastGrade.trim().isEmpty()) { grd.setText(lastGrade.trim()); grd.setSelection(grd.getText().length()); }
        form.addView(grd);
        TextView tip = new TextView(this);
        tip.setText("\nClass and grade are remembered so you can add the next student faster."
                + " Tap ADD & NEXT to keep adding, CANCEL to close.");
        tip.setTextSize(11); 
        TextStyler.applyTextColorAndLineSpacing("#5A5A5A", tip, 1.15f, 1.15f);
        tip.setPadding(0, 12, 0, 4); form.addView(tip);

        ScrollView sv2 = new ScrollView(this);
        sv2.addView(form);

        // The positive button has no handler here. ReportDialogListener2 attaches its behaviour
        // once the dialog is shown and the buttons exist.
        AlertDialog d = DialogBuilders.createScrollDialogBuilder(this, "ADD NEW STUDENT", sv2, false)
                .setPositiveButton("ADD & NEXT", null)
                .setNegativeButton("CANCEL", null).create();

        d.setOnShowListener(new ReportDialogListener2(this, d, name, surname, cls, grd, sp));

        d.show();
    }

    
    
    public final List<String> queryDistinctColumn(String column) {
        ArrayList<String> out = new ArrayList<String>();
        // A null or closed database gives an empty list. A query error gives whatever rows were
        // read before it, also without raising.
        if (db == null || !db.isOpen()) return out;
        Cursor c = null;
        try {
// The column name is joined into the SQL text rather than bound as a parameter. This class only
// passes "class_name" and "grade".
c = db.rawQuery(
"SELECT DISTINCT " + column + " FROM students"
+ " WHERE " + column + " IS NOT NULL AND TRIM(" + column + ")<>''"
+ "   AND COALESCE(deleted,0)=0"
+ " ORDER BY " + column,
null);
            while (c != null && c.moveToNext()) {
                String v = c.getString(0);
                if (v != null && !v.trim().isEmpty()) out.add(v.trim());
            }
        } catch (Exception ignored) {}
        finally { if (c != null) c.close(); }
        return out;
    }

    /* -------------------------------------------------------------
     * DATA RETRIEVAL (Dynamic Filters)
     */

// Dynamic filter dialog
public final void showFilterDialog(String title, String spinnerHint, final FilterCallback callback){
        ScrollView root = new ScrollView(this);
        LinearLayout box = LayoutFactory.createLayout(this, LinearLayout.VERTICAL);
        box.setPadding(40, 30, 40, 10);

        SharedPreferences syp = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        
        
        TextView lbl1 = TextViewFactory2.createText(this, spinnerHint, 12);
        lbl1.setTextColor(Color.parseColor("#5A5A5A"));
        lbl1.setLineSpacing(1.15f, 1.15f);
        box.addView(lbl1);
// CLASS
        ArrayList<String> classesIn = new ArrayList<String>();
        // "ALL" must stay at index 0, because every fallback selection in this dialog relies on
        // position 0 meaning no filter.
        classesIn.add("ALL");
        classesIn.addAll(queryDistinctColumn("class_name"));
        final Spinner sClass = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item, classesIn, android.R.layout.simple_spinner_dropdown_item, sClass);
        String lastC = syp.getString("FILTER_LAST_CLASS", defaultClass);
        // Index 0 is the "ALL" entry added above. A saved class that is no longer listed gives a
        // negative index, which Math.max turns into 0.
        sClass.setSelection(lastC==null||lastC.isEmpty()?0:Math.max(0, indexOfIgnoreCaseInList(classesIn, lastC)));
        box.addView(createLabelView("CLASS")); box.addView(sClass);
// GRADE
        ArrayList<String> gradesIn = new ArrayList<String>(); gradesIn.add("ALL");
        gradesIn.addAll(queryDistinctColumn("grade"));
        final Spinner sGrade = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item, gradesIn, android.R.layout.simple_spinner_dropdown_item, sGrade);
        String lastG = syp.getString("FILTER_LAST_GRADE", defaultGrade);
        sGrade.setSelection(lastG==null||lastG.isEmpty()?0:Math.max(0, indexOfIgnoreCaseInList(gradesIn, lastG)));
        box.addView(createLabelView("GRADE")); box.addView(sGrade);
// TERM
        ArrayList<String> termsIn = new ArrayList<String>(); termsIn.add("ALL TERMS");
        for (String t : TERMS) termsIn.add(t);
        final Spinner sTerm = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item, termsIn, android.R.layout.simple_spinner_dropdown_item, sTerm);
        String lastT = syp.getString("FILTER_LAST_TERM", "ALL TERMS");
        sTerm.setSelection(Math.max(0, indexOfIgnoreCaseInList(termsIn, (lastT==null||lastT.isEmpty())?"ALL TERMS":lastT)));
        box.addView(createLabelView("TERM")); box.addView(sTerm);
// ASSESSMENT TYPE
        ArrayList<String> typesIn = new ArrayList<String>(); typesIn.add("ALL TYPES");
        typesIn.addAll(listAssessmentTypes());
        final Spinner sType = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item, typesIn, android.R.layout.simple_spinner_dropdown_item, sType);
        String lastType = syp.getString("FILTER_LAST_TYPE", "");
        sType.setSelection(Math.max(0, indexOfIgnoreCaseInList(typesIn, (lastType==null||lastType.isEmpty())?"ALL TYPES":lastType)));
        box.addView(createLabelView("ASSESSMENT TYPE")); box.addView(sType);
// MONTH (optional filter)
        ArrayList<String> monthsIn = new ArrayList<String>(); monthsIn.add("ALL MONTHS");
        for (String m : MONTHS) monthsIn.add(m);
        final Spinner sMonth = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item, monthsIn, android.R.layout.simple_spinner_dropdown_item, sMonth);
        String lastMonth = syp.getString("FILTER_LAST_MONTH", "");
        int monIdx = 0;
        // The month is stored as the number 1 to 12, which equals its spinner index because "ALL
        // MONTHS" sits at 0. For example, "3" selects MARCH. A non-numeric or out-of-range value
        // falls back to 0.
        try { if (lastMonth!=null&&!lastMonth.isEmpty()) { monIdx = Integer.parseInt(lastMonth); if (monIdx<1||monIdx>12) monIdx = 0; } } catch(Exception ignored){}
        sMonth.setSelection(monIdx);
        box.addView(createLabelView("MONTH")); box.addView(sMonth);
        root.addView(box);

        DialogBuilders.createScrollDialogBuilder(this, title, root, false)
                .setPositiveButton("CONTINUE", new ReportActionClickListener(this, sClass, sGrade, sTerm, sType, sMonth, callback))
                .setNegativeButton("CANCEL", null).show();
    }

    /**
     * Built-in areas come first, then the entries saved under "ECD_CUSTOM_AREAS".
     */
    public final List<String> listEarlyLearningAreas() {
        ArrayList<String> out = new ArrayList<String>();
        for (String a : EARLY_LEARNING_AREAS) out.add(a);
        loadSavedList(out, "ECD_CUSTOM_AREAS");
        return out;
    }

/**
 * The dialog offers class, grade, term, type and a reporting period. GENERATE passes the chosen
 * values and the yyyy-MM-dd date range to the callback.
 */
public final void showReportDialog(String title,final ReportCallback callback){

        SharedPreferences sp = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        LinearLayout form = LayoutFactory.createLayout(this, LinearLayout.VERTICAL);
        form.setPadding(40, 24, 40, 10);

        ArrayList<String> classes = new ArrayList<String>();
        classes.add("ALL");
        classes.addAll(queryDistinctColumn("class_name"));
        form.addView(createLabelView("CLASS"));
        final Spinner sClass = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item, classes, android.R.layout.simple_spinner_dropdown_item, sClass);
        String lastClass = sp.getString("FILTER_LAST_CLASS", defaultClass);
        // This dialog reads the same FILTER_LAST_* keys as showFilterDialog, so both dialogs open
        // on the same remembered choices.
        sClass.setSelection(lastClass == null || lastClass.isEmpty() ? 0 : Math.max(0, indexOfIgnoreCaseInList(classes, lastClass)));
        form.addView(sClass);


        ArrayList<String> grades = new ArrayList<String>();
        grades.add("ALL");
        grades.addAll(queryDistinctColumn("grade"));
        form.addView(createLabelView("GRADE"));
        final Spinner sGrade = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item, grades, android.R.layout.simple_spinner_dropdown_item, sGrade);
        String lastGrade = sp.getString("FILTER_LAST_GRADE", defaultGrade);
        sGrade.setSelection(lastGrade == null || lastGrade.isEmpty() ? 0 : Math.max(0, indexOfIgnoreCaseInList(grades, lastGrade)));
        form.addView(sGrade);


        ArrayList<String> terms = new ArrayList<String>();
        terms.add("ALL TERMS");
        for (String t : TERMS) terms.add(t);
        form.addView(createLabelView("TERM"));
        final Spinner sTerm = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item, terms, android.R.layout.simple_spinner_dropdown_item, sTerm);
        String lastTerm = sp.getString("FILTER_LAST_TERM", "ALL TERMS");
        sTerm.setSelection(Math.max(0, indexOfIgnoreCaseInList(terms, (lastTerm == null || lastTerm.isEmpty()) ? "ALL TERMS" : lastTerm)));
        form.addView(sTerm);


        ArrayList<String> types = new ArrayList<String>();
        types.add("ALL TYPES");
        types.addAll(listAssessmentTypes());
        form.addView(createLabelView("ASSESSMENT TYPE"));
        final Spinner sType = new Spinner(this);
        SpinnerHelper3.populateSpinner(this, android.R.layout.simple_spinner_item, types, android.R.layout.simple_spinner_dropdown_item, sType);
        String lastType = sp.getString("FILTER_LAST_TYPE", "");
        sType.setSelection(Math.max(0, indexOfIgnoreCaseInList(types, (lastType == null || lastType.isEmpty()) ? "ALL TYPES" : lastType)));
        form.addView(sType);


        form.addView(createLabelView("REPORTING PERIOD"));
        final String[] periodLabels = {
            "TODAY",
            "THIS WEEK  (last 7 days)",
            "LAST 2 WEEKS  (last 14 days)",
            "LAST 3 WEEKS  (last 21 days)",
            "THIS MONTH",
            "CUSTOM  (pick dates)"
        };
        final Spinner sPeriod = new Spinner(this);
        ArrayAdapter<String> periodAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, periodLabels);
        periodAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sPeriod.setAdapter(periodAdapter);
        // Index 2 is "LAST 2 WEEKS". It must agree with the initial dateFrom and dateTo computed
        // below, or the dialog opens showing one period with dates from another.
        sPeriod.setSelection(2);
        form.addView(sPeriod);


        // Locale.US keeps ASCII digits whatever the device locale is. yyyy-MM-dd strings also sort
        // in date order as plain text.
        final java.text.SimpleDateFormat df = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US);
        final Calendar calLast14 = Calendar.getInstance();
        // Moving back 13 days makes a 14-day span that includes today, matching the default "LAST
        // 2 WEEKS" choice. If today is the 20th, the start is the 7th. The period spinner later
        // recomputes the same dates.
        calLast14.add(Calendar.DAY_OF_MONTH, -13);
        // These are one-element arrays so that the anonymous listener and the date-picker
        // listeners can replace the value that the GENERATE handler reads.
        final String[] dateFrom = {df.format(calLast14.getTime())};
        final String[] dateTo = {DateFormatter.formatNow(df)};

        final TextView fromView = new TextView(this);
        fromView.setTextSize(13);
        TextStyler2.applyTextColorAndPadding("#1976D2", fromView, 24, 22, 24, 22);
        fromView.setText(ViewColorHelper.applyColorAndAppend("#F5F5F5", fromView, "FROM:  ").append(dateFrom[0]).toString());
        fromView.setVisibility(View.GONE);

        final TextView toView = new TextView(this);
        toView.setTextSize(13);
        toView.setTextColor(Color.parseColor("#1976D2"));
        toView.setPadding(24, 22, 24, 22);
        toView.setText(ViewColorHelper.applyColorAndAppend("#F5F5F5", toView, "TO:  ").append(dateTo[0]).toString());
        toView.setVisibility(View.GONE);

        fromView.setOnClickListener(new DatePickerClickListener2(this, df, dateFrom, fromView, 0));
        toView.setOnClickListener(new DateFieldClickListener(this, df, dateTo, toView, 1));
        form.addView(fromView);
        form.addView(toView);


        sPeriod.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            public void onItemSelected(android.widget.AdapterView<?> p, View v, int pos, long id) {
                Calendar cEnd = Calendar.getInstance();
                Calendar cStart = Calendar.getInstance();
                boolean custom = false;
                switch (pos) {
                    case 0: // TODAY
                        // Both variables now point to the same Calendar, so the from and to dates
                        // are the same day.
                        cStart = cEnd;
                        break;
                    case 1: // this week
                        // Subtracting 6 days, not 7, gives seven days counting today. The same
                        // applies to -13 for 14 days and -20 for 21 days.
                        cStart.add(Calendar.DAY_OF_MONTH, -6);
                        break;
                    case 2: // last 2 weeks
                        cStart.add(Calendar.DAY_OF_MONTH, -13);
                        break;
                    case 3: // last 3 weeks
                        cStart.add(Calendar.DAY_OF_MONTH, -20);
                        break;
                    case 4: // this month
                        // Only the day is reset, so the range runs from the 1st of the current
                        // month up to today.
                        cStart.set(Calendar.DAY_OF_MONTH, 1);
                        break;
                    case 5: // custom
                        custom = true;
                        break;
                }
                // CUSTOM leaves dateFrom and dateTo as they were and only reveals the pickers, so
                // the last preset range is the starting point for editing.
                if (custom) {
                    fromView.setVisibility(View.VISIBLE);
                    toView.setVisibility(View.VISIBLE);
                } else {
                    // Any non-custom choice overwrites the arrays, so dates picked under CUSTOM
                    // are discarded when the user switches back to a preset.
                    dateFrom[0] = df.format(cStart.getTime());
                    dateTo[0] = df.format(cEnd.getTime());
                    TextAppender.appendAndShow(StringBuilderFactory.newBuilder("FROM:  "), dateFrom[0], fromView);
                    TextAppender.appendAndShow(StringBuilderFactory.newBuilder("TO:  "), dateTo[0], toView);
                    fromView.setVisibility(View.GONE);
                    toView.setVisibility(View.GONE);
                }
            }
            public void onNothingSelected(android.widget.AdapterView<?> p) {}
        });

        ScrollView sv = new ScrollView(this);
        sv.addView(form);
        DialogBuilders.createScrollDialogBuilder(this, title, sv, false)
                .setPositiveButton("GENERATE", new FilterSaveClickListener(sClass, sGrade, sTerm, sType, sPeriod, sp, callback, dateFrom, dateTo))
                .setNegativeButton("CANCEL", null)
                .show();
    }        /* -------------------------------------------------------------
         * ECD / EARLY YEARS REPORT DATA
         * Development areas, the 4-level observation rating
         * (EMERGING / DEVELOPING / ACHIEVING / EXCEEDING) and the
         * ECD / GRADE 0 class names offered for these reports.
         * ============================================================= */

    public static final String[] EARLY_LEARNING_AREAS = {
        "PHYSICAL DEVELOPMENT",
        "COGNITIVE DEVELOPMENT",
        "LANGUAGE AND LITERACY DEVELOPMENT",
        "SOCIAL AND EMOTIONAL DEVELOPMENT",
        "CREATIVE AND AESTHETIC DEVELOPMENT",
        "APPROACHES TO LEARNING"
    };

    /** Observation rating levels for early childhood learners. */
    public static final String[] ECD_RATING_LEVELS = {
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



    /**
     * This returns the class names from the database that start with ECD, GRADE 0 or ECE, in any
     * case. If none exist, it returns the ECD_CLASS_NAMES defaults.
     */
    public final List<String> listEcdClassNames() {
        ArrayList<String> out = new ArrayList<String>();
        // A null or closed database returns an empty list here, before the fallback to
        // ECD_CLASS_NAMES is reached.
        if (db == null || !db.isOpen()) return out;
        Cursor c = null;
        try {
            // Robust ECD detection: tolerant of Grade labelling variations
            // (ECD A / ECD B / GRADE 0 / ECD Grade A / ECE etc.)
String q = "SELECT DISTINCT class_name FROM students"
 + " WHERE COALESCE(deleted,0)=0 AND TRIM(class_name)<>''"
  + "   AND (UPPER(class_name) LIKE 'ECD%'"
  + "        OR UPPER(class_name) LIKE 'GRADE 0%'"
  + "        OR UPPER(class_name) LIKE 'ECE%') ORDER BY class_name";
            c = db.rawQuery(q, null);
            while (c != null && c.moveToNext()) {
                String v = c.getString(0);
                if (v != null && !v.trim().isEmpty()) out.add(v.trim());
            }
        } catch (Exception ignored) {}
        finally { if (c != null) c.close(); }
        // The defaults are used only when the query found no ECD-style class, including when the
        // query failed.
        if (out.isEmpty()) for (String s : ECD_CLASS_NAMES) out.add(s);
        return out;
    }

    /**
     * Built-in skills come first, then the entries saved under "ECD_CUSTOM_STRENGTHS".
     */
    public final List<String> listEcdStrengths() {
        ArrayList<String> out = new ArrayList<String>();
        for (String s : developmentSkills) out.add(s);
        loadSavedList(out, "ECD_CUSTOM_STRENGTHS");
        return out;
    }

}
