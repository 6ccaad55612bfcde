/*
 * Writes a PDF for a list of students, then hands the outcome to a UI-thread runnable through
 * runOnUiThread. Mode 0 writes a flier and renders its first page to PNG. Any other mode writes
 * password slips and reports completion through ReportCompletionTask.
 */
package app.ui;

import android.app.ProgressDialog;
import android.util.Log;

import java.io.File;
import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class ReportGenerateTask implements Runnable {
	public final int mode;
	public final REPORT_PREVIEW preview;
	public final List students;
	public final ProgressDialog progress;

	@Override
	public final void run() {
		switch (mode) {
			case 0: {
				REPORT_PREVIEW preview = this.preview;
				List students = this.students;
				ProgressDialog progress = this.progress;
				String[] terms = REPORT_PREVIEW.TERMS;
				
					boolean ok = false;
					String err = null;
					File png = null;
					try {
						File pdf = preview.writeFlierPdf(students);
						// The flier counts as a success only if both the PDF and the rendered PNG
						// exist and are non-empty. A null return would throw inside the try and be
						// reported like any other failure.
						if (pdf.exists() && pdf.length() > 0L) {
							png = preview.renderFirstPageToPng(pdf);
							ok  = png.exists() && png.length() > 0L;
						} else {
							err = "PDF was not written";
						}
					} catch (Throwable e) {
						// getMessage() can be null, so err may be null even when ok is false.
						err = e.getMessage();
						Log.e("REPORT_PREVIEW", "generateStudsysFlier", e);
					}
					preview.runOnUiThread(new ReportResultRunnable(preview, progress, ok, err, png, 1));
				return;
			}
			default: {
				REPORT_PREVIEW preview = this.preview;
				List students = this.students;
				ProgressDialog progress = this.progress;
				String[] terms = REPORT_PREVIEW.TERMS;
						
							String msg  = null; boolean ok = true;
							// ok stays true unless the writer throws. No check is made on the file
							// it wrote.
							try { preview.writePasswordSlipsPdf(students); } catch (Throwable e) { msg = e.getMessage(); ok = false; }
							preview.runOnUiThread(new ReportCompletionTask(preview, progress, ok, msg, 9));
						
			}
		}
	}

	public ReportGenerateTask(REPORT_PREVIEW preview, List students, ProgressDialog progress, int mode) {
		this.mode = mode;
		this.preview = preview;
		this.students = students;
		this.progress = progress;
	}
}
