/*
 * Runs on the UI thread after a report job finishes. It closes the progress dialog, then shows a
 * toast when no file was produced, opens the file in the preview's PDF viewer, or shares the given
 * items. The three modes differ in the toast text for a missing file. Modes 0 and 1 also save the
 * file's absolute path under LAST_PDF_PATH and PDF_VIEW_PATH in shared preferences.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;

import java.io.File;
import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class ResultDispatcher implements Runnable {
	public final int mode;
	public final REPORT_PREVIEW preview;
	public final ProgressDialog dialog;
	public final boolean share;
	public final File file;
	public final List shareItems;

	@Override
	public final void run() {
		switch (this.mode) {
		default: {
			REPORT_PREVIEW preview = this.preview;
			ProgressDialog progressDialog = this.dialog;
			File file = this.file;
			boolean share = this.share;
			List list = this.shareItems;
			String[] terms = REPORT_PREVIEW.TERMS;
			// Dismissed before any early return, so every outcome closes the dialog.
			progressDialog.dismiss();
			if (file == null) {
				preview.showToast("No marks for the selected period.");
				return;
			}
			// outputFile is set on the share path too, even if the share list then turns out
			// empty.
			preview.outputFile = file;
			if (!share) {
				preview.openPdfViewer();
				return;
			}
			// share being true requires a non-null list, otherwise this call throws.
			if (list.isEmpty()) {
				preview.showToast("Nothing to share.");
				return;
			}
			preview.shareReports(list);
			return;
		}
		case 1: {
			REPORT_PREVIEW preview = this.preview;
			ProgressDialog progressDialog = this.dialog;
			File file = this.file;
			boolean share = this.share;
			List list = this.shareItems;
			String[] terms = REPORT_PREVIEW.TERMS;
			progressDialog.dismiss();
			if (file == null) {
				preview.showToast("No ECD marks for the selected period.");
				return;
			}
			preview.outputFile = file;
			String path = file.getAbsolutePath();
			// apply saves both paths asynchronously instead of blocking like commit.
			preview.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit().putString("LAST_PDF_PATH", path).putString("PDF_VIEW_PATH", path).apply();
			if (!share) {
				preview.openPdfViewer();
				return;
			}
			if (list.isEmpty()) {
				preview.showToast("Nothing to share.");
				return;
			}
			preview.shareReports(list);
			return;
		}
		case 0: {
			REPORT_PREVIEW preview = this.preview;
			ProgressDialog progressDialog = this.dialog;
			File file = this.file;
			boolean share = this.share;
			List list = this.shareItems;
			String[] terms = REPORT_PREVIEW.TERMS;
			progressDialog.dismiss();
			if (file == null) {
				preview.showToast("No ECD data for that selection.");
				return;
			}
			preview.outputFile = file;
			String path = file.getAbsolutePath();
			preview.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit().putString("LAST_PDF_PATH", path).putString("PDF_VIEW_PATH", path).apply();
			if (!share) {
				preview.openPdfViewer();
				return;
			}
			if (list.isEmpty()) {
				preview.showToast("Nothing to share.");
				return;
			}
			preview.shareReports(list);
		}
		}
	}

	/**
	 * Any mode other than 0 or 1 uses the generic "No marks" message and does not save the path.
	 */
	public ResultDispatcher(REPORT_PREVIEW preview, ProgressDialog progressDialog, File file, boolean share, List list, int mode) {
		this.mode = mode;
		this.preview = preview;
		this.dialog = progressDialog;
		this.file = file;
		this.share = share;
		this.shareItems = list;
	}
}
