package app.ui;

import android.app.ProgressDialog;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

/**
 * Builds one student's progress report (per-subject trend and overall remark) off the UI thread,
 * locked with the student's PDF password when asked, and opens it in the viewer when done.
 */
public final class ProgressReportTask implements Runnable {
    public final REPORT_PREVIEW preview;
    public final String studentName;
    public final boolean protect;
    public final ProgressDialog dialog;

    public ProgressReportTask(REPORT_PREVIEW preview, String studentName, boolean protect, ProgressDialog dialog) {
        this.preview = preview;
        this.studentName = studentName;
        this.protect = protect;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        boolean ok;
        String error = null;
        try {
            ok = preview.exportStudentReport(studentName, protect);
        } catch (Throwable t) {
            ok = false;
            error = t.getMessage();
        }
        // Mode 1 of the completion task opens the finished PDF in the viewer.
        preview.runOnUiThread(new ReportCompletionTask(preview, dialog, ok, error, 1));
    }
}
