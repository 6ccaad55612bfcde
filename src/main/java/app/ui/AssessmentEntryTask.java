/*
 * Runnable that does one of two jobs on an ASSESSMENTS screen, chosen by mode. Mode 0 prepares the
 * screen and, only the first time, seeds demo data when no real assessments exist. Any other mode
 * checks the entered student, class, test setup and marks, registers a new student if needed, and
 * shows a confirmation summary whose SAVE button hands every value to SaveMarksClickListener.
 * Setup values come from ASSESS_LAST_* keys in MyApp_Settings00xbn, and the entered filters are
 * saved back as FILTER_LAST_* keys.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ui2.NetworkErrorHandler;
import zw.co.gotronicsafrica.bursys.ASSESSMENTS;

public final class AssessmentEntryTask implements Runnable {
    /**
     * 0 runs the screen-preparation path; every other value runs the entry check.
     */
    public final int mode;
    public final ASSESSMENTS screen;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ASSESSMENTS assessments = this.screen;
                String[] types = ASSESSMENTS.assessmentTypes;
                // The last assessment is shown, the setup dialog opened and the list loaded before
                // the demo check, so the seeding decision never delays the first display.
                assessments.showLastAssessment();
                assessments.showSetupDialog(new NetworkErrorHandler(assessments));
                assessments.loadAssessments();
                SharedPreferences settings = assessments.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                // The DEMO_AUTO_SEEDED flag makes seeding a once-per-install decision for this
                // preference file.
                if (!settings.getBoolean("DEMO_AUTO_SEEDED", false)) {
                    int n = 0;
                    Cursor c = null;
                    try {
                        // COALESCE counts rows with a NULL demo or deleted column as real and not
                        // deleted, so only live user assessments prevent seeding.
                        c = assessments.database.rawQuery("SELECT COUNT(*) FROM assessments WHERE COALESCE(demo,0)=0 AND COALESCE(deleted,0)=0", null);
                        if (c != null && c.moveToFirst()) {
                            n = c.getInt(0);
                        }
                    } catch (Exception ex) {
                        // count stays 0, so demo data gets seeded
                    } finally {
                        if (c != null) {
                            c.close();
                        }
                    }
                    // The flag is written before seeding and whatever the count, so a later launch
                    // never seeds again, even after every assessment is deleted.
                    settings.edit().putBoolean("DEMO_AUTO_SEEDED", true).apply();
                    if (n <= 0) {
                        assessments.loadDemoData();
                    }
                }
                return;
            default:
                ASSESSMENTS assessments2 = this.screen;
                // The trimmed subjectInput text is used as the student name for lookup,
                // registration and the STUDENT line of the summary.
                String subject = assessments2.subjectInput.getText().toString().trim();
                if (subject.isEmpty()) {
                    assessments2.showToast("Search and pick a student.");
                } else {
                    String total = assessments2.classField.getText().toString().trim();
                    String grade = assessments2.gradeField.getText().toString().trim();
                    if (total.isEmpty()) {
                        assessments2.showToast("Enter the student's class.");
                        assessments2.classField.requestFocus();
                    } else {
                        // An unknown name is registered with the entered class and grade; if that
                        // fails the entry stops here and the screen's label text is shown in the
                        // toast.
                        if (!assessments2.studentExists(subject)) {
                            if (assessments2.registerStudent(subject, total, grade)) {
                                assessments2.showToast("New student: " + subject + "  (ID " + assessments2.getStudentId(subject) + ")");
                                assessments2.setupAutoComplete();
                            } else {
                                assessments2.showToast("⚠ Could not add student: " + assessments2.label);
                                return;
                            }
                        }
                        assessments2.className = total;
                        assessments2.filledGrade = grade;
                        SharedPreferences sp = assessments2.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        // An empty test name falls back to "", which is refused below; the other
                        // setup values fall back to defaults such as EXERCISE, TERM 1, MATHEMATICS
                        // and today's date.
                        String term = sp.getString("ASSESS_LAST_TEST_NAME", "").trim();
                        String term2 = sp.getString("ASSESS_LAST_TYPE", "EXERCISE");
                        String term3 = sp.getString("ASSESS_LAST_TERM", "TERM 1");
                        String term4 = sp.getString("ASSESS_LAST_YEAR", assessments2.currentYear());
                        String term5 = sp.getString("ASSESS_LAST_DATE", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
                        String term6 = sp.getString("ASSESS_LAST_MONTH", "");
                        String term7 = sp.getString("ASSESS_LAST_SUBJECT", "MATHEMATICS");
                        // The teacher falls back first to the TEACHER key and then to the literal
                        // TEACHER.
                        String term8 = sp.getString("ASSESS_LAST_TEACHER", sp.getString("TEACHER", "TEACHER"));
                        String term9 = sp.getString("ASSESS_LAST_TOPIC", "");
                        // The filters are saved before the test-name check, so they are kept even
                        // when the entry is refused for a missing test name.
                        sp.edit().putString("FILTER_LAST_CLASS", total).putString("FILTER_LAST_GRADE", grade).putString("FILTER_LAST_TYPE", term2).putString("FILTER_LAST_TERM", term3).putString("FILTER_LAST_YEAR", term4).putString("FILTER_LAST_MONTH", term6).apply();
                        if (term.isEmpty()) {
                            assessments2.showToast("Open setup (✎ EDIT) and enter the test name.");
                            return;
                        }
                        // The percentage is read from percentField as entered, not computed here
                        // from marks and total.
                        double marks = ScoreHelper.parseScore(assessments2.marksField.getText().toString());
                        double out = ScoreHelper.parseScore(assessments2.totalField.getText().toString());
                        double pct = ScoreHelper.parseScore(assessments2.percentField.getText().toString());
                        // Checks run in order: total must be above 0, marks at least 0, then marks
                        // no more than total; 25 out of 20 is refused with "cannot exceed".
                        if (out <= 0.0d) {
                            assessments2.showToast("Total marks must be > 0.");
                        } else if (marks < 0.0d) {
                            assessments2.showToast("Marks cannot be negative.");
                        } else if (marks > out) {
                            assessments2.showToast("Marks cannot exceed the total.");
                        } else {
                            String total2 = assessments2.className;
                            String grade2 = assessments2.filledGrade;
                            String monthName = "—";
                            // ASSESS_LAST_MONTH holds a 1-based month number: "3" gives MONTHS[2],
                            // while "13" or a non-number keeps the dash.
                            try {
                                if (term6 != null) {
                                    if (!term6.isEmpty()) {
                                        int mn = Integer.parseInt(term6);
                                        if (mn >= 1 && mn <= 12) {
                                            monthName = ASSESSMENTS.MONTHS[mn - 1];
                                        }
                                    }
                                }
                            } catch (Exception e2) {
                                // unreadable month keeps the dash
                            }
                            final ASSESSMENTS assessments3 = assessments2;
                            String student = subject;
                            String term10 = term9;
                            // Marks and total are cast to int, so 17.5 out of 20 shows as "17 /
                            // 20", while the percentage keeps one decimal, as in 87.5%; the GRADE
                            // part is left out when the grade is empty.
                            String summary = "STUDENT:  " + student + "\n" + "CLASS:  " + total2 + ((grade2 == null || grade2.isEmpty()) ? "" : "    GRADE:  " + grade2) + "\n\n" + "SUBJECT:  " + term7 + "\n" + "TYPE:  " + term2 + "\n" + "TEST:  " + term + "\n" + "TERM:  " + term3 + "  " + term4 + "\n" + "MONTH:  " + monthName + "\n" + "DATE:  " + term5 + "\n\n" + "MARKS:  " + ((int) marks) + " / " + ((int) out) + "  =  " + String.format(Locale.US, "%.1f%%", new Object[]{Double.valueOf(pct)}) + "\n" + "UNIT:  " + ASSESSMENTS.gradeFromPercent(pct);
                            // SAVE passes every value to SaveMarksClickListener; EDIT has no
                            // listener, so it only closes the dialog and leaves the fields for
                            // correction.
                            new AlertDialog.Builder(assessments3).setTitle("CONFIRM ENTRY").setMessage(summary).setCancelable(false).setPositiveButton("SAVE", new SaveMarksClickListener(assessments3, term8, term7, total2, grade2, term3, term4, term, term2, out, term10, term5, term6, student, marks, pct)).setNegativeButton("EDIT", null).show();
                            return;
                        }
                    }
                }
                return;
        }
    }

    public AssessmentEntryTask(ASSESSMENTS screen2, int mode2) {
        this.mode = mode2;
        this.screen = screen2;
    }
}
