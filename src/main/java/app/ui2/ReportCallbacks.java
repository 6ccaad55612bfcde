package app.ui2;

import android.app.AlertDialog;
import android.content.ContentValues;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.easychatgpt.MainActivity;

import app.ui.ReportPreviewCallbacks;
import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

/**
 * Three callbacks under one name, chosen by constructor. Kind 0 asks before removing the student
 * picked on the assessments screen; kind 1 answers a failed chat request with an error reply;
 * kind 2 builds the continuous assessment of a whole class on the high-school screen.
 */
public final class ReportCallbacks implements ASSESSMENTS.StudentPickCallback, Response.ErrorListener,
        REPORT_PREVIEW_HIGH.ReportCallback {
    public final int kind;
    public final Object target;

    public ReportCallbacks(ASSESSMENTS assessments) {
        this.kind = 0;
        this.target = assessments;
    }

    public ReportCallbacks(MainActivity chat) {
        this.kind = 1;
        this.target = chat;
    }

    public ReportCallbacks(REPORT_PREVIEW_HIGH high) {
        this.kind = 2;
        this.target = high;
    }

    /** Kind 0: confirms, then soft-deletes the student and that student's marks. */
    @Override
    public void onStudentPicked(final String studentName) {
        final ASSESSMENTS assessments = (ASSESSMENTS) target;
        new AlertDialog.Builder(assessments)
                .setTitle("DELETE STUDENT")
                .setMessage("This will remove " + studentName + " and all their marks.\n\nThis cannot be undone.")
                .setPositiveButton("DELETE", (dialog, which) -> {
                    long now = System.currentTimeMillis();
                    ContentValues student = new ContentValues();
                    student.put("deleted", 1);
                    student.put("synced", 0);
                    student.put("updated_at", now);
                    int removed = assessments.database.update("students", student,
                            "UPPER(TRIM(fullname))=UPPER(TRIM(?)) AND COALESCE(deleted,0)=0", new String[]{studentName});
                    ContentValues marks = new ContentValues();
                    marks.put("deleted", 1);
                    marks.put("synced", 0);
                    marks.put("updated_at", now);
                    assessments.database.update("assessment_marks", marks,
                            "UPPER(TRIM(student_name))=UPPER(TRIM(?))", new String[]{studentName});
                    assessments.showToast(removed > 0 ? "Deleted: " + studentName : "Delete failed.");
                    assessments.setupAutoComplete();
                    assessments.loadMarks();
                })
                .setNegativeButton("CANCEL", null)
                .show();
    }

    /** Kind 1: the chat's "Typing..." line is replaced by what went wrong. */
    @Override
    public void onErrorResponse(VolleyError error) {
        MainActivity chat = (MainActivity) target;
        String detail = error != null && error.getMessage() != null ? error.getMessage() : "no response";
        chat.showBotReply("Sorry, I could not reach the server (" + detail + "). Check your connection and try again.");
    }

    /**
     * Kind 2: the class chosen in the report dialog is built as one continuous assessment per
     * student, the same way REPORT_PREVIEW builds a whole class.
     */
    @Override
    public void onReportSelected(String className, String grade, String term, String year, String section,
                                 String subject, String title) {
        REPORT_PREVIEW_HIGH high = (REPORT_PREVIEW_HIGH) target;
        new ReportPreviewCallbacks(high, 2).deliver(className, grade, term, year, section, subject, title);
    }
}
