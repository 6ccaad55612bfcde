/*
 * Runs one ASSESSMENTS report chosen by a report key and hands the outcome back through
 * runOnUiThread. The key string is first mapped to an index, and the index picks the report
 * method. Every method receives the stored missing-marks filter, and only the pass-rate report
 * also gets the threshold. Any Throwable is logged and turned into a short message. An
 * AssessmentResultTask carrying the progress dialog, the success flag and that message is then
 * posted in every case.
 */
package app.ui;

import android.app.ProgressDialog;
import android.util.Log;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;

public final class AssessmentTask implements Runnable {
    public final ASSESSMENTS assessments;
    public final String subject;
    public final ASSESSMENTS.MissingMarksFilter filter;
    /**
     * Read only by the PASS_RATE report.
     */
    public final double threshold;
    public final ProgressDialog progressDialog;

    public AssessmentTask(ASSESSMENTS assessmentsParam, String subjParam, ASSESSMENTS.MissingMarksFilter filterParam, double thresholdParam, ProgressDialog progressDialogParam) {
        this.assessments = assessmentsParam;
        this.subject = subjParam;
        this.filter = filterParam;
        this.threshold = thresholdParam;
        this.progressDialog = progressDialogParam;
    }

    @Override
    public final void run() {
        ASSESSMENTS assessments = this.assessments;
        String subject = this.subject;
        ASSESSMENTS.MissingMarksFilter filter = this.filter;
        double threshold = this.threshold;
        ProgressDialog progressDialog = this.progressDialog;
        String[] assessmentTypes = ASSESSMENTS.assessmentTypes;
        // -1 marks a key that none of the cases matched. It falls to the default branch of the
        // second switch, so success stays false and error stays null.
        int reportIndex = -1;
        boolean success = false;
        String error;
        try {
            // For example, "MISSING_MARKS" maps to 11, which later calls reportMissingMarks. A
            // null key makes the string switch throw NullPointerException, which the catch below
            // reports.
            switch (subject) {
                case "LOWEST":
                    reportIndex = 5;
                    break;
                case "SIX_UNITS":
                    reportIndex = 12;
                    break;
                case "RANK_1":
                    reportIndex = 3;
                    break;
                case "RANK_2":
                    reportIndex = 4;
                    break;
                case "TOP_10":
                    reportIndex = 2;
                    break;
                case "BEST_ALL":
                    reportIndex = 0;
                    break;
                case "CLASS_AVG":
                    reportIndex = 7;
                    break;
                case "MISSING_MARKS":
                    reportIndex = 11;
                    break;
                case "BEST_BY_UNITS":
                    reportIndex = 13;
                    break;
                case "AT_RISK":
                    reportIndex = 9;
                    break;
                case "GRADE_DIST":
                    reportIndex = 8;
                    break;
                case "BEST_PER_SUBJ":
                    reportIndex = 1;
                    break;
                case "MERIT_LIST":
                    reportIndex = 10;
                    break;
                case "PASS_RATE":
                    reportIndex = 6;
                    break;
                case "REPORT_BOOK":
                    reportIndex = 14;
                    break;
                default:
                    break;
            }
            // Each case sets success only after its report call returns, so an exception thrown
            // inside a report leaves it false.
            switch (reportIndex) {
                case 0:
                    assessments.rankStudentsByAverage(filter);
                    success = true;
                    break;
                case 1:
                    assessments.topStudentPerSubject(filter);
                    success = true;
                    break;
                case 2:
                    assessments.reportTopStudents(filter);
                    success = true;
                    break;
                case 3:
                    assessments.reportByRank(filter, 1);
                    success = true;
                    break;
                case 4:
                    assessments.reportByRank(filter, 2);
                    success = true;
                    break;
                case 5:
                    assessments.lowestPerformers(filter);
                    success = true;
                    break;
                case 6:
                    assessments.reportPassRate(filter, threshold);
                    success = true;
                    break;
                case 7:
                    assessments.subjectAverages(filter);
                    success = true;
                    break;
                case 8:
                    assessments.gradeDistribution(filter);
                    success = true;
                    break;
                case 9:
                    assessments.reportStudentsAtRisk(filter);
                    success = true;
                    break;
                case 10:
                    assessments.fullMeritList(filter);
                    success = true;
                    break;
                case 11:
                    assessments.reportMissingMarks(filter);
                    success = true;
                    break;
                case 12:
                    assessments.reportSixUnits(filter);
                    success = true;
                    break;
                case 13:
                    assessments.rankStudentsByUnits(filter);
                    success = true;
                    break;
                case 14:
                    assessments.reportBook(filter);
                    success = true;
                    break;
                default:
                    break;
            }
            // Null after any normal finish, including an unrecognised key.
            error = null;
        } catch (Throwable ex) {
            Log.e("ASSESS_PDF", "fail", ex);
            String msg = ex.getMessage();
            // An exception with message "no rows" becomes "IllegalStateException: no rows". A null
            // or blank message leaves just the simple class name.
            error = (msg == null || msg.trim().isEmpty()) ? ex.getClass().getSimpleName() : ex.getClass().getSimpleName() + ": " + msg;
            success = false;
        }
        // Runs after both the normal and the failing path, so the result task always receives the
        // progress dialog.
        assessments.runOnUiThread(new AssessmentResultTask(assessments, progressDialog, success, error, 1));
    }
}
