/*
 * Builds one assessment PDF on a worker thread and returns the outcome to the UI thread. run
 * copies the fields to locals, places the output in the preview's report directory, and asks the
 * preview first for a scope label and then for the PDF itself. Whatever happens, it then posts a
 * ReportResultRunnable carrying the success flag, the file and any error message. The
 * ProgressDialog is not used here; it is only passed on to the result runnable.
 */
package app.ui;

import android.app.ProgressDialog;
import android.util.Log;

import java.io.File;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

/**
 * Runs the continuous-assessment PDF generation off the UI thread, then
 * posts a {@link ReportResultRunnable} back to the Activity to update the UI.
 */
public final class PdfGenerationTask implements Runnable
{
    public final REPORT_PREVIEW preview;
    public final String subject;
    public final String grade;
    public final String term;
    public final String teacher;
    public final String schoolName;
    public final String studentName;
    public final String fileLabel;
    public final String remarks;
    public final boolean showResult;
    public final ProgressDialog progressDialog;

    public PdfGenerationTask(REPORT_PREVIEW preview, String subject, String grade, String term,
                      String teacher, String schoolName, String studentName,
                      String fileLabel, String remarks, boolean showResult,
                      ProgressDialog progressDialog)
    {
        this.preview = preview;
        this.subject = subject;
        this.grade = grade;
        this.term = term;
        this.teacher = teacher;
        this.schoolName = schoolName;
        this.studentName = studentName;
        this.fileLabel = fileLabel;
        this.remarks = remarks;
        this.showResult = showResult;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run()
    {
        REPORT_PREVIEW preview = this.preview;
        String subject = this.subject;
        String grade = this.grade;
        String term = this.term;
        String teacher = this.teacher;
        String schoolName = this.schoolName;
        String studentName = this.studentName;
        String fileLabel = this.fileLabel;
        String remarks = this.remarks;
        boolean showResult = this.showResult;
        ProgressDialog progressDialog = this.progressDialog;

        String[] termNumbers = REPORT_PREVIEW.TERMS;
        File pdfFile = null;
        boolean success = false;
        String errorMessage = null;

        try
        {
            // The file name comes from the preview's own schoolName field, not the schoolName
            // argument. A school named "Hill" gives Hill_TEACHERS.pdf, so each run for that school
            // writes to the same path.
            pdfFile = new File(preview.getReportDirectory(),
                    preview.schoolName + "_TEACHERS.pdf");
            String scopeLabel = preview.buildScopeLabel(subject, grade, term,
                    teacher, schoolName, studentName);
            success = preview.generatePdf(fileLabel, subject, grade, term, remarks,
                    schoolName, studentName, teacher, scopeLabel, showResult, pdfFile);
        }
        catch (Throwable t)
        {
            errorMessage = t.getMessage();
            Log.e("REPORT_PREVIEW", "generateSingleContinuousAssessment", t);
        }

        preview.runOnUiThread(new ReportResultRunnable(
                preview, progressDialog, success, pdfFile, errorMessage));
    }
}
