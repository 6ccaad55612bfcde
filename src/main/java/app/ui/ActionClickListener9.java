/*
 * Routes five dialog buttons through one click listener. Each constructor fixes a mode and fills
 * one target plus three untyped slots, and onClick casts them back by that mode. Mode 0 checks a
 * new-student form and hands it to a teacher-authorisation step. Mode 1 restores a database file
 * from a Uri, keeping a timestamped copy to roll back to. Mode 2 saves the school and teacher
 * names and redraws the report. Mode 3 stores a typed value. Any other mode builds an invitation
 * roster and starts a background thread for the letters.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.OPEN_WITH;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class ActionClickListener9 implements DialogInterface.OnClickListener {

    /**
     * Chooses the branch in onClick: 0 to 3 have their own case, and every other value falls to
     * default, which casts target to REPORT_PREVIEW_HIGH. Only the constructors set it, so the
     * slot types always match the mode they were built with.
     */
    public final int mode;
    public final Object target;
    /**
     * The meaning and type of arg1, arg2 and arg3 depend on mode. A cast of the wrong type in
     * onClick would throw ClassCastException, so each case casts exactly what its constructor
     * stored.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public ActionClickListener9(ASSESSMENTS target, EditText nameBox,
            AutoCompleteTextView classBox,
            AutoCompleteTextView gradeBox) {
        this.mode = 0;
        this.target = target;
        this.arg1 = nameBox;
        this.arg2 = classBox;
        this.arg3 = gradeBox;
    }

    public ActionClickListener9(OPEN_WITH target, File targetFile, File backupDir,
            Uri uri) {
        this.mode = 1;
        this.target = target;
        this.arg1 = targetFile;
        this.arg2 = backupDir;
        this.arg3 = uri;
    }

    /**
     * The teacher box goes into arg1 and the school box into arg2, the reverse of the parameter
     * order; case 2 reads them back the same way.
     */
    public ActionClickListener9(REPORT_PREVIEW target,
            AutoCompleteTextView school,
            EditText teacher, SharedPreferences p) {
        this.mode = 2;
        this.target = target;
        this.arg2 = school;
        this.arg1 = teacher;
        this.arg3 = p;
    }

    public ActionClickListener9(REPORT_PREVIEW target, EditText input,
            String type, Runnable reopenEditor) {
        this.mode = 3;
        this.target = target;
        this.arg1 = input;
        this.arg2 = type;
        this.arg3 = reopenEditor;
    }

    /**
     * The dates list is kept by reference, so the default branch sorts the caller's own list in
     * place.
     */
    public ActionClickListener9(REPORT_PREVIEW_HIGH target, List dates,
            String assessmentTitle, String description) {
        this.mode = 4;
        this.target = target;
        this.arg1 = dates;
        this.arg2 = assessmentTitle;
        this.arg3 = description;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                ASSESSMENTS target = (ASSESSMENTS) this.target;
                EditText nameBox = (EditText) this.arg1;
                AutoCompleteTextView classBox = (AutoCompleteTextView) this.arg2;
                AutoCompleteTextView gradeBox = (AutoCompleteTextView) this.arg3;
                String[] assessmentTypes = ASSESSMENTS.assessmentTypes;

                // The name is only trimmed, while class and grade are also upper-cased with
                // Locale.US, so " 3a " becomes "3A". Grade may stay empty because nothing checks
                // it.
                final String fullName = nameBox.getText().toString().trim();
                final String className = classBox.getText().toString().trim()
                        .toUpperCase(Locale.US);
                final String grade = gradeBox.getText().toString().trim()
                        .toUpperCase(Locale.US);

                if (fullName.isEmpty()) {
                    target.showToast("Enter the student's name.");
                    return;
                }
                if (className.isEmpty()) {
                    target.showToast("Enter the class.");
                    return;
                }
                // The duplicate check uses the trimmed name, so "Ann Moyo " and "Ann Moyo" count
                // as the same student.
                if (target.studentExists(fullName)) {
                    target.showToast("Student already exists: " + fullName);
                    return;
                }
                // Nothing is written here. The checked values go to BackgroundTask7, which is
                // passed to requireTeacherAuthorisation.
                target.requireTeacherAuthorisation(
                        new BackgroundTask7(target, fullName, className,
                                grade));
                return;
            }
            case 1: {
                OPEN_WITH target = (OPEN_WITH) this.target;
                File targetFile = (File) this.arg1;
                File backupDir = (File) this.arg2;
                Uri uri = (Uri) this.arg3;
                int r = OPEN_WITH.NO_FLAG;
                InputStream in = null;
                OutputStream out = null;
                SQLiteDatabase restored = null;
                File savedCopy = null;

                try {
                    // A safety copy is made only when a database already exists. Its stamp is
                    // precise to the minute, so two restores in the same minute share one file
                    // name.
                    if (targetFile.exists()) {
                        String stamp = new SimpleDateFormat("yyyyMMdd_HHmm",
                                Locale.US).format(new Date());
                        File safety = new File(backupDir,
                                "assessment_old_" + stamp + ".db");
                        // A failed copy is ignored and leaves savedCopy null, which later turns
                        // off rollback for this restore.
                        try {
                            OPEN_WITH.copyFile(targetFile, safety);
                            savedCopy = safety;
                        } catch (Exception ignore) {
                        }
                    }

                    in = target.getContentResolver().openInputStream(uri);
                    // Opening this stream truncates the target file. If reading fails after this
                    // point, the target is put back from the timestamped copy when one was made.
                    out = new FileOutputStream(targetFile);

                    byte[] buf = new byte[8192];
                    int len;
                    // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
                    while ((len = in.read(buf)) > 0)
                        out.write(buf, 0, len);
                    out.flush();

                    Toast.makeText(target,
                            "Database restored successfully.",
                            Toast.LENGTH_LONG).show();

                    // Schema upgrade runs on the restored file after the success toast. Its
                    // failures are only logged, so the restore still counts as done, and the
                    // handle is closed in every case.
                    try {
                        restored = SQLiteDatabase.openOrCreateDatabase(
                                targetFile, null);
                        target.ensureTargetSchema(restored);
                    } catch (Exception migrateEx) {
                        android.util.Log.w("OPEN_WITH",
                                "post-restore migration: " + migrateEx);
                    } finally {
                        if (restored != null) {
                            try {
                                restored.close();
                            } catch (Exception ignore) {
                            }
                        }
                    }

                } catch (Exception e) {
                    android.util.Log.e("OPEN_WITH",
                            "restoreBursysBackup failed", e);
                    // Rollback needs both conditions. A non-null out means the target was already
                    // truncated, and savedCopy must exist to copy back from. If openInputStream
                    // failed, out is still null and the target was never touched. out is closed
                    // and nulled first so the finally block does not close it a second time.
                    if (out != null && savedCopy != null) {
                        try {
                            out.close();
                            out = null;
                            OPEN_WITH.copyFile(savedCopy, targetFile);
                        } catch (Exception rollbackEx) {
                            android.util.Log.e("OPEN_WITH",
                                    "rollback failed", rollbackEx);
                        }
                    }
                    Toast.makeText(target,
                            "Restore failed: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception ignore) {
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (Exception ignore) {
                        }
                    }
                }

                // Runs after success and after failure alike, because every exception is caught
                // above.
                target.showSchoolDialog();
                return;
            }
            case 2: {
                REPORT_PREVIEW target = (REPORT_PREVIEW) this.target;
                AutoCompleteTextView school = (AutoCompleteTextView) this.arg2;
                EditText teacher = (EditText) this.arg1;
                android.content.SharedPreferences p = (android.content.SharedPreferences) this.arg3;
                String[] terms = REPORT_PREVIEW.TERMS;

                String school1 = school.getText().toString().trim();
                String teacher1 = teacher.getText().toString().trim();
                // Blank fields fall back to the literals "SCHOOL" and "TEACHER" rather than being
                // rejected.
                if (school1.isEmpty())
                    school1 = "SCHOOL";
                if (teacher1.isEmpty())
                    teacher1 = "TEACHER";
                // The teacher name is written under both TEACHER and ASSESS_LAST_TEACHER. apply()
                // updates the in-memory preferences at once and writes to disk in the background.
                p.edit().putString("SCHOOL", school1)
                        .putString("TEACHER", teacher1)
                        .putString("ASSESS_LAST_TEACHER", teacher1)
                        .apply();
                target.showToast("Saved.");
                // Reload the saved selectors and redraw the report.
                target.loadSavedFilters();
                target.generateReport(null, false);
                return;
            }
            case 3: {
                REPORT_PREVIEW target = (REPORT_PREVIEW) this.target;
                EditText input = (EditText) this.arg1;
                String type = (String) this.arg2;
                Runnable reopenEditor = (Runnable) this.arg3;
                String[] terms = REPORT_PREVIEW.TERMS;

                String newVal = input.getText().toString().trim();
                // Whitespace-only input trims to empty and is rejected here.
                if (newVal.isEmpty()) {
                    target.showToast("Type something first.");
                    return;
                }
                // The value is saved trimmed but in the case it was typed; only the toast shows it
                // upper-cased.
                target.saveSavedValue(type, newVal);
                target.showToast("Added: " + newVal.toUpperCase(Locale.US));
                // reopenEditor is optional; with null, the flow ends after the toast.
                if (reopenEditor != null)
                    reopenEditor.run();
                return;
            }
            default: {
                REPORT_PREVIEW_HIGH target = (REPORT_PREVIEW_HIGH) this.target;
                List dates = (List) this.arg1;
                String assessmentTitle = (String) this.arg2;
                String description = (String) this.arg3;
                String[] terms = REPORT_PREVIEW_HIGH.TERMS;

                if (dates.isEmpty()) {
                    target.showToast("Add at least one date.");
                    return;
                }
                // Sorts by natural order, so every element of the raw list must be mutually
                // Comparable.
                Collections.sort(dates);

                // --- Roster: pick students by class / grade scope ---
                List<String[]> roster = new ArrayList<String[]>(); // {fullName, class, grade, remoteId}
                Cursor c = null;
                try {
                    StringBuilder sql = new StringBuilder();
                    // COALESCE turns null class, grade and id columns into '', so those getString
                    // calls return '' rather than null. TRIM(fullname)<>'' drops both blank and
                    // null names, since a comparison with null is not true.
                    sql.append("SELECT fullname, COALESCE(class_name,''), ");
                    sql.append("       COALESCE(grade,''), ");
                    sql.append("       COALESCE(student_id,'') ");
                    sql.append("FROM students ");
                    sql.append(
                            "WHERE COALESCE(deleted,0)=0 AND TRIM(fullname)<>'' ");
                    List<String> args = new ArrayList<String>();
                    // assessmentTitle filters by class and description by grade. Each filter is
                    // case-insensitive against the trimmed column, but the argument itself is not
                    // trimmed: "form 2a" matches " FORM 2A " but not "form 2a ". With neither
                    // filter set, no selection args are passed.
                    if (assessmentTitle != null && !assessmentTitle.isEmpty()) {
                        sql.append(
                                " AND UPPER(TRIM(class_name))=UPPER(?) ");
                        args.add(assessmentTitle);
                    }
                    if (description != null && !description.isEmpty()) {
                        sql.append(
                                " AND UPPER(TRIM(grade))=UPPER(?) ");
                        args.add(description);
                    }
                    // At most 200 students are returned, so the progress maximum is never above
                    // 200.
                    sql.append("ORDER BY class_name, fullname LIMIT 200");
                    c = target.database.rawQuery(sql.toString(),
                            args.isEmpty() ? null : args.toArray(new String[0]));
                    while (c != null && c.moveToNext()) {
                        String fullName = c.getString(0);
                        String cls = c.getString(1);
                        String grd = c.getString(2);
                        String remoteId = c.getString(3);
                        // A student with no stored student_id gets an id from getOrCreateStudentId
                        // instead.
                        if (remoteId == null || remoteId.trim().isEmpty())
                            remoteId = target.getOrCreateStudentId(fullName);
                        roster.add(
                                new String[] { fullName, cls, grd, remoteId });
                    }
                } catch (Exception e) {
                    android.util.Log.e("REPORT_PREVIEW_HIGH",
                            "loadInvitationRoster", e);
                    target.showToast("Could not load students.");
                    return;
                } finally {
                    if (c != null)
                        c.close();
                }
                if (roster.isEmpty()) {
                    target.showToast("No students match.");
                    return;
                }

                // --- Build letters with a progress dialog ---
                final android.app.ProgressDialog pd = new android.app.ProgressDialog(
                        target);
                pd.setTitle("Building Invitation Letters");
                pd.setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);
                pd.setMax(roster.size());
                pd.setProgress(0);
                pd.setCancelable(false);
                pd.show();

                final List<String[]> rosterRef = roster;
                // The worker gets its own copy of the already sorted dates, so later changes to
                // the caller's list do not reach it.
                final List datesRef = new java.util.ArrayList(dates);
                // The letters are built on a separate thread named "invite-letters", so onClick
                // returns at once and the UI thread is not held.
                new Thread(
                        new BackgroundTask4(target, rosterRef, pd, datesRef),
                        "invite-letters").start();
                return;
            }
        }
    }
}
