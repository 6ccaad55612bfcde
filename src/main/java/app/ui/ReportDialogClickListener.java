/*
 * One dialog button listener serves three report screens, and the constructor used fixes mode 0, 1
 * or 2 and the owner stored in target. On click, each branch reads the student name and stops with
 * a toast if it is blank. It then reads term, year, type and month from the spinners and looks up
 * the class and grade of the newest non-deleted student with that name. Mode 0 saves the filters
 * and runs BackgroundTask6, mode 1 hands a ReportJob to the screen's protection prompt, and mode 2
 * runs ReportTaskRunnable. Modes 0 and 2 run their task on a new thread behind an uncancelable
 * progress dialog.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import java.util.Locale;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class ReportDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the switch branch. Only the constructors set it, each paired with the matching owner
     * type, so the cast in onClick always succeeds.
     */
    public final int mode;

    /**
     * Held as Object and cast back according to mode in onClick.
     */
    public final Object target;

    public final AutoCompleteTextView nameInput;
    public final Spinner termSpinner;
    public final Spinner yearSpinner;
    public final Spinner typeSpinner;
    public final Spinner monthSpinner;
    /**
     * Passed through unchanged to the report task or job.
     */
    public final boolean includeNotes;

    // ASSESSMENTS
    public ReportDialogClickListener(ASSESSMENTS owner, AutoCompleteTextView nameInput,
                                     Spinner termSpinner, Spinner yearSpinner,
                                     Spinner typeSpinner, Spinner monthSpinner,
                                     boolean includeNotes) {
        this.mode = 0;
        this.target = owner;
        this.nameInput = nameInput;
        this.termSpinner = termSpinner;
        this.yearSpinner = yearSpinner;
        this.typeSpinner = typeSpinner;
        this.monthSpinner = monthSpinner;
        this.includeNotes = includeNotes;
    }

    // REPORT_PREVIEW
    public ReportDialogClickListener(REPORT_PREVIEW owner, AutoCompleteTextView nameInput,
                                     Spinner termSpinner, Spinner yearSpinner,
                                     Spinner typeSpinner, Spinner monthSpinner,
                                     boolean includeNotes) {
        this.mode = 1;
        this.target = owner;
        this.nameInput = nameInput;
        this.termSpinner = termSpinner;
        this.yearSpinner = yearSpinner;
        this.typeSpinner = typeSpinner;
        this.monthSpinner = monthSpinner;
        this.includeNotes = includeNotes;
    }

    // REPORT_PREVIEW_HIGH
    public ReportDialogClickListener(REPORT_PREVIEW_HIGH owner, AutoCompleteTextView nameInput,
                                     Spinner termSpinner, Spinner yearSpinner,
                                     Spinner typeSpinner, Spinner monthSpinner,
                                     boolean includeNotes) {
        this.mode = 2;
        this.target = owner;
        this.nameInput = nameInput;
        this.termSpinner = termSpinner;
        this.yearSpinner = yearSpinner;
        this.typeSpinner = typeSpinner;
        this.monthSpinner = monthSpinner;
        this.includeNotes = includeNotes;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object instance = target;
        int mode = this.mode;
        AutoCompleteTextView nameInput = this.nameInput;
        Spinner termSpinner = this.termSpinner;
        Spinner yearSpinner = this.yearSpinner;
        Spinner typeSpinner = this.typeSpinner;
        Spinner monthSpinner = this.monthSpinner;
        boolean includeNotes = this.includeNotes;
        // Mode 2 reaches the default branch.
        switch (mode) {
            case 0: {

                ASSESSMENTS assessments = (ASSESSMENTS) instance;
                String[] types = ASSESSMENTS.assessmentTypes;

                // The name is trimmed before both the blank check and the database lookup.
                String student = nameInput.getText().toString().trim();
                if (student.isEmpty()) {
                    assessments.showToast("Pick a student.");
                    return;
                }
                // String.valueOf turns a missing selection into the text "null" instead of
                // throwing.
                String term = String.valueOf(termSpinner.getSelectedItem());
                String year = String.valueOf(yearSpinner.getSelectedItem());
                String type = String.valueOf(typeSpinner.getSelectedItem());
                // "ALL TYPES" in any letter case becomes an empty type.
                if ("ALL TYPES".equalsIgnoreCase(type)) type = "";
                int monthIdx = monthSpinner.getSelectedItemPosition();
                // The month is the spinner position written as two digits. Position 3 gives "03",
                // and position 0, the first entry, gives an empty month.
                String month = monthIdx<=0 ? "" : String.format(Locale.US, "%02d", monthIdx);

                // remember filters
                assessments.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                    .edit()
                    .putString("FILTER_LAST_TYPE",    type)
                    .putString("FILTER_LAST_TERM",    term)
                    .putString("FILTER_LAST_YEAR",    year)
                    .putString("FILTER_LAST_MONTH",   month)
                    .apply();

                ASSESSMENTS.MissingMarksFilter filter = new ASSESSMENTS.MissingMarksFilter(null);
                // A blank term becomes ALL TERMS and a blank year becomes the screen's current
                // year. Subject starts empty, and class and grade are filled in below when a
                // student row is found.
                filter.term            = term.trim().isEmpty() ? "ALL TERMS" : term;
                filter.year            = year.trim().isEmpty() ? assessments.currentYear() : year;
                filter.assessmentType  = type.trim().isEmpty() ? "" : type;
                filter.month           = month;
                filter.subject         = "";
                filter.className       = "";
                filter.grade           = "";

                // Look up the student's class and grade
                try (Cursor c = assessments.database.rawQuery(
                        "SELECT COALESCE(class_name,''), COALESCE(grade,'') FROM students WHERE UPPER(TRIM(fullname)) = UPPER(TRIM(?)) "
                                + "  AND COALESCE(deleted,0)=0 ORDER BY id DESC LIMIT 1", new String[]{student})) {
                    // Names are compared trimmed and case-insensitively, and the highest id wins
                    // among matches. With no match, class and grade stay empty. This branch has no
                    // catch, so a query error leaves the method.
                    if (c!=null && c.moveToFirst()) {
                        filter.className = c.getString(0).trim();
                        filter.grade     = c.getString(1).trim();
                    }
                }

                final ProgressDialog pd = new ProgressDialog(assessments);
                pd.setMessage("Generating report card, please wait…");
                pd.setCancelable(false);
                // The dialog is shown before the thread starts and is handed to BackgroundTask6
                // along with the filter.
                pd.show();
                // The lookup above runs on the calling thread; only the report work moves to the
                // new thread.
                new Thread(new BackgroundTask6(assessments, filter, student, pd, includeNotes)).start();
                return;
            }

            // Unlike mode 0, this branch saves no filters, applies no term or year defaults and
            // shows no progress dialog here.
            case 1: {
                REPORT_PREVIEW preview = (REPORT_PREVIEW) instance;

                String[] TERMS = REPORT_PREVIEW.TERMS;

                String student = nameInput.getText().toString().trim();
                if (student.isEmpty()) {
                    preview.showToast("Pick a student.");
                    return;
                }
                String term = String.valueOf(termSpinner.getSelectedItem());
                String year = String.valueOf(yearSpinner.getSelectedItem());
                String type = String.valueOf(typeSpinner.getSelectedItem());
                if ("ALL TYPES".equalsIgnoreCase(type)) type = "";
                int monthIdx = monthSpinner.getSelectedItemPosition();
                String month = monthIdx <= 0 ? "" : String.format(Locale.US, "%02d", monthIdx);

                // derive class/grade for correct scale selection
                String cls = "", grd = "";
                try (Cursor c = preview.database.rawQuery("SELECT COALESCE(class_name,''), COALESCE(grade,'') FROM students "
                                + "WHERE UPPER(TRIM(fullname))=UPPER(TRIM(?)) "
                                + "  AND COALESCE(deleted,0)=0 ORDER BY id DESC LIMIT 1",
                        new String[]{ student })) {
                    // No matching row leaves class and grade empty.
                    if (c != null && c.moveToFirst()) { cls = c.getString(0).trim(); grd = c.getString(1).trim(); }
                } catch (Exception e) {
                    // Go on with whatever class and grade were read
                }

                // The job is built now with every value and given to showProtectionChoice together
                // with the prompt text.
                preview.showProtectionChoice("Report card for " + student + ".", new ReportJob(preview, includeNotes, student, cls, grd, term, year, type, month));

                return;
            }

            default: {

                // REPORT_PREVIEW_HIGH
                REPORT_PREVIEW_HIGH high = (REPORT_PREVIEW_HIGH) instance;

                String[] TERMSS = REPORT_PREVIEW_HIGH.TERMS;

                // Follows the same steps as mode 1 up to the lookup, using its own local names.
                String studente = nameInput.getText().toString().trim();
                if (studente.isEmpty()) {
                    high.showToast("Pick a student.");
                    return;
                }
                String term1 = String.valueOf(termSpinner.getSelectedItem());
                String year1 = String.valueOf(yearSpinner.getSelectedItem());
                String type1 = String.valueOf(typeSpinner.getSelectedItem());
                if ("ALL TYPES".equalsIgnoreCase(type1)) type1 = "";
                int monthIdx1 = monthSpinner.getSelectedItemPosition();
                String monthf = monthIdx1 <= 0 ? "" : String.format(Locale.US, "%02d", monthIdx1);

                // derive class/grade for correct scale selection
                String cls1 = "", grd1 = "";
                try (Cursor c = high.database.rawQuery("SELECT COALESCE(class_name,''), COALESCE(grade,'') FROM students "
                                + "WHERE UPPER(TRIM(fullname))=UPPER(TRIM(?)) "
                                + "  AND COALESCE(deleted,0)=0 ORDER BY id DESC LIMIT 1",
                        new String[]{ studente })) {
                    if (c != null && c.moveToFirst()) { cls1 = c.getString(0).trim(); grd1 = c.getString(1).trim(); }
                } catch (Exception e) {
                    // Go on with whatever class and grade were read
                }

                // The dialog is created before the thread starts and is passed to
                // ReportTaskRunnable.
                final ProgressDialog pd2 = new ProgressDialog(high);
                pd2.setMessage("Generating report card…");
                pd2.setCancelable(false);
                pd2.show();

                new Thread(new ReportTaskRunnable(high, includeNotes, studente, cls1, grd1, term1, year1, type1, monthf, pd2)).start();

                return;
            }

        }
    }



}
