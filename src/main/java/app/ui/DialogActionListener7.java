package app.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Spinner;

import java.io.File;
import java.util.Locale;

import zw.co.gotronicsafrica.bursys.OPEN_WITH;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

/**
 * The positive button of two dialogs. The constructor overload picks the action, and onClick casts
 * the stored values back to the matching types.
 */
public final class DialogActionListener7 implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;
    public final Object first, second, third, fourth;
    public final SharedPreferences prefs;

    /** SAVE & OPEN APP: keeps the school and teacher names, then opens the report preview. */
    public DialogActionListener7(OPEN_WITH openWith, EditText schoolInput, EditText teacherInput,
            String savedSchool, String savedTeacher, SharedPreferences prefs) {
        this.action = 0;
        this.target = openWith;
        this.first = schoolInput;
        this.second = teacherInput;
        this.third = savedSchool;
        this.fourth = savedTeacher;
        this.prefs = prefs;
    }

    /**
     * GENERATE on the mark schedule dialog (either report screen): keeps the chosen filters and
     * builds the marks report for the chosen subject, term, month and period.
     */
    public DialogActionListener7(REPORT_PREVIEW preview, Spinner subjectSpinner, Spinner termSpinner,
            Spinner monthSpinner, Spinner periodSpinner, SharedPreferences prefs) {
        this.action = 1;
        this.target = preview;
        this.first = subjectSpinner;
        this.second = termSpinner;
        this.third = monthSpinner;
        this.fourth = periodSpinner;
        this.prefs = prefs;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (action == 0) {
            OPEN_WITH openWith = (OPEN_WITH) target;
            String school = ((EditText) first).getText().toString().trim().toUpperCase(Locale.UK);
            String teacher = ((EditText) second).getText().toString().trim();
            // A field left empty keeps the name saved before.
            if (school.isEmpty()) {
                school = (String) third;
            }
            if (teacher.isEmpty()) {
                teacher = (String) fourth;
            }
            prefs.edit()
                    .putString("SCHOOL", school)
                    .putString("TEACHER", teacher)
                    .putString("ASSESS_LAST_TEACHER", teacher)
                    .apply();
            openWith.openReportPreview();
            return;
        }
        final REPORT_PREVIEW preview = (REPORT_PREVIEW) target;
        String subject = String.valueOf(((Spinner) first).getSelectedItem());
        final String category = "ALL SUBJECTS".equalsIgnoreCase(subject) ? "" : subject;
        final String term = String.valueOf(((Spinner) second).getSelectedItem());
        // Position 0 is ALL MONTHS; month n sits at position n and is kept as two digits.
        int monthPosition = ((Spinner) third).getSelectedItemPosition();
        final String monthNo = monthPosition > 0 ? String.format(Locale.US, "%02d", monthPosition) : "";
        // The period entries are in buildPeriodReport's order: 0 all time, 1 today ... 5 last month.
        final int period = ((Spinner) fourth).getSelectedItemPosition();
        prefs.edit()
                .putString(preview.prefKey("FILTER_LAST_SUBJECT"), subject)
                .putString(preview.prefKey("FILTER_LAST_TERM"), term)
                .putString(preview.prefKey("FILTER_LAST_MONTH"), monthNo)
                .apply();
        final ProgressDialog progress = new ProgressDialog(preview);
        progress.setMessage("Generating mark schedule…");
        progress.setCancelable(false);
        progress.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = null;
                String error = null;
                try {
                    file = preview.buildPeriodReport(period, term, monthNo, category);
                } catch (Throwable t) {
                    error = t.getMessage();
                }
                // No file means no marks matched; the result shows the period message then.
                preview.runOnUiThread(new ReportResultRunnable(preview, progress, file != null, file, error));
            }
        }, "mark-schedule").start();
    }
}
