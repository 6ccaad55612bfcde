/*
 * Creates, configures and shows a ProgressDialog over a REPORT_PREVIEW_HIGH screen, then returns
 * it so the caller can dismiss it later; cancellable decides whether back press closes it.
 */
package app.ui;

import android.app.ProgressDialog;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class ProgressDialogs2 {
	public static ProgressDialog showProgress(REPORT_PREVIEW_HIGH context, String message, boolean cancellable) {
		ProgressDialog progressDialog=new ProgressDialog(context);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(cancellable);
		  progressDialog.show();
		return progressDialog;
	}
}
