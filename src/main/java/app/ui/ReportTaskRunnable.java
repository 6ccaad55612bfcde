/*
 * Background job for REPORT_PREVIEW_HIGH that writes report PDFs off the UI thread and posts the
 * result back with runOnUiThread. Mode 0 writes one report file into the database directory and
 * reports success or the error message. Mode 1 loops over a list of student rows and writes one
 * continuous assessment PDF for each. It updates the progress dialog per student, skips failures,
 * and at the end hands over the last good file plus any share URIs.
 */
package app.ui;

import android.app.ProgressDialog;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class ReportTaskRunnable implements Runnable {
    public final REPORT_PREVIEW_HIGH activity;
    public final boolean useReportCard;
    public final String name;
    public final String term;
    public final String year;
    public final String period;
    public final String grade;
    public final String reportType;
    public final Object items;
    public final ProgressDialog progressDialog;

    /**
     * Set by the constructor: 0 for a single report (items is a String selection), 1 for the batch
     * (items is a List of String[] rows).
     */
    public final int mode;

    public ReportTaskRunnable(REPORT_PREVIEW_HIGH target, boolean useReportCard, String name,
                       String term, String year, String period, String grade,
                       String reportType, String items, ProgressDialog progressDialog) {
        this.activity = target;
        this.useReportCard = useReportCard;
        this.name = name;
        this.term = term;
        this.year = year;
        this.period = period;
        this.grade = grade;
        this.reportType = reportType;
        this.items = items;
        this.progressDialog = progressDialog;
        this.mode = 0;
    }

    /**
     * Batch form; each list element must be a String[] with at least three entries, since
     * student[0] to student[2] are read.
     */
    public ReportTaskRunnable(REPORT_PREVIEW_HIGH target, List list, ProgressDialog progressDialog,
                       String name, String term, String year, String period, String grade,
                       String reportType, boolean useReportCard) {
        this.activity = target;
        this.items = list;
        this.progressDialog = progressDialog;
        this.name = name;
        this.term = term;
        this.year = year;
        this.period = period;
        this.grade = grade;
        this.reportType = reportType;
        this.useReportCard = useReportCard;
        this.mode = 1;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        boolean success;
        switch (mode) {
            case 0:
                REPORT_PREVIEW_HIGH activity = this.activity;
                boolean useReportCard = this.useReportCard;
                String name = this.name;
                String term = this.term;
                String year = this.year;
                String period = this.period;
                String grade = this.grade;
                String reportType = this.reportType;
                String selection = (String) items;
                ProgressDialog progressDialog = this.progressDialog;
                String[] terms = REPORT_PREVIEW_HIGH.TERMS;
                // success becomes true only after the file is written and stored in outputFile, so
                // any throw leaves it false.
                success = false;
                String errorMessage = null;
                try {
                    File databaseDir = activity.getDatabaseDir();
                    StringBuilder sb = new StringBuilder();
                    // Example: with useReportCard the file is the cleaned name plus " Report
                    // Card.pdf"; otherwise it is schoolName plus "_REPORT.pdf".
                    if (useReportCard) {
                        sb.append(REPORT_PREVIEW_HIGH.sanitizeFileName(name));
                        sb.append(" Report Card.pdf");
                    } else {
                        sb.append(activity.schoolName);
                        sb.append("_REPORT.pdf");
                    }
                    File reportFile = new File(databaseDir, sb.toString());
                    activity.writeReportCard(name, term, year, period, grade, reportType, selection, activity.isStudentIdSecurityOn(), reportFile);
                    activity.outputFile = reportFile;
                    success = true;
                } catch (Throwable error) {
                    errorMessage = error.getMessage();
                }
                // The completion task is posted whether or not the write worked, carrying the
                // success flag and the message.
                activity.runOnUiThread(new ReportCompletionTask3(activity, progressDialog, success, errorMessage, useReportCard, 0));
                return;
            default:
                REPORT_PREVIEW_HIGH activity2 = this.activity;
                List list = (List) items;
                ProgressDialog progressDialog2 = this.progressDialog;
                String name2 = this.name;
                String term2 = this.term;
                String year2 = this.year;
                String period2 = this.period;
                String grade2 = this.grade;
                String reportType2 = this.reportType;
                boolean useReportCard2 = this.useReportCard;
                String[] terms2 = REPORT_PREVIEW_HIGH.TERMS;
                File lastFile = null;
                // Batch files go into a "Continuous Assessment" subfolder, which is created first
                // if it does not exist.
                File reportDir = new File(activity2.getDatabaseDir(), "Continuous Assessment");
                if (!reportDir.exists()) {
                    reportDir.mkdirs();
                }
                ArrayList uris = new ArrayList();
                for (int i = 0; i < list.size(); i++) {
                    String[] student = (String[]) list.get(i);
                    // The counter is 1-based, so the first student shows as 1 of the list size; it
                    // is posted before that student's PDF is made.
                    activity2.runOnUiThread(new ProgressUpdateRunnable(progressDialog2, i + 1, list, student, 4));
                    try {
                        String fileName = REPORT_PREVIEW_HIGH.sanitizeFileName(student[0]) + " Continuous Assessment Report.pdf";
                        File candidate = new File(reportDir, fileName);
                        // A student counts only if generatePdf returns true and the file exists
                        // with a non-zero length. lastFile then moves to the latest such file.
                        if (activity2.generatePdf(student[0], student[1], student[2], name2, term2, year2, period2, grade2, reportType2, false, candidate) && candidate.exists() && candidate.length() > 0) {
                            lastFile = candidate;
                            if (useReportCard2) {
                                // URIs are collected only when useReportCard is set; here that
                                // flag decides sharing, while generatePdf is always passed false.
                                uris.add(FileProvider.getUriForFile(activity2, "zw.co.gotronicsafrica.studsys.provider", candidate));
                            }
                        }
                    } catch (Throwable error) {
                        // A failing student is logged and skipped, so one bad row does not stop
                        // the batch. Example: with three students and the second failing, lastFile
                        // is the third file and up to two URIs are gathered.
                        Log.w("REPORT_PREVIEW_HIGH", "CA skip " + student[0] + ": " + error);
                    }
                }
                // lastFile is null if no student produced a file, and uris may be empty.
                activity2.runOnUiThread(new BackgroundTask6(activity2, progressDialog2, lastFile, useReportCard2, uris));
                return;
        }
    }
}
