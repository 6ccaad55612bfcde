/*
 * Routes a dialog button click to the logic of one of several screens. Each constructor overload
 * fixes an action code and stores the screen plus two extra objects in untyped fields. onClick
 * switches on that code and casts the fields back to the types that overload accepted. Some
 * branches soft-delete a row in assessment_marks and refresh the screen, others check a text or
 * spinner value before calling back into the screen, and two start a background thread behind a
 * non-cancelable progress dialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.util.Log;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.CameraHomework;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;
import zw.co.gotronicsafrica.bursys.SelfMarkHomework;
import zw.co.gotronicsafrica.studsys66666.R;

// Shared dialog button handler; "action" selects which screen's logic runs.
public final class DialogActionHandler implements DialogInterface.OnClickListener {
    /**
     * Selects the onClick branch and is set only by the constructors, to a value from 0 to 12.
     * Code 12 has no case of its own and runs in the default branch.
     */
    public final int action;
    /**
     * The runtime type of arg1 and arg2 depends on action. onClick casts them without checking, so
     * a branch that reads a field set by a different overload would throw ClassCastException.
     */
    public final Object target, arg1, arg2;

    public DialogActionHandler(CameraHomework screen, EditText pin, Runnable onSuccess) {
        action = 4; target = screen; arg1 = pin; arg2 = onSuccess;
    }
    /**
     * Action 12 is handled by the default branch of onClick.
     */
    public DialogActionHandler(SelfMarkHomework screen, EditText editor, Runnable onComplete) {
        action = 12; target = screen; arg1 = editor; arg2 = onComplete;
    }
    public DialogActionHandler(REPORT_PREVIEW screen, Spinner classSpinner, Spinner gradeSpinner) {
        action = 5; target = screen; arg1 = classSpinner; arg2 = gradeSpinner;
    }
    /**
     * This overload stores the list in arg2 and the dialog in arg1, and branch 7 reads them in
     * that order.
     */
    public DialogActionHandler(REPORT_PREVIEW screen, List robots, AlertDialog progress) {
        action = 7; target = screen; arg2 = robots; arg1 = progress;
    }
    public DialogActionHandler(REPORT_PREVIEW screen, EditText input, REPORT_PREVIEW.ReportFilter reportData) {
        action = 6; target = screen; arg1 = input; arg2 = reportData;
    }
    public DialogActionHandler(REPORT_PREVIEW screen, REPORT_PREVIEW.MarkEntry entry, String studentName) {
        action = 8; target = screen; arg1 = entry; arg2 = studentName;
    }
    public DialogActionHandler(REPORT_PREVIEW_HIGH screen, AutoCompleteTextView studentInput, REPORT_PREVIEW_HIGH.StudentPickListener callback) {
        action = 9; target = screen; arg1 = studentInput; arg2 = callback;
    }
    /**
     * As with action 7, the list goes into arg2 and the filter into arg1; branch 10 passes them
     * back in the order confirmAndGenerate takes them.
     */
    public DialogActionHandler(REPORT_PREVIEW_HIGH screen, List robots, REPORT_PREVIEW_HIGH.ReportFilter reportData) {
        action = 10; target = screen; arg2 = robots; arg1 = reportData;
    }
    public DialogActionHandler(REPORT_PREVIEW_HIGH screen, REPORT_PREVIEW_HIGH.ReportRecord entry, String studentName) {
        action = 11; target = screen; arg1 = entry; arg2 = studentName;
    }
    public DialogActionHandler(ASSESSMENTS screen, ASSESSMENTS.ReportRow entry, String studentName) {
        action = 1; target = screen; arg1 = entry; arg2 = studentName;
    }
    public DialogActionHandler(ASSESSMENTS screen, AutoCompleteTextView pick, ASSESSMENTS.StudentPickCallback listener) {
        action = 2; target = screen; arg1 = pick; arg2 = listener;
    }
    public DialogActionHandler(ASSESSMENTS screen, EditText maxInput, ASSESSMENTS.MissingMarksFilter filterParams) {

        action = 3;
        target = screen;
        arg1 = maxInput;
        arg2 = filterParams;
    }
    public DialogActionHandler(ASSESSMENTS screen, Spinner type, List recipients) {

        action = 0;
        target = screen;
        arg1 = type;
        arg2 = recipients;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each case reads arg1 and arg2 as the types its matching constructor stored.
        switch (action) {
            case 0 -> ((ASSESSMENTS) target).selectLastType((Spinner) arg1, (List) arg2);
            case 1 -> {
                ASSESSMENTS screen = (ASSESSMENTS) target;
                ASSESSMENTS.ReportRow entry = (ASSESSMENTS.ReportRow) arg1;
                String studentName = (String) arg2;
                // Soft delete: mark as deleted and unsynced so the change is pushed later
                ContentValues values = new ContentValues();
                values.put("deleted", 1);
                values.put("synced", 0);
                values.put("updated_at", System.currentTimeMillis());
                // update returns the number of rows it changed, so zero means no row has this
                // uuid, and that is reported as a failure.
                if (screen.database.update("assessment_marks", values, "uuid=?", new String[]{entry.uuid}) > 0) {
                    screen.showToast("Entry deleted.");
                    // After a successful delete, the mark list is reloaded and then the open
                    // student's entries are refreshed.
                    screen.loadMarks();
                    screen.refreshEntries(studentName);
                } else {
                    screen.showToast("Delete failed.");
                }
            }
            case 2 -> {
                ASSESSMENTS screen = (ASSESSMENTS) target;
                // The text is trimmed, so input that is only whitespace counts as empty and the
                // callback is not invoked.
                String student = ((AutoCompleteTextView) arg1).getText().toString().trim();
                if (student.isEmpty()) {
                    screen.showToast("Pick a student.");
                } else {
                    ((ASSESSMENTS.StudentPickCallback) arg2).onStudentPicked(student);
                }
            }
            case 3 -> {
                ASSESSMENTS screen = (ASSESSMENTS) target;
                // A rate is used only if it lies in (0, 100], and anything else falls back to 50.
                // For example, "75" gives 75, while "0", "-5" or "150" give 50.
                double rate = ScoreHelper.parseScore(((EditText) arg1).getText().toString());
                screen.generateReport((ASSESSMENTS.MissingMarksFilter) arg2, "PASS_RATE", !(rate <= 0.0) && !(rate > 100.0) ? rate : 50.0);
            }
            case 4 -> {
                CameraHomework screen = (CameraHomework) target;
                Runnable onSuccess = (Runnable) arg2;
                // The trimmed input must match the teacher PIN setting exactly. On a match, the
                // flag is saved with apply() before the callback runs.
                if (screen.getString(R.string.teacher_pin).equals(((EditText) arg1).getText().toString().trim())) {
                    screen.prefs.edit().putBoolean("TEACHER_CODE_OK", true).apply();
                    screen.showToast("Authorised.");
                    // onSuccess may be null, in which case only the flag is saved and the toast
                    // shown.
                    if (onSuccess != null) {
                        onSuccess.run();
                    }
                } else {
                    screen.showToast("Wrong PIN \u2014 PDF not generated.");
                }
            }
            case 5 -> {
                REPORT_PREVIEW screen = (REPORT_PREVIEW) target;
                String className = String.valueOf(((Spinner) arg1).getSelectedItem());
                String grade = String.valueOf(((Spinner) arg2).getSelectedItem());
                // "ALL" in either spinner, in any case, means no filter. It becomes empty, so the
                // query below adds no condition for it.
                if ("ALL".equalsIgnoreCase(className)) {
                    className = "";
                }
                if ("ALL".equalsIgnoreCase(grade)) {
                    grade = "";
                }
                // Saves the last choice and writes an empty value back as "ALL", so the stored
                // value is never blank.
                screen.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit()
                        .putString("ID_SHEET_LAST_CLASS", className.isEmpty() ? "ALL" : className)
                        .putString("ID_SHEET_LAST_GRADE", grade.isEmpty() ? "ALL" : grade).apply();
                ArrayList<String[]> students = new ArrayList<>();
                Cursor cursor = null;
                try {
                    StringBuilder sql = new StringBuilder();
                    // COALESCE turns NULL columns into empty strings. Grade is selected, but only
                    // the first three columns go into each row.
                    sql.append("SELECT fullname, COALESCE(student_id,''), ");
                    sql.append("       COALESCE(class_name,''), COALESCE(grade,'') ");
                    sql.append("FROM students ");
                    // Skips rows flagged deleted (NULL counts as not deleted) and rows whose name
                    // is blank after trimming.
                    sql.append("WHERE COALESCE(deleted,0)=0 AND TRIM(fullname)<>'' ");
                    List<String> args = new ArrayList<>();
                    if (!className.trim().isEmpty()) {
                        // Both sides are compared upper-cased and the stored value is trimmed, so
                        // a choice of "form 1a" matches a stored " FORM 1A ". The value is bound
                        // as a parameter.
                        sql.append(" AND UPPER(TRIM(class_name))=UPPER(?) ");
                        args.add(className.trim());
                    }
                    if (!grade.trim().isEmpty()) {
                        sql.append(" AND UPPER(TRIM(grade))=UPPER(?) ");
                        args.add(grade.trim());
                    }
                    sql.append("ORDER BY class_name, fullname");
                    // With no filters the SQL has no placeholders, so null is passed instead of an
                    // empty argument array.
                    cursor = screen.database.rawQuery(sql.toString(),
                            args.isEmpty() ? null : args.toArray(new String[0]));
                    while (cursor != null && cursor.moveToNext()) {
                        String fullName = cursor.getString(0);
                        String studentId = cursor.getString(1);
                        String studentClass = cursor.getString(2);
                        // A missing or blank id gets a freshly generated one. Here the generated
                        // id is placed only in the row list.
                        if (studentId == null || studentId.trim().isEmpty()) {
                            studentId = screen.generateStudentId();
                        }
                        students.add(new String[]{fullName, studentId, studentClass});
                    }
                } catch (Exception e) {
                    Log.e("REPORT_PREVIEW", "generateStudentIdSheets query", e);
                    screen.showToast("Could not load students.");
                    // Returning skips the confirmation dialog; the finally block still closes the
                    // cursor.
                    return;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (students.isEmpty()) {
                    screen.showToast("No students match this filter.");
                } else {
                    // Builds a line such as "Class: ALL • Grade: 7", showing ALL for any filter
                    // that was cleared.
                    StringBuilder filter = new StringBuilder().append("Class: ")
                            .append(className.isEmpty() ? "ALL" : className).append("   \u2022   Grade: ")
                            .append(!grade.isEmpty() ? grade : "ALL");
                    // Pluralises the count, so 1 gives "1 student will be printed" and 3 gives "3
                    // students". The dialog cannot be cancelled by back or outside taps, and PRINT
                    // hands the row list to ActionClickListener6.
                    new AlertDialog.Builder(screen).setTitle("CONFIRM PDF PASSWORD SHEET")
                            .setMessage(new StringBuilder().append(students.size()).append(" student")
                                    .append(students.size() != 1 ? "s" : "").append(" will be printed.\n\n")
                                    .append(filter)
                                    .append("\n\n18 slips per A4 page, each with a black border, ready to cut.")
                                    .toString()).setCancelable(false)
                            .setPositiveButton("PRINT", new ActionClickListener6(screen, students))
                            .setNegativeButton("CANCEL", null).show();
                }
            }
            case 6 -> {
                REPORT_PREVIEW screen = (REPORT_PREVIEW) target;
                double rate = ScoreHelper.parseScore(((EditText) arg1).getText().toString());
                // Uses the same (0, 100] rule with a fallback to 50 as branch 3.
                double passRate = !(rate <= 0.0) && !(rate > 100.0) ? rate : 50.0;
                ProgressDialog progress = new ProgressDialog(screen);
                progress.setMessage("Generating report\u2026");
                progress.setCancelable(false);
                // The progress dialog is shown on this thread before the worker starts, and the
                // worker receives it.
                progress.show();
                new Thread(new ReportRunnable(screen, (REPORT_PREVIEW.ReportFilter) arg2, passRate, progress)).start();
            }
            case 7 -> {
                REPORT_PREVIEW screen = (REPORT_PREVIEW) target;
                ProgressDialog progress = new ProgressDialog(screen);
                progress.setMessage("Registering\u2026");
                progress.setCancelable(false);
                progress.show();
                // Runs on a thread named "json-register" and passes both the new progress dialog
                // and the earlier AlertDialog held in arg1.
                new Thread(new StudentRegistrationTask(screen, (List) arg2, progress, (AlertDialog) arg1), "json-register").start();
            }
            case 8 -> {
                REPORT_PREVIEW screen = (REPORT_PREVIEW) target;
                REPORT_PREVIEW.MarkEntry entry = (REPORT_PREVIEW.MarkEntry) arg1;
                String studentName = (String) arg2;
                ContentValues values = new ContentValues();
                values.put("deleted", 1);
                values.put("synced", 0);
                values.put("updated_at", System.currentTimeMillis());
                // This is the same soft delete as branch 1. On success, the student's entries are
                // redisplayed and the report regenerated with generateReport(null, false).
                if (screen.database.update("assessment_marks", values, "uuid=?", new String[]{entry.uuid}) > 0) {
                    screen.showToast("Entry deleted.");
                    screen.showStudentEntries(studentName);
                    screen.generateReport(null, false);
                } else {
                    screen.showToast("Delete failed.");
                }
            }
            case 9 -> {
                REPORT_PREVIEW_HIGH screen = (REPORT_PREVIEW_HIGH) target;
                // Trimmed and checked for empty in the same way as branch 2.
                String student = ((AutoCompleteTextView) arg1).getText().toString().trim();
                if (student.isEmpty()) {
                    screen.showToast("Pick a student.");
                } else {
                    ((REPORT_PREVIEW_HIGH.StudentPickListener) arg2).onStudentPicked(student);
                }
            }
            // Passes arg2 and arg1 back in the order confirmAndGenerate takes them.
            case 10 -> ((REPORT_PREVIEW_HIGH) target).confirmAndGenerate((List) arg2, (REPORT_PREVIEW_HIGH.ReportFilter) arg1);
            case 11 -> {
                REPORT_PREVIEW_HIGH screen = (REPORT_PREVIEW_HIGH) target;
                REPORT_PREVIEW_HIGH.ReportRecord entry = (REPORT_PREVIEW_HIGH.ReportRecord) arg1;
                String studentName = (String) arg2;
                ContentValues values = new ContentValues();
                values.put("deleted", 1);
                values.put("synced", 0);
                values.put("updated_at", System.currentTimeMillis());
                // This is the same soft delete and refresh sequence as branch 8, applied to the
                // high-level report screen.
                if (screen.database.update("assessment_marks", values, "uuid=?", new String[]{entry.uuid}) > 0) {
                    screen.showToast("Entry deleted.");
                    screen.showStudentEntries(studentName);
                    screen.generateReport(null, false);
                } else {
                    screen.showToast("Delete failed.");
                }
            }
            // Handles action 12 and would also catch any unmatched code, casting the target to
            // SelfMarkHomework.
            default -> {
                SelfMarkHomework screen = (SelfMarkHomework) target;
                Runnable onComplete = (Runnable) arg2;
                // Upper-casing with Locale.US makes the result independent of the device locale,
                // so " st mary's " becomes "ST MARY'S".
                String school = ((EditText) arg1).getText().toString().trim().toUpperCase(Locale.US);
                if (school.isEmpty()) {
                    screen.showToast("School name required.");
                    // For an empty name, onComplete is handed to promptSchoolName instead of being
                    // run.
                    screen.promptSchoolName(onComplete);
                } else {
                    // The name is saved before refreshHeader and the toast run. onComplete runs
                    // last and may be null.
                    screen.prefs.edit().putString("SCHOOL", school).apply();
                    screen.refreshHeader();
                    screen.showToast("School saved: " + school);
                    if (onComplete != null) {
                        onComplete.run();
                    }
                }
            }
        }
    }
}
