/*
 * Handles one dialog button for five different actions, picked by which constructor ran: each
 * constructor fixes kind and packs its four arguments into untyped slots, and onClick casts them
 * back. Kinds 0 and 3 match typed text against the teacher_pin resource and record success in
 * settings; kind 1 saves school and teacher names and rebuilds the report; kind 2 validates a
 * student and date range before starting AddStudentTask on a new thread; kind 4 copies a scheme
 * header and its weeks through the SCHEMES screen's repository.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.Iterator;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;
import zw.co.gotronicsafrica.bursys.SCHEMES;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Dialog button handler shared by several screens; kind selects the action
 * (teacher code check, school/teacher save, records report, scheme duplicate).
 */
public final class TeacherCodeVerifyListener implements DialogInterface.OnClickListener {
    /**
     * 0 and 3 are pin checks, 1 the name save, 2 the records report, 4 the scheme duplicate;
     * onClick's default branch takes 4 and any other value.
     */
    public final int kind;

    /**
     * Slot meaning depends on kind, and onClick casts each slot to the type its kind's constructor
     * stored; a mismatch throws ClassCastException.
     */
    public final java.lang.Object first, second, third, fourth;

    public TeacherCodeVerifyListener(final REPORT_PREVIEW preview, final EditText codeInput, final SharedPreferences prefs, final Runnable onAuthorised) {
        this.kind = 0;
        this.first = preview; this.second = codeInput; this.third = prefs; this.fourth = onAuthorised;
    }

    public TeacherCodeVerifyListener(final REPORT_PREVIEW_HIGH high, final EditText codeInput, final SharedPreferences prefs, final Runnable onAuthorised) {
        this.kind = 3;
        this.first = high; this.second = codeInput; this.third = prefs; this.fourth = onAuthorised;
    }

    public TeacherCodeVerifyListener(final REPORT_PREVIEW_HIGH high, final AutoCompleteTextView schoolInput, final EditText teacherInput, final SharedPreferences prefs) {
        this.kind = 1;
        // The order differs here: school input goes to fourth and teacher input to second,
        // matching the casts in case 1.
        this.first = high; this.fourth = schoolInput; this.second = teacherInput; this.third = prefs;
    }

    /**
     * The arrays are kept by reference, so dates written into slot 0 after construction are the
     * ones checked on click.
     */
    public TeacherCodeVerifyListener(final REPORT_PREVIEW_HIGH high, final AutoCompleteTextView studentInput, final String[] fromDate, final String[] toDate) {
        this.kind = 2;
        this.first = high; this.second = studentInput; this.third = fromDate; this.fourth = toDate;
    }

    public TeacherCodeVerifyListener(SCHEMES schemes, Spinner subject, Spinner code, SchemeRecord scheme) { this.kind = 4; this.first = schemes; this.second = subject; this.third = code; this.fourth = scheme; }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) { final int kind = this.kind; String s = null;
        switch (kind) {
            case 0: {
                final REPORT_PREVIEW preview = (REPORT_PREVIEW) this.first; final EditText codeInput = (EditText) this.second; final SharedPreferences prefs = (SharedPreferences) this.third; final Runnable onAuthorised = (Runnable) this.fourth;
                final String[] terms = REPORT_PREVIEW.TERMS;
                // Typed text is trimmed but the resource is not, and the match is exact and
                // case-sensitive.
                if (preview.getString(R.string.teacher_pin).equals(codeInput.getText().toString().trim())) {
                    // The flag is only set to true here, and a wrong code leaves an earlier true
                    // in place; apply updates the in-memory value at once and writes to disk
                    // later. The follow-up, if given, runs only after this.
                    prefs.edit().putBoolean("TEACHER_CODE_OK", true).apply();
                    preview.showToast("Authorised.");
                    if (onAuthorised != null) {
                        onAuthorised.run();
                    }
                }
                else {
                    preview.showToast("Wrong code — save cancelled.");
                }
                return;
            }

            case 1: {
                final REPORT_PREVIEW_HIGH high = (REPORT_PREVIEW_HIGH)this.first;
                final EditText edit = (EditText)this.second;
                final SharedPreferences sharedPreferences = (SharedPreferences)this.third;
                final AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView)this.fourth;
                final String[] terms = REPORT_PREVIEW_HIGH.TERMS;
                final String schoolInput = autoCompleteTextView.getText().toString().trim();
                final String teacherInput = edit.getText().toString().trim();
                String school = schoolInput;
                // Blank inputs fall back to the literals SCHOOL and TEACHER, so the saved names
                // are never empty.
                if (schoolInput.isEmpty()) {
                    school = "SCHOOL";
                }
                String teacher = teacherInput;
                if (teacherInput.isEmpty()) {
                    teacher = "TEACHER";
                }
                // One apply saves all three keys; the teacher name goes under both TEACHER and
                // HS_ASSESS_LAST_TEACHER.
                sharedPreferences.edit().putString("SCHOOL", school).putString("TEACHER", teacher).putString("HS_ASSESS_LAST_TEACHER", teacher).apply();
                high.showToast("Saved.");
                // Runs after the edit, and apply has already updated the in-memory settings, so
                // anything these calls read from the same settings sees the new names.
                high.loadSavedFilters();
                high.generateReport(null, false);
                return;
            }

            case 2: {
                final REPORT_PREVIEW_HIGH high = (REPORT_PREVIEW_HIGH) this.first; final AutoCompleteTextView studentInput = (AutoCompleteTextView) this.second; final String[] fromDate = (String[]) this.third; final String[] toDate = (String[]) this.fourth;
                final String[] terms = REPORT_PREVIEW_HIGH.TERMS;
                final String student = studentInput.getText().toString().trim();
                // Student is checked before dates, so with both problems only the pick-a-student
                // message is shown.
                if (student.isEmpty()) {
                    s = "Pick a student.";
                }
                else if (fromDate[0].compareTo(toDate[0]) > 0) {
                    s = "From date must be before To date.";
                }
                else {
                    // Values are copied out before the thread starts, so later picks don't change
                    // a running job.
                    final String from = fromDate[0];
                    final String to = toDate[0];
                    final ProgressDialog progress = new ProgressDialog(high);
                    progress.setMessage("Building records report…");
                    // Not cancelable, so the user cannot back out of it while the job runs; the
                    // job receives it.
                    progress.setCancelable(false);
                    progress.show();
                    new Thread(new AddStudentTask(high, student, from, to, progress)).start();
                    return;
                }
                high.showToast(s);
                return;
            }

            case 3: {
                final REPORT_PREVIEW_HIGH high = (REPORT_PREVIEW_HIGH) this.first; final EditText codeInput = (EditText) this.second; final SharedPreferences prefs = (SharedPreferences) this.third; final Runnable onAuthorised = (Runnable) this.fourth;
                final String[] terms = REPORT_PREVIEW_HIGH.TERMS;
                if (high.getString(R.string.teacher_pin).equals(codeInput.getText().toString().trim())) {
                    // Same check as case 0 but under its own key, so the two flags are
                    // independent.
                    prefs.edit().putBoolean("HS_TEACHER_CODE_OK", true).apply();
                    high.showToast("Authorised.");
                    if (onAuthorised != null) {
                        onAuthorised.run();
                    }
                }
                else {
                    high.showToast("Wrong code — save cancelled.");
                }
                return;
            }

            default: {
                final SCHEMES schemes = (SCHEMES)this.first;
                final Spinner spinner = (Spinner)this.second;
                final Spinner spinner2 = (Spinner)this.third;
                final SchemeRecord schemeItem = (SchemeRecord)this.fourth;
                final String[] subjectNames = SCHEMES.SUBJECTS;
                // String.valueOf turns a missing selection into the text null instead of throwing.
                final String value = String.valueOf(spinner.getSelectedItem());
                final String value2 = String.valueOf(spinner2.getSelectedItem());
                final SchemeDatabase repository = schemes.repository;
                final String sourceId = schemeItem.uuid;
                // The header is reloaded by id; if it is gone, nothing is inserted and the failure
                // toast is shown.
                final SchemeRecord loadSchemeHeader = repository.loadSchemeHeader(sourceId);
                String newSchemeId = null;
                if (loadSchemeHeader != null) {
                    // Copy the header with the newly selected values, then copy its weeks under the new id.
                    final SchemeRecord schemeItem2 = new SchemeRecord();
                    schemeItem2.school = loadSchemeHeader.school;
                    schemeItem2.teacher = loadSchemeHeader.teacher;
                    schemeItem2.subject = loadSchemeHeader.subject;
                    schemeItem2.grade = loadSchemeHeader.grade;
                    // Only term and year take new values, from the first and second spinner; every
                    // other field, timestamps included, is copied unchanged.
                    schemeItem2.term = value;
                    schemeItem2.year = value2;
                    schemeItem2.startDate = loadSchemeHeader.startDate;
                    schemeItem2.endDate = loadSchemeHeader.endDate;
                    schemeItem2.totalWeeks = loadSchemeHeader.totalWeeks;
                    schemeItem2.teachingWeeks = loadSchemeHeader.teachingWeeks;
                    schemeItem2.generatedBy = loadSchemeHeader.generatedBy;
                    schemeItem2.title = loadSchemeHeader.title;
                    schemeItem2.aim = loadSchemeHeader.aim;
                    schemeItem2.objectives = loadSchemeHeader.objectives;
                    schemeItem2.references = loadSchemeHeader.references;
                    schemeItem2.createdAt = loadSchemeHeader.createdAt;
                    schemeItem2.updatedAt = loadSchemeHeader.updatedAt;
                    // A null id counts as failure and no weeks are copied.
                    newSchemeId = repository.insertScheme(schemeItem2);
                    if (newSchemeId != null) {
                        // Weeks loaded under the source id are reused: each has its id cleared and
                        // its parent set to the new id before insert. The toast below depends on
                        // the header insert alone.
                        final Iterator<SchemeWeek> iterator = repository.loadWeeks(sourceId).iterator();
                        while (iterator.hasNext()) {
                            final SchemeWeek schemeWeek = iterator.next();
                            schemeWeek.uuid = "";
                            schemeWeek.schemeUuid = newSchemeId;
                            repository.insertWeek(schemeWeek);
                        }
                    }
                }
                if (newSchemeId != null) {
                    schemes.showToast("Duplicated.");
                    schemes.refreshView();
                    return;
                }
                schemes.showToast("Duplicate failed.");
            }
        }
    }
}
