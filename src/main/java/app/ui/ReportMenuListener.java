/*
 * Handles clicks for two ASSESSMENTS controls. Mode 0 reads the last-used filter values from the
 * app's private settings into a MissingMarksFilter and builds a PopupMenu anchored on the report
 * cards button, whose item ids are array positions. It then passes the filter and the demo-data
 * state to AssessmentMenuListener2 as the item listener. Every other mode just opens the grade
 * field's dropdown.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.studsys66666.R;

/** Click listener for the ASSESSMENTS screen. mode 0 = the full report/management PopupMenu
 *  (on the report cards button), any other mode = the grade-field dropdown pop-up. */
public final class ReportMenuListener implements View.OnClickListener {
    public final int mode;
    public final ASSESSMENTS assessments;

    public ReportMenuListener(ASSESSMENTS assessments, int mode) { this.mode = mode; this.assessments = assessments; }

    @Override public void onClick(View v) {
        switch (mode) {
            case 0: {
                            final ASSESSMENTS.MissingMarksFilter fl = new ASSESSMENTS.MissingMarksFilter(null);
                            android.content.SharedPreferences sp = assessments.getSharedPreferences(
                                    "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                            // Term and year fall back to the ASSESS_LAST_ keys before fixed
                            // defaults: with neither saved, term is 'TERM 1' and year comes from
                            // currentYear(). The inner lookups and currentYear() run every time,
                            // even when the FILTER_ key exists.
                            fl.term = sp.getString("FILTER_LAST_TERM",
                                    sp.getString("ASSESS_LAST_TERM", "TERM 1"));
                            fl.year = sp.getString("FILTER_LAST_YEAR",
                                    sp.getString("ASSESS_LAST_YEAR",
                                            assessments.currentYear()));
                            // The other filter fields are empty strings when no FILTER_LAST_ value
                            // is saved.
                            fl.subject = sp.getString("FILTER_LAST_SUBJECT", "");
                            fl.grade = sp.getString("FILTER_LAST_GRADE", "");
                            fl.className = sp.getString("FILTER_LAST_CLASS", "");
                            fl.assessmentType = sp.getString("FILTER_LAST_TYPE", "");
                            fl.month = sp.getString("FILTER_LAST_MONTH", "");
                            // Both states are read once per click, so the toggle labels name the
                            // action that changes the current state: with security on, the last
                            // item reads 'Turn OFF Student ID Security'.
                            final boolean demoOn = assessments.hasDemoStudents();
                            final String security = "Turn "
                                    + (assessments.isStudentIdSecurityOn() ? "OFF" : "ON")
                                    + " Student ID Security";
                            // Ids follow array positions, separator lines included, so the 27
                            // entries get ids 0 to 26, with demo data at 24 and security at 26.
                            // Inserting, removing or reordering an entry shifts the id of every
                            // entry after it.
                            final String[] OPTIONS = {
                                "Best Student — All Subjects Combined",
                                "Best Student — Per Subject",
                                "Top 10 Students",
                                "Number 1 Student",
                                "Number 2 Student",
"Lowest Performers (Bottom 10)",
                                "Pass Rate Simulator",
                                "Class Average per Subject",
                                "Grade Distribution",
                                "Students at Risk (Below 50%)",
                                "Full Merit List",
                                "Students With Missing Marks",
                                "Students With 6 Units  (Perfect Score)",
                                "Best Students — Ranked by Units (Aggregate)",
                                "Report Book — Units Per Subject",
                                "Single Student Report Card",
                                "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500",
                                "Add New Student",
                                "View / Edit Student Marks",
                                "Edit Student Details",
                                "Delete Student",
                                "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500",
                                "Change Account",
                                "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500",
                                demoOn ? "Turn OFF Demo Data"
                                        : "Turn ON Demo Data",
                                "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500",
                                security};
                            android.widget.PopupMenu popup = new android.widget.PopupMenu(assessments,
                                    assessments.findViewById(R.id.btn_report_cards));
                            // Group 0, id i and order i, so the shown order matches the array.
                            for (int i = 0; i < OPTIONS.length; i++) {
                                popup.getMenu().add(0, i, i, OPTIONS[i]);
                            }
                            // demoOn and fl are handed over as they stood when the menu was built.
                            popup.setOnMenuItemClickListener(new AssessmentMenuListener2(assessments, demoOn, fl));
                            popup.show();
                            break; }
            default: {
                // Non-zero modes read no settings and only open gradeField's dropdown.
                assessments.gradeField.showDropDown(); } } } }
