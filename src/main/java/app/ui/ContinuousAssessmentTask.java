/*
 * Background job that writes one continuous-assessment PDF for a student selection and hands the
 * outcome back to the UI thread. It builds the output path in the preview's database directory,
 * asks the preview for a scope label to use as the report title, then calls its PDF generator with
 * that title and the selection fields. Any throwable is logged and its message kept as the error.
 * The result runnable is posted on every path, success or failure, so the caller's progress dialog
 * always gets handled.
 */
package app.ui;

import android.app.ProgressDialog;
import android.util.Log;

import java.io.File;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class ContinuousAssessmentTask implements Runnable {
	public final REPORT_PREVIEW_HIGH preview;
	public final String studentName;
	public final String className;
	public final String grade;
	public final String term;
	public final String year;
	public final String subject;
	public final String schoolName;
	public final String schoolType;
	public final ProgressDialog dialog;

	@Override
	public final void run() {
		REPORT_PREVIEW_HIGH preview = this.preview;
		String[] terms = REPORT_PREVIEW_HIGH.TERMS;
		boolean ok = false;
		String error = null;
		File out = null;
		try {
			// The name uses the preview's own schoolName field, not the schoolName passed in, so
			// every run for that school writes the same path.
			out = new File(preview.getDatabaseDir(), preview.schoolName + "_CA.pdf");
			String reportTitle = preview.buildScopeLabel(this.studentName, this.className, this.grade, this.term, this.year, this.subject);
			ok = preview.generatePdf(this.schoolName, this.studentName, this.className, this.grade, this.schoolType, this.year, this.subject, this.term, reportTitle, false, out);
		} catch (Throwable t) {
			Log.e("REPORT_PREVIEW_HIGH", "generateSingleContinuousAssessment", t);
			error = t.getMessage();
			ok = false;
		}
		preview.runOnUiThread(new ReportResultTask2(preview, this.dialog, ok, out, error));
	}

	public ContinuousAssessmentTask(REPORT_PREVIEW_HIGH preview, String studentName, String className, String grade, String term, String year, String subject, String schoolName, String schoolType, ProgressDialog progressDialog) {
		this.preview = preview;
		this.studentName = studentName;
		this.className = className;
		this.grade = grade;
		this.term = term;
		this.year = year;
		this.subject = subject;
		this.schoolName = schoolName;
		this.schoolType = schoolType;
		this.dialog = progressDialog;
	}
}
