package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;

import java.util.UUID;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

/**
 * Runs one of two jobs picked by kind, which each constructor fixes: adding a learner from the
 * ADD NEW STUDENT dialog, or building one learner's records report between two dates.
 */
public final class AddStudentTask implements Runnable {
    public final int kind;
    public final REPORT_PREVIEW preview;
    public final String studentName;
    public final String first, second;
    public final Object dialog;

    /** Adds the learner with a new student ID, then opens the dialog again for the next one. */
    public AddStudentTask(REPORT_PREVIEW preview, String fullName, String className, String grade, AlertDialog dialog) {
        this.kind = 0;
        this.preview = preview;
        this.studentName = fullName;
        this.first = className;
        this.second = grade;
        this.dialog = dialog;
    }

    /** Builds the learner's records report for the dates given (off the UI thread). */
    public AddStudentTask(REPORT_PREVIEW_HIGH high, String studentName, String fromDate, String toDate, ProgressDialog progress) {
        this.kind = 1;
        this.preview = high;
        this.studentName = studentName;
        this.first = fromDate;
        this.second = toDate;
        this.dialog = progress;
    }

    @Override
    public void run() {
        if (kind == 1) {
            boolean ok;
            String error = null;
            try {
                ok = preview.exportStudentReport(studentName, first, second, preview.isStudentIdSecurityOn());
            } catch (Throwable t) {
                ok = false;
                error = t.getMessage();
            }
            // Mode 1 of the completion task opens the finished PDF in the viewer.
            preview.runOnUiThread(new ReportCompletionTask(preview, (ProgressDialog) dialog, ok, error, 1));
            return;
        }
        String studentId = preview.generateStudentId();
        ContentValues cv = new ContentValues();
        cv.put("uuid", UUID.randomUUID().toString());
        cv.put("fullname", studentName);
        cv.put("class_name", first);
        cv.put("grade", second);
        cv.put("student_id", studentId);
        cv.put("synced", 0);
        cv.put("deleted", 0);
        cv.put("demo", 0);
        cv.put("updated_at", System.currentTimeMillis());
        cv.put("base_updated_at", 0L);
        if (preview.database.insert("students", null, cv) == -1) {
            preview.showToast("Could not add " + studentName + ".");
            return;
        }
        preview.showToast("Added " + studentName + "  (ID " + studentId + ")");
        preview.setupStudentSearch();
        // ADD & NEXT: a fresh dialog takes the next learner.
        ((AlertDialog) dialog).dismiss();
        preview.showAddStudentDialog();
    }
}
