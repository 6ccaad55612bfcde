/*
 * Background runnable with two jobs, chosen by which constructor was used: for a MARK_REGISTER it
 * builds the daily report for the register's selected date, and for a PDF_OPEN_VIEW it copies the
 * content at the view's source URI into a new PDF in the cache directory. In both jobs every
 * throwable is caught and logged. A result runnable is then posted to the owner's UI thread with
 * the file, any error message and, for the copy, the number of bytes copied.
 */
package app.ui;

import android.app.ProgressDialog;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import zw.co.gotronicsafrica.bursys.MARK_REGISTER;
import zw.co.gotronicsafrica.bursys.PDF_OPEN_VIEW;

public final class FileCopyTask implements Runnable {
	public final int mode;
	public final Object owner;
	public final ProgressDialog dialog;

	@Override
	public final void run() {
		switch (this.mode) {
		case 0: {
			MARK_REGISTER register = (MARK_REGISTER) this.owner;
			ProgressDialog progressDialog = this.dialog;
			int defaultFlag = MARK_REGISTER.DEFAULT_FLAG;
			String message;
			boolean success = false;
			File file = null;
			try {
				file = register.buildDailyReport(register.selectedDate);
				// A report counts as successful only if the file exists and is non-empty; a
				// zero-length file is a failure even though no exception was thrown, and message
				// stays null.
				if (file.exists() && file.length() > 0L) {
					success = true;
				}
				message = null;
			} catch (Throwable e) {
				Log.e("MARK_REGISTER", "saveTodayAndView", e);
				message = e.getMessage();
				success = false;
			}
			register.runOnUiThread(new PdfResultRunnable(register, progressDialog, success, message, file, 0));
			return;
		}
		default: {
			PDF_OPEN_VIEW pdfView = (PDF_OPEN_VIEW) this.owner;
			ProgressDialog progressDialog = this.dialog;
			int defaultPage = PDF_OPEN_VIEW.defaultPage;
			File destinationFile = null;
			long copiedBytes = 0L;
			String errorMessage;
			try {
				// The millisecond timestamp gives each open its own cache file name.
				destinationFile = new File(pdfView.getCacheDir(), "openwith_" + System.currentTimeMillis() + ".pdf");
				InputStream inputStream = pdfView.openStreamFor(pdfView.sourceUri);
				if (inputStream == null) {
					throw new IOException("No input stream for " + pdfView.sourceUri);
				}
				try {
					FileOutputStream fileOutputStream = new FileOutputStream(destinationFile);
					try {
						byte[] buffer = new byte[16384];
						int count;
						// read returns -1 at end of stream, and the loop also stops on a 0 return,
						// so copiedBytes counts only bytes actually written.
						while ((count = inputStream.read(buffer)) > 0) {
							fileOutputStream.write(buffer, 0, count);
							copiedBytes += (long) count;
						}
						fileOutputStream.flush();
					} finally {
						fileOutputStream.close();
					}
				} finally {
					inputStream.close();
				}
				// An empty source is reported as an error even when both streams opened without
				// trouble.
				if (copiedBytes <= 0L) {
					throw new IOException("Source produced 0 bytes (empty or unreadable).");
				}
				Log.i("PDF_OPEN_VIEW", "Copied " + copiedBytes + " bytes from " + pdfView.sourceUri);
				errorMessage = null;
			} catch (Throwable copyError) {
				Log.e("PDF_OPEN_VIEW", "copy failed for " + pdfView.sourceUri, copyError);
				// Message is the exception's simple class name plus ": message" when one exists,
				// e.g. "IOException: Source produced 0 bytes (empty or unreadable)."
				errorMessage = new StringBuilder(String.valueOf(copyError.getClass().getSimpleName())).append(copyError.getMessage() != null ? ": " + copyError.getMessage() : "").toString();
			}
			pdfView.runOnUiThread(new PdfOpenTask(pdfView, progressDialog, errorMessage, destinationFile, copiedBytes));
		}
		}
	}

	public FileCopyTask(MARK_REGISTER register, ProgressDialog progressDialog) {
		this.mode = 0;
		this.owner = register;
		this.dialog = progressDialog;
	}

	public FileCopyTask(PDF_OPEN_VIEW pdfView, ProgressDialog progressDialog) {
		this.mode = 1;
		this.owner = pdfView;
		this.dialog = progressDialog;
	}
}
