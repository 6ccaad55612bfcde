package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Spinner;

import java.util.Locale;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;

/**
 * GENERATE on the assessments' report filter: reads the spinners into the filter when tapped,
 * keeps the choices as the last-used filter and builds the report whose code the callbacks hold
 * (PASS_RATE asks for its pass mark first).
 */
public final class AssessmentDialogListener implements DialogInterface.OnClickListener {
    public final ASSESSMENTS assessments;
    public final Spinner termSpinner;
    public final ASSESSMENTS.MissingMarksFilter filter;
    public final Spinner yearSpinner;
    public final Spinner subjectSpinner;
    public final Spinner gradeSpinner;
    public final Spinner classSpinner;
    public final Spinner typeSpinner;
    public final Spinner monthSpinner;
    public final TaskCallbacks callbacks;

    public AssessmentDialogListener(ASSESSMENTS assessments, Spinner termSpinner, ASSESSMENTS.MissingMarksFilter filter,
            Spinner yearSpinner, Spinner subjectSpinner, Spinner gradeSpinner, Spinner classSpinner, Spinner typeSpinner,
            Spinner monthSpinner, TaskCallbacks callbacks) {
        this.assessments = assessments;
        this.termSpinner = termSpinner;
        this.filter = filter;
        this.yearSpinner = yearSpinner;
        this.subjectSpinner = subjectSpinner;
        this.gradeSpinner = gradeSpinner;
        this.classSpinner = classSpinner;
        this.typeSpinner = typeSpinner;
        this.monthSpinner = monthSpinner;
        this.callbacks = callbacks;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ASSESSMENTS.MissingMarksFilter f = filter;
        String term = String.valueOf(termSpinner.getSelectedItem());
        // "ALL TERMS" stays as literal text; the other "all" choices become "" (no restriction).
        f.term = "ALL TERMS".equalsIgnoreCase(term) ? "ALL TERMS" : term;
        f.year = String.valueOf(yearSpinner.getSelectedItem());
        String subject = String.valueOf(subjectSpinner.getSelectedItem());
        f.subject = "ALL SUBJECTS".equalsIgnoreCase(subject) ? "" : subject;
        String grade = String.valueOf(gradeSpinner.getSelectedItem());
        f.grade = "ALL".equalsIgnoreCase(grade) ? "" : grade;
        String className = String.valueOf(classSpinner.getSelectedItem());
        f.className = "ALL".equalsIgnoreCase(className) ? "" : className;
        String type = String.valueOf(typeSpinner.getSelectedItem());
        f.assessmentType = "ALL TYPES".equalsIgnoreCase(type) ? "" : type;
        // Position 0 is the no-month entry; month n is kept as two digits.
        int month = monthSpinner.getSelectedItemPosition();
        f.month = month > 0 ? String.format(Locale.US, "%02d", month) : "";
        assessments.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit()
                .putString("FILTER_LAST_CLASS", f.className)
                .putString("FILTER_LAST_GRADE", f.grade)
                .putString("FILTER_LAST_TYPE", f.assessmentType)
                .putString("FILTER_LAST_TERM", f.term)
                .putString("FILTER_LAST_MONTH", f.month)
                .putString("FILTER_LAST_YEAR", f.year)
                .putString("FILTER_LAST_SUBJECT", f.subject)
                .apply();
        // No pass mark is given here, so PASS_RATE asks for one.
        assessments.generateReport(f, (String) callbacks.payload, 0);
    }
}
