/*
 * Handles dialog button clicks for several screens through one listener whose constructor chooses
 * a branch of onClick by setting kind. Each constructor stores a host as target and one argument
 * as payload, and onClick casts them back to those types. One branch passes a student name to a
 * callback. Others start a database merge or a report build on a new thread behind a
 * non-cancellable progress dialog, ask for confirmation before building a progress report, or
 * soft-delete a student and refresh the report screen.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.AutoCompleteTextView;

import java.util.List;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.OPEN_WITH;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class ActionClickListener5 implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 4 each have a case, and every other value falls to the
     * default branch, which casts target to REPORT_PREVIEW_HIGH and payload to List.
     */
    public final int kind;
    /**
     * Stored as Object, so the type is known only through kind; a constructor that pairs a kind
     * with a different target type would make the cast in onClick throw ClassCastException.
     */
    public final Object target;
    public final Object payload;

    /**
     * Kind 0: the click hands studentName on to the callback.
     */
    public ActionClickListener5(ASSESSMENTS.StudentPickCallback callback, String studentName) {
        this.kind = 0;
        this.target = callback;
        this.payload = studentName;
    }

    /**
     * Kind 1: the click starts merging data from the given Uri into the OPEN_WITH host.
     */
    public ActionClickListener5(OPEN_WITH openWith, Uri uri) {
        this.kind = 1;
        this.target = openWith;
        this.payload = uri;
    }

    /**
     * Kind 2: the name is read from the field when the click happens, not when the listener is
     * made.
     */
    public ActionClickListener5(REPORT_PREVIEW preview, AutoCompleteTextView studentField) {
        this.kind = 2;
        this.target = preview;
        this.payload = studentField;
    }

    /**
     * Kind 3: soft-deletes this exact student name.
     */
    public ActionClickListener5(REPORT_PREVIEW preview, String studentName) {
        this.kind = 3;
        this.target = preview;
        this.payload = studentName;
    }

    public ActionClickListener5(REPORT_PREVIEW_HIGH previewHigh, AutoCompleteTextView studentField) {
        this.kind = 4;
        this.target = previewHigh;
        this.payload = studentField;
    }

    /**
     * Kind 5: the list goes to the ID sheet background task.
     */
    public ActionClickListener5(REPORT_PREVIEW_HIGH previewHigh, List list) {
        this.kind = 5;
        this.target = previewHigh;
        this.payload = list;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                ASSESSMENTS.StudentPickCallback callback = (ASSESSMENTS.StudentPickCallback) this.target;
                String studentName = (String) this.payload;
                String[] assessmentTypes = ASSESSMENTS.assessmentTypes;
                callback.onStudentPicked(studentName);
                return;
            }
            case 1: {
                OPEN_WITH openWith = (OPEN_WITH) this.target;
                Uri uri = (Uri) this.payload;
                int noFlag = OPEN_WITH.NO_FLAG;
                ProgressDialog progressDialog = new ProgressDialog(openWith);
                progressDialog.setTitle("Merging Database");
                progressDialog.setMessage("Preparing…");
                // Style 1 is ProgressDialog.STYLE_HORIZONTAL, a bar that runs from 0 to the max of
                // 100 set on the next line.
                progressDialog.setProgressStyle(1);
                progressDialog.setMax(100);
                progressDialog.setProgress(0);
                // Back and outside touches cannot close the dialog, so it stays up until code
                // closes it; the task is given the dialog for that.
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                new Thread(new BulkAssessmentTask(openWith, uri, progressDialog), "merge-db").start();
                return;
            }
            case 2: {
                REPORT_PREVIEW preview = (REPORT_PREVIEW) this.target;
                AutoCompleteTextView studentField = (AutoCompleteTextView) this.payload;
                String[] terms = REPORT_PREVIEW.TERMS;
                // The text is trimmed, so input made only of spaces counts as empty and gets the
                // toast.
                String studentName = studentField.getText().toString().trim();
                if (studentName.isEmpty()) {
                    preview.showToast("Pick a student.");
                    return;
                } else {
                    // Nothing is built yet; TaskCallbacks runs only if the user accepts the
                    // confirmation.
                    preview.showProtectionChoice("Progress report for " + studentName + ".", new TaskCallbacks(preview, studentName));
                    return;
                }
            }
            case 3: {
                REPORT_PREVIEW preview = (REPORT_PREVIEW) this.target;
                String studentName = (String) this.payload;
                String[] terms = REPORT_PREVIEW.TERMS;
                // One timestamp is taken, so the student row and the marks rows get the same
                // updated_at.
                long currentTimeMillis = System.currentTimeMillis();
                ContentValues contentValues = new ContentValues();
                // Rows are marked deleted and unsynced rather than removed from the table.
                contentValues.put("deleted", (Integer) 1);
                contentValues.put("synced", (Integer) 0);
                contentValues.put("updated_at", Long.valueOf(currentTimeMillis));
                // Matches names case-insensitively and ignoring outer spaces, so " john doe"
                // matches "John Doe"; COALESCE treats a null deleted as 0, so only rows not yet
                // deleted change, and update holds their count.
                int update = preview.database.update("students", contentValues, "UPPER(TRIM(fullname))=UPPER(TRIM(?)) AND COALESCE(deleted,0)=0", new String[]{studentName});
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("deleted", (Integer) 1);
                contentValues2.put("synced", (Integer) 0);
                contentValues2.put("updated_at", Long.valueOf(currentTimeMillis));
                // Marks rows whatever their current deleted value; the count from this update is
                // not checked.
                preview.database.update("assessment_marks", contentValues2, "UPPER(TRIM(student_name))=UPPER(TRIM(?))", new String[]{studentName});
                // The toast depends only on the students update: 0 rows changed gives "Delete
                // failed." even if marks rows changed.
                preview.showToast(update > 0 ? "Deleted: " + studentName : "Delete failed.");
                preview.setupStudentSearch();
                // Runs after the delete so the refreshed search list and report leave out the
                // deleted student.
                preview.generateReport(null, false);
                return;
            }
            case 4: {
                REPORT_PREVIEW_HIGH previewHigh = (REPORT_PREVIEW_HIGH) this.target;
                AutoCompleteTextView studentField = (AutoCompleteTextView) this.payload;
                String[] terms = REPORT_PREVIEW_HIGH.TERMS;
                String studentName = studentField.getText().toString().trim();
                if (studentName.isEmpty()) {
                    previewHigh.showToast("Pick a student.");
                    return;
                }
                ProgressDialog progressDialog2 = new ProgressDialog(previewHigh);
                progressDialog2.setMessage("Building progress report…");
                progressDialog2.setCancelable(false);
                progressDialog2.show();
                // Here BackgroundTask3 gets a student name; the default branch gives it a List
                // instead.
                new Thread(new BackgroundTask3(previewHigh, studentName, progressDialog2)).start();
                return;
            }
            default: {
                REPORT_PREVIEW_HIGH previewHigh = (REPORT_PREVIEW_HIGH) this.target;
                List list = (List) this.payload;
                String[] terms = REPORT_PREVIEW_HIGH.TERMS;
                ProgressDialog progressDialog3 = new ProgressDialog(previewHigh);
                progressDialog3.setMessage("Building ID sheet…");
                progressDialog3.setCancelable(false);
                progressDialog3.show();
                new Thread(new BackgroundTask3(previewHigh, list, progressDialog3), "hs-id-sheets").start();
                return;
            }
        }
    }
}
