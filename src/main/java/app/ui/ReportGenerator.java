/*
 * Writes report PDFs for the REPORT_PREVIEW screen and posts the outcome back through
 * runOnUiThread, so run can be called from a worker thread. The constructor used fixes the mode.
 * Mode 0 hands one report to writeReportCard and then posts ReportCompletionTask3. Mode 1 loops
 * over student entries, posts a ProgressUpdateRunnable before each file, and finally posts
 * ResultDispatcher with the last good file and any share URIs.
 */
package app.ui;

import android.app.ProgressDialog;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class ReportGenerator implements Runnable {

    // 0: one report card or teachers' report, 1: batch of continuous assessment reports
    public final int mode;
    public final REPORT_PREVIEW preview;
    public final boolean isReportCard;
    public final String studentName;
    public final String className;
    public final String termName;
    public final String subject;
    public final String grade;
    public final String year;
    /**
     * Typed as Object because it holds a String in mode 0 and a List<String[]> in mode 1; run
     * casts it according to the mode.
     */
    public final Object data;
    /**
     * In mode 1 this also decides whether a share URI is collected for each generated file.
     */
    public final boolean addToList;
    public final ProgressDialog progressDialog;

    public ReportGenerator(REPORT_PREVIEW activity, boolean isReportCard, String studentName, String className,
                           String termName, String subject, String grade, String year,
                           String reportData, boolean addToList, ProgressDialog progressDialog) {
        this.mode          = 0;
        this.preview       = activity;
        this.isReportCard  = isReportCard;
        this.studentName   = studentName;
        this.className     = className;
        this.termName      = termName;
        this.subject       = subject;
        this.grade         = grade;
        this.year          = year;
        this.data          = reportData;
        this.addToList     = addToList;
        this.progressDialog = progressDialog;
    }

    public ReportGenerator(REPORT_PREVIEW activity, List<String[]> list,
                           ProgressDialog progressDialog, String studentName, String className,
                           String termName, String subject, String grade, String year,
                           boolean isReportCard, boolean addToList) {
        this.mode           = 1;
        this.preview        = activity;
        this.data           = list;
        this.progressDialog = progressDialog;
        this.studentName    = studentName;
        this.className      = className;
        this.termName       = termName;
        this.subject        = subject;
        this.grade          = grade;
        this.year           = year;
        this.isReportCard   = isReportCard;
        this.addToList      = addToList;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                REPORT_PREVIEW activity   = preview;
                boolean isReportCard      = this.isReportCard;
                String studentName        = this.studentName;
                String className          = this.className;
                String termName           = this.termName;
                String subject            = this.subject;
                String grade              = this.grade;
                String year               = this.year;
                String reportData         = (String) data;
                boolean addToList         = this.addToList;
                ProgressDialog progressDialog = this.progressDialog;

                boolean success = false;
                String errorMsg = null;
                try {
                    // Any Throwable from here on, including one from getReportDirectory or
                    // writeReportCard, is caught. This way the completion task is posted in both
                    // outcomes, carrying the error message on failure.
                    File dir = activity.getReportDirectory();
                    // A report card is named after the sanitized student name, and any other
                    // report after the school name, as in SchoolName_TEACHERS.pdf.
                    String fileName = isReportCard
                            ? REPORT_PREVIEW.sanitizeFileName(studentName) + " Report Card.pdf"
                            : activity.schoolName + "_TEACHERS.pdf";
                    File file = new File(dir, fileName);
                    activity.writeReportCard(studentName, className, termName, subject, grade, year, reportData,
                            addToList, file);
                    // outputFile is replaced only after writeReportCard returns, so a failed write
                    // leaves the previous file in place.
                    activity.outputFile = file;
                    success = true;
                } catch (Throwable e) {
                    errorMsg = e.getMessage();
                }
                final boolean finalSuccess = success;
                final String finalError = errorMsg;
                activity.runOnUiThread(new ReportCompletionTask3(activity, progressDialog, finalSuccess, finalError,
                        isReportCard, 2));
                return;
            }
            default: {
                REPORT_PREVIEW activity   = preview;
                List<String[]> entries    = (List) data;
                ProgressDialog progressDialog = this.progressDialog;
                String studentName        = this.studentName;
                String className          = this.className;
                String termName           = this.termName;
                String subject            = this.subject;
                String grade              = this.grade;
                String year               = this.year;
                boolean isReportCard      = this.isReportCard;
                boolean addToList         = this.addToList;

                // All per-student files go into a Continuous Assessment folder under the report
                // directory; mkdirs also creates any missing parent folders.
                File reportDir = activity.getReportDirectory();
                File caDir = new File(reportDir, "Continuous Assessment");
                if (!caDir.exists()) {
                    caDir.mkdirs();
                }

                ArrayList<Uri> shareUris = new ArrayList<>();
                File lastFile = null;
                int counter = 0;

                for (String[] entry : entries) {
                    // counter is 1-based and is posted with each entry, so three entries produce
                    // progress updates carrying 1, 2 and 3, each before its file is written.
                    counter++;
                    final int currentCount = counter;
                    activity.runOnUiThread(new ProgressUpdateRunnable(progressDialog, currentCount, entries, entry, 2));
                    try {
                        File caFile = new File(caDir, REPORT_PREVIEW.sanitizeFileName(entry[0]) + " Continuous Assessment Report.pdf");
                        boolean generated = activity.generatePdf(
                                entry[0], entry[1], entry[2],
                                studentName, className, termName, subject, grade, year, isReportCard, caFile);
                        // A file counts only if generatePdf returns true and the file exists with
                        // a nonzero length. lastFile ends as the last such file; with three
                        // entries where the third fails, it is the second.
                        if (generated && caFile.exists() && caFile.length() > 0L) {
                            lastFile = caFile;
                            if (addToList) {
                                // The authority must match a FileProvider declared for the app. If
                                // the file lies outside that provider's configured paths,
                                // getUriForFile throws and the entry is logged and skipped like a
                                // failed one.
                                shareUris.add(FileProvider.getUriForFile(activity,
                                        "zw.co.gotronicsafrica.studsys.provider", caFile));
                            }
                        }
                    } catch (Throwable e) {
                        // A failure for one entry is logged with its name and does not stop the
                        // loop, so the remaining students still get reports.
                        Log.w("REPORT_PREVIEW", "CA skip " + entry[0] + ": " + e);
                    }
                }

                File finalLastFile = lastFile;
                ArrayList<Uri> finalUris = shareUris;
                // Posted once after the loop; lastFile is null when no entry produced a file, and
                // the URI list stays empty unless addToList was set.
                activity.runOnUiThread(new ResultDispatcher(activity, progressDialog,
                        finalLastFile, addToList, finalUris, 2));
                return;
            }
        }
    }
}
