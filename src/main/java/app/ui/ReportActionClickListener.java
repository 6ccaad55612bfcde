/*
 * Handles the positive button of a report-filter dialog on one of two report screens. It reads the
 * class, subject, term, type and period spinners and turns their "ALL" style choices into empty or
 * canonical filter values. It then builds a ReportFilter and does one of three things: it starts a
 * background report task behind a progress dialog, it hands the filter to a callback, or it lists
 * the matching students for a share step. The constructor that was used fixes which of these four
 * paths onClick takes, through kind and the type of payload.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class ReportActionClickListener implements DialogInterface.OnClickListener {
    /**
     * Branch selector set only by the constructors: 0 runs a REPORT_PREVIEW report, 1 sends a
     * REPORT_PREVIEW filter to a callback, 2 runs a REPORT_PREVIEW_HIGH report, and 3 starts a
     * REPORT_PREVIEW_HIGH student share step.
     */
    public final int kind;
    /**
     * REPORT_PREVIEW for kinds 0 and 1, REPORT_PREVIEW_HIGH for kinds 2 and 3; onClick casts it
     * back according to kind.
     */
    public final Object target;
    public final Spinner classSpinner;
    public final Spinner subjectSpinner;
    public final Spinner termSpinner;
    public final Spinner typeSpinner;
    public final Spinner periodSpinner;
    /**
     * The exclusions String for kinds 0 and 2, a FilterCallback for kind 1, and a ReportOption for
     * kind 3. It may be null for kinds 1 and 3, which then do nothing after building the filter.
     */
    public final Object payload;

    /**
     * Kind 0: a REPORT_PREVIEW report run in the background with the given exclusions string.
     */
    public ReportActionClickListener(REPORT_PREVIEW target, Spinner classSpinner, Spinner subjectSpinner, Spinner termSpinner, Spinner typeSpinner, Spinner periodSpinner, String exclusions) {
        this.kind = 0;
        this.target = target;
        this.classSpinner = classSpinner;
        this.subjectSpinner = subjectSpinner;
        this.termSpinner = termSpinner;
        this.typeSpinner = typeSpinner;
        this.periodSpinner = periodSpinner;
        this.payload = exclusions;
    }

    /**
     * Kind 1: same spinners as kind 0, but the finished filter goes to filterCallback instead of
     * starting a report.
     */
    public ReportActionClickListener(REPORT_PREVIEW target, Spinner classSpinner, Spinner subjectSpinner, Spinner termSpinner, Spinner typeSpinner, Spinner periodSpinner, REPORT_PREVIEW.FilterCallback filterCallback) {
        this.kind = 1;
        this.target = target;
        this.classSpinner = classSpinner;
        this.subjectSpinner = subjectSpinner;
        this.termSpinner = termSpinner;
        this.typeSpinner = typeSpinner;
        this.periodSpinner = periodSpinner;
        this.payload = filterCallback;
    }

    /**
     * Kind 2: the REPORT_PREVIEW_HIGH version of kind 0.
     */
    public ReportActionClickListener(REPORT_PREVIEW_HIGH target, Spinner classSpinner, Spinner subjectSpinner, Spinner termSpinner, Spinner typeSpinner, Spinner periodSpinner, String exclusions) {
        this.kind = 2;
        this.target = target;
        this.classSpinner = classSpinner;
        this.subjectSpinner = subjectSpinner;
        this.termSpinner = termSpinner;
        this.typeSpinner = typeSpinner;
        this.periodSpinner = periodSpinner;
        this.payload = exclusions;
    }

    /**
     * Kind 3: the REPORT_PREVIEW_HIGH filter leads to a student picker or a bulk-share
     * confirmation, chosen by the option.
     */
    public ReportActionClickListener(REPORT_PREVIEW_HIGH target, Spinner classSpinner, Spinner subjectSpinner, Spinner termSpinner, Spinner typeSpinner, Spinner periodSpinner, REPORT_PREVIEW_HIGH.ReportOption reportOption) {
        this.kind = 3;
        this.target = target;
        this.classSpinner = classSpinner;
        this.subjectSpinner = subjectSpinner;
        this.termSpinner = termSpinner;
        this.typeSpinner = typeSpinner;
        this.periodSpinner = periodSpinner;
        this.payload = reportOption;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Canonical term value: a term spinner choice equal to "ALL TERMS" in any case is replaced
        // by this upper-case form and is not cleared to empty.
        String allTerms = "ALL TERMS";
        String noFilter = "";
        // All four branches normalise the spinners the same way. They differ only in the filter
        // class they build and in what happens with the filter.
        switch (this.kind) {
            case 0:
                REPORT_PREVIEW target = (REPORT_PREVIEW) this.target;
                Spinner classSpinner = this.classSpinner;
                Spinner subjectSpinner = this.subjectSpinner;
                Spinner termSpinner = this.termSpinner;
                Spinner typeSpinner = this.typeSpinner;
                Spinner periodSpinner = this.periodSpinner;
                String exclusions = (String) this.payload;
                String[] terms = REPORT_PREVIEW.TERMS;
                // String.valueOf turns a null selection into the text "null", which none of the
                // checks below clear, so that text reaches the filter.
                String cls = String.valueOf(classSpinner.getSelectedItem());
                String subj = String.valueOf(subjectSpinner.getSelectedItem());
                String trm  = String.valueOf(termSpinner.getSelectedItem());
                String typ  = String.valueOf(typeSpinner.getSelectedItem());
                String allLabel = "ALL";
                // The class and subject match "ALL" ignoring case, so "all" or "All" also become
                // an empty string, which the filter uses for no restriction.
                if (allLabel.equalsIgnoreCase(cls))  cls  = "";
                if (allLabel.equalsIgnoreCase(subj)) subj = "";
                // Example: "all terms" becomes "ALL TERMS", while "TERM 2" passes through as it
                // is.
                String trmFilter = "ALL TERMS".equalsIgnoreCase(trm) ? allTerms : trm;
                if ("ALL TYPES".equalsIgnoreCase(typ))  typ  = "";
                // The period is taken from the position, not the label. Position 0 means no period
                // ("") and any later position is zero-padded to two digits, so 3 gives "03" and 12
                // gives "12".
                int sp = periodSpinner.getSelectedItemPosition();
                String period = sp > 0 ? String.format(Locale.US, "%02d", sp) : "";

                REPORT_PREVIEW.ReportFilter filter = new REPORT_PREVIEW.ReportFilter();
                // Level, year and stream come from the screen's current defaults rather than from
                // the spinners; the student name is always blank here.
                filter.level = target.defaultGrade;
                filter.className = cls;
                filter.grade = subj;
                filter.term = trmFilter;
                filter.studentName = "";
                filter.assessmentType = typ;
                filter.period = period;
                filter.year = target.selectedYear;
                filter.stream = target.defaultClass;
                // The dialog cannot be cancelled, so the user cannot dismiss it while the report
                // is being made. It is passed to the task with the filter.
                ProgressDialog progressDialog = new ProgressDialog(target);
                progressDialog.setMessage("Generating report…");
                progressDialog.setCancelable(false);
                progressDialog.show();
                // The report is built on a new plain thread, so the UI thread stays free while the
                // dialog shows.
                new Thread(new ReportTask2(target, exclusions, filter, progressDialog)).start();
                return;
            // Builds the same filter as kind 0, with no progress dialog and no thread.
            case 1:
                REPORT_PREVIEW target2 = (REPORT_PREVIEW) this.target;
                Spinner classSpinner2 = this.classSpinner;
                Spinner subjectSpinner2 = this.subjectSpinner;
                Spinner termSpinner2 = this.termSpinner;
                Spinner typeSpinner2 = this.typeSpinner;
                Spinner periodSpinner2 = this.periodSpinner;
                REPORT_PREVIEW.FilterCallback filterCallback = (REPORT_PREVIEW.FilterCallback) this.payload;
                String[] terms2 = REPORT_PREVIEW.TERMS;
                String cls2 = String.valueOf(classSpinner2.getSelectedItem());
                String subj2 = String.valueOf(subjectSpinner2.getSelectedItem());
                String trm2  = String.valueOf(termSpinner2.getSelectedItem());
                String typ2  = String.valueOf(typeSpinner2.getSelectedItem());
                String allLabel2 = "ALL";
                if (allLabel2.equalsIgnoreCase(cls2))  cls2  = "";
                if (allLabel2.equalsIgnoreCase(subj2)) subj2 = "";
                String trm2Filter = "ALL TERMS".equalsIgnoreCase(trm2) ? allTerms : trm2;
                if ("ALL TYPES".equalsIgnoreCase(typ2))  typ2  = "";
                int sp2 = periodSpinner2.getSelectedItemPosition();
                String period2  = sp2 > 0 ? String.format(Locale.US, "%02d", sp2) : noFilter;
                filter = new REPORT_PREVIEW.ReportFilter();
                filter.level = target2.defaultGrade;
                filter.studentName = "";
                filter.className = cls2;
                filter.grade = subj2;
                filter.term = trm2Filter;
                filter.assessmentType = typ2;
                filter.period = period2;
                filter.year = target2.selectedYear;
                filter.stream = target2.defaultClass;
                // With a null callback the filter is built and then dropped.
                if (filterCallback != null) {
                    filterCallback.onFilterApplied(filter);
                    return;
                }
                return;
            // Same steps as kind 0, using REPORT_PREVIEW_HIGH's filter class and BackgroundTask4.
            case 2:
                REPORT_PREVIEW_HIGH report_high = (REPORT_PREVIEW_HIGH) this.target;
                Spinner classSpinner3 = this.classSpinner;
                Spinner subjectSpinner3 = this.subjectSpinner;
                Spinner termSpinner3 = this.termSpinner;
                Spinner typeSpinner3 = this.typeSpinner;
                Spinner periodSpinner3 = this.periodSpinner;
                String exclusions2 = (String) this.payload;
                String[] terms3 = REPORT_PREVIEW_HIGH.TERMS;
                String cls3  = String.valueOf(classSpinner3.getSelectedItem());
                String subj3 = String.valueOf(subjectSpinner3.getSelectedItem());
                String trm3  = String.valueOf(termSpinner3.getSelectedItem());
                String typ3  = String.valueOf(typeSpinner3.getSelectedItem());

                String allLabel3 = "ALL";
                if (allLabel3.equalsIgnoreCase(cls3))  cls3  = "";
                if (allLabel3.equalsIgnoreCase(subj3)) subj3 = "";
                String trm3Filter = "ALL TERMS".equalsIgnoreCase(trm3) ? allTerms : trm3;
                if ("ALL TYPES".equalsIgnoreCase(typ3))  typ3  = "";
                int sp3 = periodSpinner3.getSelectedItemPosition();
                String period3 = sp3 > 0 ? String.format(Locale.US, "%02d", sp3) : "";
                REPORT_PREVIEW_HIGH.ReportFilter filter2 = new REPORT_PREVIEW_HIGH.ReportFilter();
                filter2.level = report_high.defaultGrade;
                filter2.className = cls3;
                filter2.grade = subj3;
                filter2.term = trm3Filter;
                filter2.studentName = "";
                filter2.assessmentType = typ3;
                filter2.period = period3;
                filter2.year = report_high.selectedYear;
                filter2.stream = report_high.defaultClass;
                ProgressDialog progressDialog2 = new ProgressDialog(report_high);
                progressDialog2.setMessage("Generating report…");
                progressDialog2.setCancelable(false);
                progressDialog2.show();
                new Thread(new BackgroundTask4(report_high, exclusions2, filter2, progressDialog2)).start();
                return;
            // Reached for kind 3, and for any other value of kind, though no constructor sets
            // another value.
            default:
                REPORT_PREVIEW_HIGH report_high2 = (REPORT_PREVIEW_HIGH) this.target;
                Spinner classSpinner4 = this.classSpinner;
                Spinner subjectSpinner4 = this.subjectSpinner;
                Spinner termSpinner4 = this.termSpinner;
                Spinner typeSpinner4 = this.typeSpinner;
                Spinner periodSpinner4 = this.periodSpinner;
                REPORT_PREVIEW_HIGH.ReportOption reportOption = (REPORT_PREVIEW_HIGH.ReportOption) this.payload;
                String[] terms4 = REPORT_PREVIEW_HIGH.TERMS;
                String cls4  = String.valueOf(classSpinner4.getSelectedItem());
                String subj4 = String.valueOf(subjectSpinner4.getSelectedItem());
                String trm4  = String.valueOf(termSpinner4.getSelectedItem());
                String typ4  = String.valueOf(typeSpinner4.getSelectedItem());

                String allLabel4 = "ALL";
                if (allLabel4.equalsIgnoreCase(cls4))  cls4  = "";
                if (allLabel4.equalsIgnoreCase(subj4)) subj4 = "";
                String trm4Filter = "ALL TERMS".equalsIgnoreCase(trm4) ? allTerms : trm4;
                if ("ALL TYPES".equalsIgnoreCase(typ4))  typ4  = "";
                int sp4 = periodSpinner4.getSelectedItemPosition();
                String period4 = sp4 > 0 ? String.format(Locale.US, "%02d", sp4) : noFilter;
                REPORT_PREVIEW_HIGH.ReportFilter filter3 = new REPORT_PREVIEW_HIGH.ReportFilter();
                filter3.level = report_high2.defaultGrade;
                filter3.studentName = "";
                filter3.className = cls4;
                filter3.grade = subj4;
                filter3.term = trm4Filter;
                filter3.assessmentType = typ4;
                filter3.period = period4;
                filter3.year = report_high2.selectedYear;
                filter3.stream = report_high2.defaultClass;
                // A null option ends the click after the filter is built, with no dialog shown.
                if (reportOption != null) {
                    // Kind 3 needs the option to be a StudentPickerCallback, since it is cast
                    // without a check.
                    StudentPickerCallback studentPickerCallback = (StudentPickerCallback) reportOption;
                    // Mode 0 lets the user tick individual students; any other mode asks to
                    // confirm sharing with every matching student.
                    switch (studentPickerCallback.mode) {
                        case 0: {
                            REPORT_PREVIEW_HIGH high = studentPickerCallback.high;
                            List<String> loadStudentsMatchingFilter = high.loadStudentsMatchingFilter(filter3);
                            // An empty match only shows a toast, so neither dialog opens with
                            // nothing to pick.
                            if (loadStudentsMatchingFilter.isEmpty()) {
                                high.showToast("No students match this filter.");
                                return;
                            }
                            // One flag per student, in the same order as the list, all false at
                            // first. Each checkbox listener writes its own index, and
                            // ShareSelectedListener reads the same array when the positive button
                            // is pressed.
                            boolean[] checked = new boolean[loadStudentsMatchingFilter.size()];
                            LinearLayout linearLayout = new LinearLayout(high);
                            // The checkboxes stack below the hint text.
                            linearLayout.setOrientation(LinearLayout.VERTICAL);
                            // Padding values are in pixels, since setPadding takes raw pixels.
                            linearLayout.setPadding(28, 18, 28, 10);
                            TextView textView = new TextView(high);
                            // filter.describe() adds a summary of the chosen filter under the
                            // hint, so the user sees which filter produced the list.
                            textView.setText("Tick the students whose report cards you want to send.\n\n" + filter3.describe());
                            textView.setTextSize(12.0f);
                            textView.setTextColor(Color.parseColor("#5A5A5A"));
                            textView.setPadding(0, 0, 0, 12);
                            linearLayout.addView(textView);
                            // Index i ties checkbox i, flag checked[i] and list entry i together,
                            // so the list order must not change while the dialog is open.
                            for (int i = 0; i < loadStudentsMatchingFilter.size(); i++) {
                                CheckedStateListener checkedStateListener = new CheckedStateListener(checked, i, 2);
                                CheckBox checkBox = new CheckBox(high);
                                checkBox.setText(loadStudentsMatchingFilter.get(i));
                                checkBox.setTextSize(13.0f);
                                checkBox.setOnCheckedChangeListener(checkedStateListener);
                                linearLayout.addView(checkBox);
                            }
                            // Wrapping the layout in a ScrollView lets a long class list scroll
                            // instead of being cut off.
                            ScrollView scrollView = new ScrollView(high);
                            scrollView.addView(linearLayout);
                            // The dialog cannot be cancelled, so only the two buttons close it. A
                            // null listener on CANCEL just lets AlertDialog dismiss it.
                            new AlertDialog.Builder(high)
                                    .setTitle("SELECT STUDENTS TO SHARE")
                                    .setView(scrollView)
                                    .setCancelable(false)
                                    .setPositiveButton("GENERATE & SHARE", new ShareSelectedListener(high, loadStudentsMatchingFilter, checked, filter3))
                                    .setNegativeButton("CANCEL", (DialogInterface.OnClickListener) null)
                                    .show();
                            return;
                        }
                        // Confirmation path: every student in the match is shared, with no
                        // per-student choice.
                        default: {
                            REPORT_PREVIEW_HIGH high2 = studentPickerCallback.high;
                            List<String> loadStudentsMatchingFilter2 = high2.loadStudentsMatchingFilter(filter3);
                            if (loadStudentsMatchingFilter2.isEmpty()) {
                                high2.showToast("No students match this filter.");
                                return;
                            }
                            // The message gives the match count, for example "Generate report
                            // cards for 12 student(s)", followed by the filter summary.
                            new AlertDialog.Builder(high2)
                                    .setTitle("CONFIRM BULK SHARE")
                                    .setMessage("Generate report cards for " + loadStudentsMatchingFilter2.size() + " student(s) and share them via WhatsApp?\n\n" + filter3.describe())
                                    .setCancelable(false)
                                    .setPositiveButton("GENERATE & SHARE", new DialogActionHandler(high2, loadStudentsMatchingFilter2, filter3))
                                    .setNegativeButton("CANCEL", (DialogInterface.OnClickListener) null)
                                    .show();
                            return;
                        }
                    }
                }
                return;
        }
    }
}
