/*
 * Dispatches a dialog button press to one of seven report or scheme actions, chosen by which
 * constructor built the listener. Each constructor stores its host screen and seven widgets or
 * values in generic fields, and onClick casts them back according to action. Report actions read
 * spinner choices, save some as preferences, look up each student's class and grade in the
 * students table, then either start a worker thread behind a non-cancellable progress dialog or
 * hand the rows to the host. Scheme actions create a new teaching scheme from form values or
 * rewrite and persist an existing scheme header. Widget values are read when the button is
 * pressed, not when the listener is built.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.Spinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;
import zw.co.gotronicsafrica.bursys.SCHEMES;
import zw.co.gotronicsafrica.bursys.SCHEME_EDITOR;

/**
 * All fields are final, so one instance always runs the same action on the same widgets and
 * values.
 */
public final class ActionClickListener10
        implements DialogInterface.OnClickListener {

    // Selects the branch in onClick; set by the constructor that was used.
    public final int action;
    /**
     * The screen the action runs on. onClick casts it to ASSESSMENTS, REPORT_PREVIEW,
     * REPORT_PREVIEW_HIGH, SCHEMES or SCHEME_EDITOR depending on action, and each constructor
     * pairs the matching host type with its action.
     */
    public final Object host;
    /**
     * The seven arg slots are positional holders whose meaning depends on action. The order
     * follows each constructor's assignments, not its parameter order; for example, action 1 keeps
     * the student name in seventhArg and the year array in fourthArg. Every constructor fills all
     * seven slots.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    public final Object sixthArg;
    public final Object seventhArg;

    @Override
    public final void onClick(DialogInterface d, int w) {
        switch (action) {
            // Action 0 builds a missing-marks filter from the assessment screen's spinners, saves
            // it, and starts a report thread.
            case 0: {ASSESSMENTS assessments = (ASSESSMENTS) host;
                    Spinner spinClass = (Spinner) firstArg;
                    Spinner spinGrade = (Spinner) secondArg;
                    Spinner spinType = (Spinner) thirdArg;
                    Spinner spinTerm = (Spinner) fourthArg;
                    Spinner spinMonth = (Spinner) fifthArg;
                    SharedPreferences prefs = (SharedPreferences) sixthArg;
                    String modeF = (String) seventhArg;

                    ASSESSMENTS.MissingMarksFilter f = new ASSESSMENTS.MissingMarksFilter();

                    // The year comes from the host rather than a spinner, and the subject is
                    // always left blank.
                    f.year = assessments.currentYear();
                    f.subject = "";

                    String cls = String.valueOf(spinClass.getSelectedItem());
                    // An "ALL" choice in any letter case is stored as an empty string. The grade
                    // and type choices below are handled the same way.
                    f.className = "ALL".equalsIgnoreCase(cls) ? "" : cls;

                    String grd = String.valueOf(spinGrade.getSelectedItem());
                    f.grade = "ALL".equalsIgnoreCase(grd) ? "" : grd;

                    String typ = String.valueOf(spinType.getSelectedItem());
                    f.assessmentType = "ALL TYPES".equalsIgnoreCase(typ) ? "" : typ;

                    String trm = String.valueOf(spinTerm.getSelectedItem());
                    // Unlike class, grade and type, the all-terms choice keeps its text "ALL
                    // TERMS" instead of becoming empty.
                    f.term = "ALL TERMS".equalsIgnoreCase(trm) ? "ALL TERMS" : trm;

                    // The month is taken from the spinner position, not its text. Position 0 gives
                    // "" and position 3 gives "03". Locale.US keeps the digits ASCII.
                    int mi = spinMonth.getSelectedItemPosition();
                    f.month = mi > 0 ? String.format(java.util.Locale.US, "%02d", mi) : "";

                    // The mapped values are saved, so an ALL choice is stored as "" (or "ALL
                    // TERMS" for term). apply() writes in the background, and the report starts
                    // without waiting for it.
                    prefs.edit()
                            .putString("FILTER_LAST_CLASS",     f.className)
                            .putString("FILTER_LAST_GRADE",     f.grade)
                            .putString("FILTER_LAST_TYPE",      f.assessmentType)
                            .putString("FILTER_LAST_TERM",      f.term)
                            .putString("FILTER_LAST_MONTH",     f.month)
                            .putString("FILTER_LAST_YEAR",      f.year)
                            .apply();

                    final ASSESSMENTS.MissingMarksFilter filter = f;
                    // BULK goes to BulkAssessmentTask. Any other mode is passed to BackgroundTask4
                    // unchanged.
                    if ("BULK".equals(modeF)) {
                        // The dialog cannot be cancelled, so it stays up until code outside this
                        // method dismisses it.
                        ProgressDialog pd = new ProgressDialog(assessments);
                        pd.setTitle("Generating Report Cards");
                        pd.setMessage("Preparing student list…");
                        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        pd.setIndeterminate(true);
                        pd.setCancelable(false);
                        pd.show();
                        // Both modes run on a new thread, so onClick returns at once and the UI
                        // thread is not blocked by report generation.
                        new Thread(new BulkAssessmentTask(assessments, filter, pd)).start();
                    } else {
                        ProgressDialog pd = new ProgressDialog(assessments);
                        pd.setMessage("Generating report…");
                        pd.setCancelable(false);
                        pd.show();
                        new Thread(new BackgroundTask4(assessments, modeF, filter, pd)).start();
                    }
                break;}
            case 1: {

                // Action 1 prepares a single student's Continuous Assessment report on
                // REPORT_PREVIEW after a protection choice.
                REPORT_PREVIEW reportPreview = (REPORT_PREVIEW) host;
                Spinner spinFilterTerm = (Spinner) firstArg;
                Spinner spinFilterType = (Spinner) secondArg;
                Spinner spinFilterClass = (Spinner) thirdArg;
                SharedPreferences preferences = (SharedPreferences) sixthArg;
                String a_studentName = (String) seventhArg;
                String[] s1_reportYear = (String[]) fourthArg;
                String[] s2_reportTeacher = (String[]) fifthArg;

                String filterTerm = String.valueOf(spinFilterTerm.getSelectedItem());
                String filterType = String.valueOf(spinFilterType.getSelectedItem());
                filterTerm = "ALL TERMS".equalsIgnoreCase(filterTerm) ? "ALL TERMS" : filterTerm;
                // The type "ALL TYPES" becomes "", while the term keeps "ALL TERMS". The class
                // value is passed exactly as selected.
                filterType = "ALL TYPES".equalsIgnoreCase(filterType) ? "" : filterType;
                String filterClass = String.valueOf(spinFilterClass.getSelectedItem());
                // Only term and type are remembered here; the class choice is not saved.
                preferences.edit().putString("FILTER_LAST_TERM", filterTerm).putString("FILTER_LAST_TYPE", filterType).apply();

                // Year and teacher are one-element arrays, read at element 0 when the button is
                // pressed. This picks up any value written into the array after the listener was
                // built.
                String reportYear  = s1_reportYear[0];
                String reportTeacher = s2_reportTeacher[0];

                String className = "";
                String gradeName = "";
                Cursor cc = null;
                try {
                    // Finds the student by full name, ignoring case and surrounding spaces,
                    // skipping rows marked deleted and taking the newest id. If there is no match
                    // or the query throws, class and grade stay "".
                    cc = reportPreview.database.rawQuery("SELECT COALESCE(class_name,''), COALESCE(grade,'') FROM students WHERE UPPER(TRIM(fullname))=UPPER(TRIM(?))  " +
                            " AND COALESCE(deleted,0)=0 ORDER BY id DESC LIMIT 1", new String[]{a_studentName});
                    if (cc != null && cc.moveToFirst()) {
                        className = cc.getString(0);
                        gradeName = cc.getString(1);
                    }
                } catch (Exception ignored) {
                } finally { if (cc != null) cc.close(); }

                // The report is not built here. showProtectionChoice shows the message, and the
                // AssessmentBuildListener carries all gathered values for the next step.
                reportPreview.showProtectionChoice("Continuous Assessment report for " + a_studentName + ".",
                        new AssessmentBuildListener(reportPreview, className, gradeName, filterTerm, filterClass, reportYear, reportTeacher, a_studentName, filterType));
                break;}
            case 2: {

                // Action 2 prepares batch Continuous Assessment reports on REPORT_PREVIEW for the
                // ticked students.
                REPORT_PREVIEW reportPreview  = (REPORT_PREVIEW) host;
                List studentList      = (List) firstArg;
                boolean[] selectedMap = (boolean[]) secondArg;
                String className    = (String) seventhArg;
                String reportYear   = (String) thirdArg;
                String reportTeacher = (String) fourthArg;
                String schoolLogo   = (String) fifthArg;
                String permTeacher  = (String) sixthArg;

                List<String> selected = new ArrayList<>();
                // selectedMap is indexed in parallel with studentList and must be at least as
                // long. Each list element must be a String.
                for (int i = 0; i < studentList.size(); i++)
                    if (selectedMap[i]) selected.add((String) studentList.get(i));

                // With nothing ticked, only a toast is shown and no further dialog opens.
                if (selected.isEmpty()) { reportPreview.showToast("No students ticked."); return; }
                // At most 70 students per batch.
                if (selected.size() > 70) selected = new ArrayList<>(selected.subList(0, 70));
                // Each row is {name, class, grade}, built with one database lookup per student,
                // using the same name match as action 1.
                List<String[]> rows = new ArrayList<>();
                for (String n : selected) {
                    String cls = "", grd = "";
                    Cursor cf = null;
                    try {
                        cf = reportPreview.database.rawQuery("SELECT COALESCE(class_name,''), COALESCE(grade,'') FROM students WHERE UPPER(TRIM(fullname))=UPPER(TRIM(?))  " +
                                " AND COALESCE(deleted,0)=0 ORDER BY id DESC LIMIT 1", new String[]{n});
                        if (cf != null && cf.moveToFirst()) { cls = cf.getString(0); grd = cf.getString(1); }
                    } catch (Exception ignored) {
                    } finally { if (cf != null) cf.close(); }
                    // A failed lookup still adds a row with empty class and grade, so the row
                    // count always equals the number of students kept.
                    rows.add(new String[]{n, cls, grd});
                }
                // The count reflects the cap. For example, 85 ticked students produce "70
                // Continuous Assessment report(s) will be generated."
                reportPreview.showProtectionChoice(rows.size() + " Continuous Assessment report(s) will be generated.",
                        new ReportSubmitCallback(reportPreview, rows, className, reportYear, reportTeacher, schoolLogo, permTeacher));
                break;}
            case 3: {

                // Action 3 is the REPORT_PREVIEW_HIGH single-student report. It is built straight
                // away on a worker thread, with no protection choice.
                REPORT_PREVIEW_HIGH reportPreviewHigh = (REPORT_PREVIEW_HIGH) host;
                Spinner spinFilterSubject = (Spinner) firstArg;
                Spinner spinFilterType = (Spinner) secondArg;
                Spinner spinFilterTerm = (Spinner) thirdArg;
                SharedPreferences preferences = (SharedPreferences) sixthArg;
                String a_studentName = (String) seventhArg;
                String[] s1_reportYear = (String[]) fourthArg;
                String[] s2_reportTeacher = (String[]) fifthArg;

                String className = null;
                String gradeName = "";

                Cursor c = null;

                String filterSubject = String.valueOf(spinFilterSubject.getSelectedItem());
                String filterType = String.valueOf(spinFilterType.getSelectedItem());
                filterSubject = "ALL TERMS".equalsIgnoreCase(filterSubject) ? "ALL TERMS" : filterSubject;
                filterType = "ALL TYPES".equalsIgnoreCase(filterType) ? "" : filterType;
                String filterTerm = String.valueOf(spinFilterTerm.getSelectedItem());
                // Uses HS_-prefixed keys, so these choices are kept apart from the FILTER_LAST_
                // keys written by actions 0 and 1.
                preferences.edit().putString("HS_FILTER_LAST_TERM", filterSubject).putString("HS_FILTER_LAST_TYPE", filterType).apply();

                className = "";
                String reportYear = s1_reportYear[0];

                String reportTeacher = s2_reportTeacher[0];

                try {
                    // Same student lookup as action 1. On no match or an error, className and
                    // gradeName stay "".
                    c = reportPreviewHigh.database.rawQuery("SELECT COALESCE(class_name,''), COALESCE(grade,'') FROM students WHERE UPPER(TRIM(fullname))=UPPER(TRIM(?))  " +
                            " AND COALESCE(deleted,0)=0 ORDER BY id DESC LIMIT 1", new String[]{a_studentName});
                    if (c != null && c.moveToFirst()) {
                        className = c.getString(0);
                        gradeName = c.getString(1);
                    }
                } catch (Exception ignored) {
                } finally { if (c != null) c.close(); }

                // The progress dialog is shown before the thread starts, so it is visible while
                // the build runs.
                ProgressDialog pdHS = new ProgressDialog(reportPreviewHigh);
                pdHS.setMessage("Building Continuous Assessment…");
                pdHS.setCancelable(false);
                pdHS.show();
                // The dialog cannot be cancelled, so ContinuousAssessmentTask has to dismiss
                // pdHS. The thread is named "ca-single".
                new Thread(new ContinuousAssessmentTask(
                        reportPreviewHigh, className, gradeName, filterSubject, filterTerm,
                        reportYear, reportTeacher, a_studentName, filterType, pdHS),
                        "ca-single").start();
                break;}
            case 4: {

                // Action 4 is the REPORT_PREVIEW_HIGH batch. Selection, the 70-student cap and the
                // per-student lookup match action 2.
                REPORT_PREVIEW_HIGH reportPreviewHigh = (REPORT_PREVIEW_HIGH) host;
                List studentList = (List) firstArg;
                boolean[] selectedMap = (boolean[]) secondArg;
                String reportYear = (String) thirdArg;
                String reportTeacher = (String) fourthArg;
                String schoolLogo = (String) fifthArg;
                String permTeacher = (String) sixthArg;
                String className = (String) seventhArg;

                List<String> selected = new ArrayList<>();
                for (int i = 0; i < studentList.size(); i++)
                    if (selectedMap[i]) selected.add((String) studentList.get(i));

                if (selected.isEmpty()) { reportPreviewHigh.showToast("No students ticked."); return; }
                // At most 70 students per batch.
                if (selected.size() > 70) selected = new ArrayList<>(selected.subList(0, 70));
                List<String[]> rows = new ArrayList<>();
                for (String n : selected) {
                    String cls = "", grd = "";
                    Cursor cf = null;
                    try {
                        cf = reportPreviewHigh.database.rawQuery("SELECT COALESCE(class_name,''), COALESCE(grade,'') FROM students WHERE UPPER(TRIM(fullname))=UPPER(TRIM(?))  " +
                                " AND COALESCE(deleted,0)=0 ORDER BY id DESC LIMIT 1", new String[]{n});
                        if (cf != null && cf.moveToFirst()) { cls = cf.getString(0); grd = cf.getString(1); }
                    } catch (Exception ignored) {
                    } finally { if (cf != null) cf.close(); }
                    rows.add(new String[]{n, cls, grd});
                }
                // Rows go straight to the host with no protection dialog. The host's current
                // student-ID security setting is read at click time and passed along with true.
                reportPreviewHigh.buildContinuousAssessment(rows, className, reportYear, reportTeacher, schoolLogo, permTeacher, true, reportPreviewHigh.isStudentIdSecurityOn());
                break;}
            case 5: {

                // Action 5 creates a new scheme from the SCHEMES form, using a bundled syllabus
                // when one exists for the subject and grade.
                SCHEMES schemes = (SCHEMES) host;
                Spinner spinSubject = (Spinner) firstArg;
                Spinner spinGrade = (Spinner) secondArg;
                Spinner spinTerm = (Spinner) thirdArg;
                Spinner spinYear = (Spinner) fourthArg;
                EditText etTitle = (EditText) fifthArg;
                EditText etAim = (EditText) sixthArg;
                EditText etWeeks = (EditText) seventhArg;
                String subj  = String.valueOf(spinSubject.getSelectedItem());
                String grade = String.valueOf(spinGrade.getSelectedItem());
                String term  = String.valueOf(spinTerm.getSelectedItem());
                String year  = String.valueOf(spinYear.getSelectedItem());
                String title = etTitle.getText().toString().trim();
                String aim   = etAim.getText().toString().trim();
                // Twelve weeks is used when the weeks field is empty or not a whole number.
                // Negative or zero entries are accepted as typed.
                int weeks = 12;
                try { weeks = Integer.parseInt(etWeeks.getText().toString().trim()); }
                catch (Exception ignored) {}
                // Final copies are captured by SchemeSaveListener and used if the user chooses
                // manual creation.
                final String fSubj = subj, fGrade = grade, fTerm = term, fYear = year,
                        fTitle = title, fAim = aim;
                final int fWeeks = weeks;
                // A null result means no syllabus was found for this subject and grade, and the
                // user is asked how to proceed.
                ItemGroup syl = SyllabusLoader.load(schemes, fSubj, fGrade);
                if (syl == null) {
                    // CREATE MANUALLY hands the captured values to SchemeSaveListener. CANCEL has
                    // no listener and only closes the dialog.
                    new AlertDialog.Builder(schemes)
                            .setTitle("Syllabus not bundled")
                            .setMessage("No syllabus JSON found for " + fSubj + " — " + fGrade + ".\n\n"
                                    + "You can still create the scheme manually, or add the syllabus file "
                                    + "to assets/syllabi/.")
                            .setPositiveButton("CREATE MANUALLY",
                                    new SchemeSaveListener(schemes,
                                            fSubj, fGrade, fTerm, fYear, fTitle, fAim, fWeeks))
                            .setNegativeButton("CANCEL", null).show();
                } else {
                    // When a syllabus exists, the scheme is created immediately with it and no
                    // further prompt is shown.
                    schemes.createScheme(fSubj, fGrade, fTerm, fYear, fTitle, fAim, fWeeks, syl);
                }
                break;}
            case 6: {

                // Action 6 writes the SCHEME_EDITOR form back into the open scheme, recomputes its
                // end date, saves it and refreshes the header.
                SCHEME_EDITOR editor = (SCHEME_EDITOR) host;
                Spinner spinSubject = (Spinner) firstArg;
                Spinner spinGrade = (Spinner) secondArg;
                Spinner spinTerm = (Spinner) thirdArg;
                Spinner spinYear = (Spinner) fourthArg;
                EditText etNotes = (EditText) sixthArg;
                EditText etWeeks = (EditText) seventhArg;
                String[] commenced = (String[]) fifthArg;
                editor.scheme.subject   = String.valueOf(spinSubject.getSelectedItem());
                editor.scheme.grade     = String.valueOf(spinGrade.getSelectedItem());
                editor.scheme.term      = String.valueOf(spinTerm.getSelectedItem());
                editor.scheme.year      = String.valueOf(spinYear.getSelectedItem());
                // The start date is read from element 0 of the shared array at click time, so it
                // reflects the latest date written there.
                editor.scheme.startDate = commenced[0];
                // The notes field is stored in the scheme's aim.
                editor.scheme.aim     = etNotes.getText().toString().trim();
                // If the weeks field cannot be parsed, teachingWeeks keeps its earlier value.
                try { editor.scheme.teachingWeeks = Integer.parseInt(etWeeks.getText().toString().trim()); }
                catch (Exception ignored) {}
                // totalWeeks never drops below teachingWeeks. For example, teaching 14 with total
                // 12 gives 14, and teaching 10 with total 12 keeps 12.
                editor.scheme.totalWeeks = Math.max(editor.scheme.teachingWeeks, editor.scheme.totalWeeks);
                // End date is the last day of the final week; kept as the start date if it cannot be parsed.
                String endDate = editor.scheme.startDate;
                // With 12 teaching weeks this is 83 days, so a scheme starting on a Monday ends on
                // the Sunday of week 12. With 0 weeks it is -1, giving the day before the start.
                int days = editor.scheme.teachingWeeks * 7 - 1;
                try {
                    // Dates use the yyyy-MM-dd pattern with Locale.US. A parse failure, including
                    // a null start date, leaves endDate equal to the start date.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(format.parse(endDate));
                    calendar.add(Calendar.DAY_OF_MONTH, days);
                    endDate = format.format(calendar.getTime());
                } catch (Exception ignored) {}
                editor.scheme.endDate   = endDate;
                // The scheme is persisted before the header is redrawn, so bindHeader shows the
                // saved values. The toast comes last.
                editor.repository.updateScheme(editor.scheme);
                editor.bindHeader();
                editor.showToast("Header saved.");
                break;}
        }
    }

    /**
     * Builds action 0. The slots hold the class, grade, type, term and month spinners, the
     * preferences, and the report mode.
     */
    public ActionClickListener10(ASSESSMENTS assessments, Spinner spinClass, Spinner spinGrade, Spinner spinType, Spinner spinTerm, Spinner spinMonth, SharedPreferences prefs, String modeF) {
        this.action = 0;
        this.host = assessments;
        this.firstArg = spinClass;
        this.secondArg = spinGrade;
        this.thirdArg = spinType;
        this.fourthArg = spinTerm;
        this.fifthArg = spinMonth;
        this.sixthArg = prefs;
        this.seventhArg = modeF;
    }

    /**
     * Builds action 1. The name goes in seventhArg, the preferences in sixthArg, and the year and
     * teacher arrays in fourthArg and fifthArg.
     */
    public ActionClickListener10(REPORT_PREVIEW reportPreview, Spinner spinFilterTerm, Spinner spinFilterType, Spinner spinFilterClass, SharedPreferences preferences, String a_studentName, String[] s1_reportYear, String[] s2_reportTeacher) {
        this.action = 1;
        this.host = reportPreview;
        this.firstArg = spinFilterTerm;
        this.secondArg = spinFilterType;
        this.thirdArg = spinFilterClass;
        this.sixthArg = preferences;
        this.seventhArg = a_studentName;
        this.fourthArg = s1_reportYear;
        this.fifthArg = s2_reportTeacher;
    }

    /**
     * Builds action 2. The class name goes in seventhArg, while year, teacher, logo and permanent
     * teacher fill the third to sixth slots.
     */
    public ActionClickListener10(REPORT_PREVIEW reportPreview, List studentList, boolean[] selectedMap, String className, String reportYear, String reportTeacher, String schoolLogo, String permTeacher) {
        this.action = 2;
        this.host = reportPreview;
        this.firstArg = studentList;
        this.secondArg = selectedMap;
        this.seventhArg = className;
        this.thirdArg = reportYear;
        this.fourthArg = reportTeacher;
        this.fifthArg = schoolLogo;
        this.sixthArg = permTeacher;
    }

    /**
     * Builds action 3, with the same slot layout as action 1 but subject, type and term spinners
     * in the first three slots.
     */
    public ActionClickListener10(REPORT_PREVIEW_HIGH reportPreviewHigh, Spinner spinFilterSubject, Spinner spinFilterType, Spinner spinFilterTerm, SharedPreferences preferences, String a_studentName, String[] s1_reportYear, String[] s2_reportTeacher) {
        this.action = 3;
        this.host = reportPreviewHigh;
        this.firstArg = spinFilterSubject;
        this.secondArg = spinFilterType;
        this.thirdArg = spinFilterTerm;
        this.sixthArg = preferences;
        this.seventhArg = a_studentName;
        this.fourthArg = s1_reportYear;
        this.fifthArg = s2_reportTeacher;
    }

    /**
     * Builds action 4, with the same slot layout as action 2.
     */
    public ActionClickListener10(REPORT_PREVIEW_HIGH reportPreviewHigh, List studentList, boolean[] selectedMap, String className, String reportYear, String reportTeacher, String schoolLogo, String permTeacher) {
        this.action = 4;
        this.host = reportPreviewHigh;
        this.firstArg = studentList;
        this.secondArg = selectedMap;
        this.seventhArg = className;
        this.thirdArg = reportYear;
        this.fourthArg = reportTeacher;
        this.fifthArg = schoolLogo;
        this.sixthArg = permTeacher;
    }

    /**
     * Builds action 5. The four spinners come first, then the title, aim and weeks fields.
     */
    public ActionClickListener10(SCHEMES schemes, Spinner spinSubject, Spinner spinGrade, Spinner spinTerm, Spinner spinYear, EditText etTitle, EditText etAim, EditText etWeeks) {
        this.action = 5;
        this.host = schemes;
        this.firstArg = spinSubject;
        this.secondArg = spinGrade;
        this.thirdArg = spinTerm;
        this.fourthArg = spinYear;
        this.fifthArg = etTitle;
        this.sixthArg = etAim;
        this.seventhArg = etWeeks;
    }

    /**
     * Builds action 6. The commenced array goes in fifthArg, ahead of the notes and weeks fields
     * in sixthArg and seventhArg.
     */
    public ActionClickListener10(SCHEME_EDITOR editor, Spinner spinSubject, Spinner spinGrade, Spinner spinTerm, Spinner spinYear, String[] commenced, EditText etNotes, EditText etWeeks) {
        this.action = 6;
        this.host = editor;
        this.firstArg = spinSubject;
        this.secondArg = spinGrade;
        this.thirdArg = spinTerm;
        this.fourthArg = spinYear;
        this.fifthArg = commenced;
        this.sixthArg = etNotes;
        this.seventhArg = etWeeks;
    }
}
