/*
 * Handles the protect choice from REPORT_PREVIEW by showing a progress dialog and starting
 * ReportSaveTask on a new thread. The task receives the subject, grade, term, the choice and that
 * dialog.
 */
package app.ui;

import android.app.ProgressDialog;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class ReportStarter implements REPORT_PREVIEW.ProtectionChoiceListener {

    public final REPORT_PREVIEW preview;
    public final String subjectName;
    public final String gradeName;
    public final String termName;

    @Override
    public final void onChoice(boolean protect) {
        ProgressDialog dialog = new ProgressDialog(preview);
        dialog.setMessage("Building records report\u2026");
        // The dialog is not cancellable, so back presses cannot hide it while the report builds
        // off the UI thread.
        dialog.setCancelable(false);
        dialog.show();
        new Thread(new ReportSaveTask(preview, subjectName, gradeName, termName, protect, dialog)).start();
    }

    public ReportStarter(REPORT_PREVIEW preview, String subjectName, String gradeName, String termName) {

        this.preview = preview;
        this.subjectName = subjectName;
        this.gradeName = gradeName;
        this.termName = termName;
    }

}
