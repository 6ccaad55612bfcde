/*
 * Generates one PDF report card per student name on a background thread and hands the results back
 * to the UI thread. For each name it posts a progress update, looks up the student's latest
 * non-deleted class and grade, has the preview activity write the card into a "Bulk Reports"
 * folder, and collects a content URI for each non-empty PDF. When the loop ends, or setup fails, a
 * ReportTask2 is posted to the UI thread with the dialog, any error message and the collected
 * URIs.
 */
package app.ui;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class BulkReportTask implements Runnable {
    public final REPORT_PREVIEW preview;
    /**
     * Student full names, one card per entry, read by index and cast to String.
     */
    public final List names;
    public final ProgressDialog progressDialog;
    public final String examName;
    public final String termName;
    public final String yearName;
    public final String comment;
    public final boolean includeSubjects;

    @Override
    public final void run() {
        REPORT_PREVIEW preview = this.preview;
        List names = this.names;
        ProgressDialog pd = this.progressDialog;
        String exam = this.examName;
        String term = this.termName;
        String year = this.yearName;
        String note = this.comment;
        boolean subjects = this.includeSubjects;
        String[] TERMS = REPORT_PREVIEW.TERMS;
        ArrayList uris = new ArrayList();
        String error_msg;

        try {
            // All cards of a batch go into one subfolder of the report directory, created on first
            // use.
            File dir = new File(preview.getReportDirectory(), "Bulk Reports");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            for (int i = 0; i < names.size(); ++i) {
                String name = (String) names.get(i);
                // Progress is posted before the card is written, so position i + 1 (for example 3
                // for the third of ten names) shows while that card is being produced.
                preview.runOnUiThread(new ListUpdateTask(pd, i + 1, names, 0));
                // Sanitizing keeps unusable characters out of the file name; two students whose
                // sanitized names are equal write to the same file, and the later card replaces
                // the earlier one.
                File out = new File(dir, REPORT_PREVIEW.sanitizeFileName(name) + " Report Card.pdf");

                // a failing student is logged and skipped
                try {
                    String cls = "";
                    String grade = "";
                    SQLiteDatabase database = preview.database;
                    // Names match case-insensitively after trimming, and when several live rows
                    // match, the highest id wins; COALESCE keeps getString from returning null. If
                    // no row matches, class and grade stay empty and the card is still written.
                    String query = "SELECT COALESCE(class_name,''), COALESCE(grade,'') FROM students WHERE UPPER(TRIM(fullname))=UPPER(TRIM(?))   AND COALESCE(deleted,0)=0 ORDER BY id DESC LIMIT 1";
                    String[] args = new String[]{name};
                    Cursor metaC = database.rawQuery(query, args);
                    if (metaC != null && metaC.moveToFirst()) {
                        cls = metaC.getString(0).trim();
                        grade = metaC.getString(1).trim();
                    }

                    if (metaC != null) {
                        metaC.close();
                    }

                    preview.writeReportCard(name, cls, grade, exam, term, year, note, subjects, out);
                    // Only a file that exists with nonzero length is shared, so a card that
                    // produced nothing is left out of the URI list.
                    if (out.exists() && out.length() > 0L) {
                        uris.add(FileProvider.getUriForFile(preview, "zw.co.gotronicsafrica.studsys.provider", out));
                    }
                } catch (Throwable t) {
                    // A failure for one student skips only that student; the loop carries on with
                    // the next name.
                    Log.w("REPORT_PREVIEW", "Skipping " + name + ": " + t);
                }
            }

            error_msg = null;
        } catch (Throwable t) {
            // A failure outside the per-student block, such as while building the folder, ends the
            // loop; the URIs gathered so far are still passed on with the message.
            error_msg = t.getMessage();
        }

        // Runs on both outcomes; a null error_msg marks a batch that finished without an outer
        // failure.
        preview.runOnUiThread(new ReportTask2(preview, pd, error_msg, uris));
    }

    public BulkReportTask(REPORT_PREVIEW preview, List names, ProgressDialog progressDialog, String examName, String termName, String yearName, String comment, boolean includeSubjects) {
        this.preview = preview;
        this.names = names;
        this.progressDialog = progressDialog;
        this.examName = examName;
        this.termName = termName;
        this.yearName = yearName;
        this.comment = comment;
        this.includeSubjects = includeSubjects;
    }
}
