/*
 * Runs one of four background jobs chosen by the constructor, which fixes taskId and packs its
 * arguments into the shared target, input and data fields. run switches on taskId and casts those
 * fields back. Jobs 0 and 2 build a named PDF report for the ASSESSMENTS or REPORT_PREVIEW_HIGH
 * screen and then hand the outcome to that screen through runOnUiThread. Job 1 saves the input
 * string against the open document and loads the document with it. Job 3 writes one invitation
 * letter per student row and passes the shareable URIs back the same way.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.PDF_OPEN_VIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class BackgroundTask4 implements Runnable{
    /**
     * Selects the branch in run: 0 is the ASSESSMENTS report, 1 opens a document, 2 is the
     * REPORT_PREVIEW_HIGH report, and any other value, set to 3 only by the fourth constructor,
     * writes letters.
     */
    public final int taskId;
    public final ProgressDialog progressDialog;
    /**
     * Untyped slots whose meaning depends on taskId; each constructor fills them with exactly the
     * types its branch in run casts back to.
     */
    public final Object input, data, target;

    /**
     * reportKind must be TOP_5, TOP_10, POOR or BEST for any report to be built.
     */
    public BackgroundTask4(ASSESSMENTS assessments, String reportKind, ASSESSMENTS.MissingMarksFilter filter, ProgressDialog progressDialog) {
        this.taskId = 0;

        this.target = assessments;
        this.input = reportKind;
        this.data = filter;
        this.progressDialog = progressDialog;
    }

    /**
     * input may be null, which makes run prompt for a student id instead of saving anything and
     * loading the document.
     */
    public BackgroundTask4(PDF_OPEN_VIEW pdfOpenView, ProgressDialog progressDialog, String input, byte[] data) {
        this.taskId = 1;
        this.target = pdfOpenView;
        this.progressDialog = progressDialog;
        this.input = input;
        this.data = data;
    }

    public BackgroundTask4(REPORT_PREVIEW_HIGH reportPreviewHigh, String input, REPORT_PREVIEW_HIGH.ReportFilter data, ProgressDialog progressDialog) {
        this.taskId = 2;

        this.target = reportPreviewHigh;
        this.input = input;
        this.data = data;
        this.progressDialog = progressDialog;
    }

    /**
     * dataList holds String[] rows, and attachments is passed unchanged to every
     * writeInvitationLetter call.
     */
    public BackgroundTask4(REPORT_PREVIEW_HIGH reportPreviewHigh, List dataList, ProgressDialog progressDialog, List attachments) {
        this.taskId = 3;
        this.target = reportPreviewHigh;
        this.input = dataList;
        this.progressDialog = progressDialog;
        this.data = attachments;
    }

    @Override
    public final void run() {
        boolean success;
        switch (taskId) {
            case 0:
                ASSESSMENTS assessments = (ASSESSMENTS) this.target;
                String kind = (String) this.input;
                ASSESSMENTS.MissingMarksFilter filter = (ASSESSMENTS.MissingMarksFilter) this.data;
                ProgressDialog pd = this.progressDialog;
                String[] terms = ASSESSMENTS.TERMS;
                assessments.getClass();
                success = false;
                int reportCode;
                String errorMsg;
                try {
                    String failMessage ;
                    // The kind is first mapped to a code: TOP_5 gives 5, TOP_10 gives 10, POOR
                    // gives 2 and BEST gives 3. An unknown kind gives -1, which matches no case
                    // below, so nothing is written and the result is success false with a null
                    // error. A null kind throws here and is reported through the catch.
                    switch(kind)
                    {
                        case "TOP_5":
                            reportCode = 5;
                            break;
                        case "TOP_10":
                            reportCode = 10;
                            break;
                        case "POOR":
                            reportCode = 2;
                            break;
                        case "BEST":
                            reportCode = 3;
                            break;
                        default:
                            reportCode = -1;
                            break;
                    }

                    switch(reportCode)
                    {
                        case 5:
                            failMessage = "Top 5 Students.pdf";
                            // The count and heading go along with the PDF file name held in
                            // failMessage.
                            assessments.generateTopStudentsReport(filter, 5, "TOP 5 STUDENTS", failMessage);
                            success = true;
                            break;
                        case 10:
                            failMessage = "Top 10 Students.pdf";
                            assessments.generateTopStudentsReport(filter, 10, "TOP 10 STUDENTS", failMessage);
                            success = true;
                            break;
                        case 2:
                            String failMessage1 = "Poor Performing Students.pdf";

                            // Generate report
                            assessments.poorPerformersReport(filter , failMessage1);
                            success = true;
                            break;
                        case 3:
                            failMessage = "Best Student.pdf";
                            assessments.bestStudentDetail(filter, failMessage);
                            success = true;
                            break;
                    }
                    // Reached only when no report call threw.
                    errorMsg = null;

                } catch (Throwable e) {
                    String failMessage = "share report fail";
                    String tag = "ASSESS_PDF";
                    Log.e(tag, failMessage, e);
                    Throwable throwable = e;
                    failMessage = throwable.getMessage();
                    // An exception with no message falls back to its simple class name, so a bare
                    // NullPointerException yields "NullPointerException" and errorMsg is never
                    // null or empty after a failure.
                    if (failMessage == null || failMessage.isEmpty()) {
                        errorMsg = throwable.getClass().getSimpleName();
                    } else {
                        errorMsg = failMessage;
                    }
                }
                // Posted to the activity's UI thread whether or not the report succeeded.
                assessments.runOnUiThread(new ReportResultTask(assessments, pd, success, errorMsg, 0));
                break;
            case 1:
                PDF_OPEN_VIEW pdf_open_view = (PDF_OPEN_VIEW) this.target;
                ProgressDialog progress = this.progressDialog;
                String linkurl = (String) this.input;
                byte[] supplied = (byte[]) this.data;
                int i = PDF_OPEN_VIEW.defaultPage;
                pdf_open_view.getClass();
                try {
                    // Any exception from dismiss is swallowed, so it cannot stop the rest of this
                    // branch.
                    progress.dismiss();
                } catch (Exception ignored) {
                }
                // With no input string the screen is asked for a student id with the flag true,
                // and nothing is saved or loaded.
                if (linkurl == null) {
                    pdf_open_view.promptForStudentId(true);
                } else {
                    pdf_open_view.decryptedBytes = supplied;
                    // The signature joins the source file's byte length and last-modified time, so
                    // a 20480-byte file gives "20480:" followed by its modified time in
                    // milliseconds. Stored beside the string, it ties the saved value to that
                    // exact file.
                    String sigStr = pdf_open_view.sourceFile.length() + ":" + pdf_open_view.sourceFile.lastModified();
                    // apply writes asynchronously, so the load below does not wait for the
                    // preferences to reach disk.
                    pdf_open_view.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit()
                            .putString("PDF_OPEN_PWD_" + pdf_open_view.documentName, linkurl)
                            .putString("PDF_OPEN_PWD_" + pdf_open_view.documentName + "_SIG", sigStr)
                            .apply();
                    pdf_open_view.loadDocument(pdf_open_view.sourceFile, linkurl);
                }
                break;
            case 2:
                REPORT_PREVIEW_HIGH high = (REPORT_PREVIEW_HIGH) this.target;
                String reportKind = (String) this.input;
                REPORT_PREVIEW_HIGH.ReportFilter data = (REPORT_PREVIEW_HIGH.ReportFilter) this.data;
                ProgressDialog progressdialog = this.progressDialog;
                String[] strings = REPORT_PREVIEW_HIGH.TERMS;
                high.getClass();
                int place ;
                success = false;
                try {
                    String failMessage ;
                    // Same mapping and outcomes as job 0, including success false with no error
                    // for an unknown kind.
                    switch(reportKind)
                    {
                        case "TOP_5":
                            place = 5;
                            break;
                        case "TOP_10":
                            place = 10;
                            break;
                        case "POOR":
                            place = 2;
                            break;
                        case "BEST":
                            place = 3;
                            break;
                        default:
                            place = -1;
                            break;
                    }

                    switch(place)
                    {
                        case 5:
                            failMessage = "Top 5 Students.pdf";
                            high.generateRankingReport(data, 5, "TOP 5 STUDENTS", failMessage);
                            success = true;
                            break;
                        case 10:
                            failMessage = "Top 10 Students.pdf";
                            high.generateRankingReport(data, 10, "TOP 10 STUDENTS", failMessage);
                            success = true;
                            break;
                        case 2:
                            String failMessage1 = "Poor Performing Students.pdf";
                            high.writePoorPerformers(data, failMessage1);
                            success = true;
                            break;
                        case 3:
                            failMessage = "Best Student.pdf";
                            high.writeBestStudent(data, failMessage);
                            success = true;
                            break;
                    }
                    errorMsg = null;

                } catch (Throwable t) {
                    Log.e("REPORT_PREVIEW_HIGH", "share report fail", t);
                    errorMsg = t.getMessage();
                    // A missing or empty message falls back to the exception's simple class name.
                    if (errorMsg == null || errorMsg.isEmpty()) {
                        errorMsg = t.getClass().getSimpleName();
                    }
                }
                // The result is handed to the UI thread in both the success and failure cases.
                high.runOnUiThread(new ReportResultHandler(high, progressdialog, success, errorMsg, 0));
                break;
            default:
                REPORT_PREVIEW_HIGH reportPreviewHigh = (REPORT_PREVIEW_HIGH) this.target;
                List students = (List) this.input;
                ProgressDialog pd2 = this.progressDialog;
                List fields = (List) this.data;
                String[] strings2 = REPORT_PREVIEW_HIGH.TERMS;
                reportPreviewHigh.getClass();
                // Letters go into an "Invitation Letters" folder under the screen's database
                // directory, which mkdirs creates along with any missing parents.
                File letterDir = new File(reportPreviewHigh.getDatabaseDir(), "Invitation Letters");
                if (!letterDir.exists()) {
                    letterDir.mkdirs();
                }
                // uris collects the content URIs of written letters, lastNumber counts skipped
                // rows, and lastLetter tracks the most recent letter written.
                ArrayList<Uri> uris = new ArrayList();
                int lastNumber = 0;
                File lastLetter = null;
                Set<String> usedNames = new HashSet<>();
                for (int i2 = 0; i2 < students.size(); i2++) {
                    String[] row = (String[]) students.get(i2);
                    // Progress is posted 1-based before the row is processed, so the first row
                    // reports 1.
                    reportPreviewHigh.runOnUiThread(new ProgressUpdateRunnable(pd2, i2 + 1, students, row, 3));
                    try {
                        // The file name comes from column 0 through sanitizeName. A row whose name
                        // sanitizes to one already used in this run adds its 1-based row number.
                        String letterName = REPORT_PREVIEW_HIGH.sanitizeFileName(row[0]);
                        // Names are compared case-insensitively: if rows 1 and 3 sanitize to "Ann"
                        // and "ann", the files are Ann_letter.pdf and ann_3_letter.pdf.
                        if (!usedNames.add(letterName.toLowerCase(Locale.US))) letterName += "_" + (i2 + 1);
                        File letterCandidate = new File(letterDir, letterName + "_letter.pdf");
                        // a row with fewer than four columns is skipped
                        String fourthColumn = row[3];
                        reportPreviewHigh.writeInvitationLetter(row[0], row[1], fields, letterCandidate);
                        // A missing or zero-length file counts as skipped and is not shared, even
                        // though no exception occurred.
                        if (!letterCandidate.exists() || letterCandidate.length() <= 0L) {
                            lastNumber++;
                            continue;
                        }

                        lastLetter = letterCandidate;
                        // getUriForFile throws if the authority and folder do not match a
                        // configured FileProvider, and the row is then counted as skipped by the
                        // catch.
                        Uri contentUri = FileProvider.getUriForFile(reportPreviewHigh, "zw.co.gotronicsafrica.studsys.provider", letterCandidate);
                        uris.add(contentUri);
                    } catch (Throwable t2) {
                        // Any failure, whether a short row, a write error or a URI error, adds to
                        // the skip count, and the loop moves on to the next row.
                        lastNumber++;
                        Log.w("REPORT_PREVIEW_HIGH", "Invitation skip " + row[0] + ": " + t2);
                    }
                }
                // After all rows, the URIs, the last letter written (null if none) and the skip
                // count go to ReportCompletionTask2 on the UI thread.
                reportPreviewHigh.runOnUiThread(new ReportCompletionTask2(reportPreviewHigh, pd2, uris, lastLetter, lastNumber));
        }
    }
}
