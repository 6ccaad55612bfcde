package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.List;
import java.util.UUID;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

/**
 * Registers the students pasted as JSON (each entry {name, grade, class}) off the UI thread. A
 * name already in the register (ignoring case and outer spaces) is skipped. While the register
 * still holds the demo data, that data is removed first (real data is never touched). The counts
 * go to ProgressResultTask on the UI thread.
 */
public final class StudentRegistrationTask implements Runnable {
    public final REPORT_PREVIEW preview;
    public final List students;
    public final ProgressDialog progress;
    public final AlertDialog parentDialog;

    public StudentRegistrationTask(REPORT_PREVIEW preview, List students, ProgressDialog progress, AlertDialog parentDialog) {
        this.preview = preview;
        this.students = students;
        this.progress = progress;
        this.parentDialog = parentDialog;
    }

    @Override
    public void run() {
        int added = 0, skipped = 0, studentsRemoved = 0, marksRemoved = 0, assessmentsRemoved = 0;
        String error = null;
        try {
            if (preview.hasDemoData()) {
                preview.database.beginTransaction();
                try {
                    marksRemoved = preview.database.delete("assessment_marks", "demo=1", null);
                    assessmentsRemoved = preview.database.delete("assessments", "demo=1", null);
                    studentsRemoved = preview.database.delete("students", "demo=1", null);
                    preview.database.setTransactionSuccessful();
                } finally {
                    preview.database.endTransaction();
                }
                preview.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit()
                        .putBoolean("DEMO_AUTO_SEEDED", true)
                        .putBoolean("DEMO_USER_DISABLED", true).apply();
            }
            for (Object entry : students) {
                String[] student = (String[]) entry;
                String name = student[0], grade = student[1], className = student[2];
                if (exists(name)) {
                    skipped++;
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("uuid", UUID.randomUUID().toString());
                values.put("fullname", name);
                values.put("class_name", className);
                values.put("grade", grade);
                values.put("student_id", preview.generateStudentId());
                values.put("synced", 0);
                values.put("deleted", 0);
                values.put("demo", 0);
                values.put("updated_at", System.currentTimeMillis());
                values.put("base_updated_at", 0L);
                if (preview.database.insert("students", null, values) > 0L) {
                    added++;
                } else {
                    skipped++;
                }
            }
        } catch (Exception e) {
            Log.e("REPORT_PREVIEW", "registerStudentsJson", e);
            error = e.getMessage() != null ? e.getMessage() : e.toString();
        }
        preview.runOnUiThread(new ProgressResultTask(preview, progress, error, added, skipped,
                studentsRemoved, marksRemoved, assessmentsRemoved, parentDialog));
    }

    private boolean exists(String name) {
        Cursor c = preview.database.rawQuery("SELECT 1 FROM students WHERE UPPER(TRIM(fullname))=UPPER(TRIM(?)) AND COALESCE(deleted,0)=0 LIMIT 1",
                new String[]{name});
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }
}
