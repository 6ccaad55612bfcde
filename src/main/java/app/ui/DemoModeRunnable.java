/*
 * Finishes a demo-mode load on the assessments screen. It closes the progress dialog, toasts a
 * summary of what was set up, and then refreshes the autocomplete and the assessment list.
 */
package app.ui;

import android.app.ProgressDialog;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;

public final class DemoModeRunnable implements Runnable {
    public final ASSESSMENTS assessments;
    public final ProgressDialog dialog;
    public final String[] classNames;
    public final String[] subjectNames;
    public final int assessmentCount;
    public final int markCount;
    public final String term;

    public DemoModeRunnable(ASSESSMENTS target, ProgressDialog dialog, String[] classNames, String[] subjectNames, int assessmentCount, int markCount, String term) {
        this.assessments = target;
        this.dialog = dialog;
        this.classNames = classNames;
        this.subjectNames = subjectNames;
        this.assessmentCount = assessmentCount;
        this.markCount = markCount;
        this.term = term;
    }

    @Override
    public final void run() {
        ASSESSMENTS activity = this.assessments;
        ProgressDialog dialog = this.dialog;
        String[] classNames = this.classNames;
        String[] subjectNames = this.subjectNames;
        int assessmentCount = this.assessmentCount;
        int markCount = this.markCount;
        String term = this.term;
        // Any failure while dismissing is ignored, so the summary and the reloads still run.
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
        // Only the first class and subject are named, and "50 students" is fixed text. Classes
        // {"3A"}, subjects {"Maths"}, counts 4 and 200 and term "T1" give "Demo ON: 50 students in
        // 3A (Maths) • 4 assessments • 200 marks  (T1)". Empty arrays throw here.
        StringBuilder toastMsg = new StringBuilder("Demo ON: 50 students in ");
        toastMsg.append(classNames[0]);
        toastMsg.append(" (");
        toastMsg.append(subjectNames[0]);
        toastMsg.append(") \u2022 ");
        toastMsg.append(assessmentCount);
        toastMsg.append(" assessments \u2022 ");
        toastMsg.append(markCount);
        toastMsg.append(" marks  (");
        toastMsg.append(term);
        toastMsg.append(")");
        activity.showToast(toastMsg.toString());
        activity.setupAutoComplete();
        activity.loadAssessments();
    }
}
