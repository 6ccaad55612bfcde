/*
 * Runs a pass-rate write for one of two report screens and then posts a completion handler to that
 * screen's UI thread. The constructor used sets kind, and run casts target and payload back to the
 * matching types. The handler gets a success flag and the message of any Throwable thrown by the
 * write.
 */
package app.ui;

import android.app.ProgressDialog;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class ReportRunnable implements Runnable {
    public final Object payload;
    public final Object target;
    public final double value;
    public final ProgressDialog progressDialog;
    /**
     * 0 pairs REPORT_PREVIEW with its ReportFilter and 1 pairs REPORT_PREVIEW_HIGH with its own;
     * run relies on this pairing for its casts.
     */
    public final int kind;

    public ReportRunnable(REPORT_PREVIEW preview, REPORT_PREVIEW.ReportFilter data, double avg, ProgressDialog progressDialog) {
        this.kind = 0;
       this.target=preview;

       this.payload=data;
       this.value=avg;
       this.progressDialog=progressDialog;
    }

    public ReportRunnable(REPORT_PREVIEW_HIGH preview_high, REPORT_PREVIEW_HIGH.ReportFilter data, double avg, ProgressDialog progressDialog) {
        // Kind 1 always pairs REPORT_PREVIEW_HIGH with its ReportFilter.
        this.kind = 1;
        this.target=preview_high;
        this.payload=data;
        this.value=avg;
        this.progressDialog=progressDialog;
    }

    @Override
    public final void run() {

        int i = this.kind;
        boolean success = true;

        Throwable targetException;
        switch (i) {
            case 0:
                REPORT_PREVIEW preview = (REPORT_PREVIEW)this.target;
                REPORT_PREVIEW.ReportFilter data = (REPORT_PREVIEW.ReportFilter)this.payload;
                double avg = this.value;
                ProgressDialog progressDialog = this.progressDialog;
                String[] terms = REPORT_PREVIEW.TERMS;

                try {
                    preview.writePassRateSimulator(data, avg);
                    targetException = null;
                } catch (Throwable e) {
                    targetException = e;
                    success = false;
                }
                // The message is null on success and otherwise whatever the exception carried,
                // which may itself be null.
                preview.runOnUiThread(new ReportCompletionTask(preview, progressDialog, success, targetException == null ? null : targetException.getMessage(), 7));
                 return;


            case 1:
                REPORT_PREVIEW_HIGH preview_high = (REPORT_PREVIEW_HIGH)this.target;
                REPORT_PREVIEW_HIGH.ReportFilter  data_high= (REPORT_PREVIEW_HIGH.ReportFilter)this.payload;
                double avg_high = this.value;
                ProgressDialog progressDialog_high = this.progressDialog;
                String[] terms_high = REPORT_PREVIEW_HIGH.TERMS;

                try {
                    preview_high.writePassRateSimulator(data_high, avg_high);
                    targetException = null;
                } catch (Throwable e) {
                    targetException = e;
                    success = false;
                }
                preview_high.runOnUiThread(new ReportResultHandler(preview_high, progressDialog_high, success, targetException == null ? null : targetException.getMessage(), 8));

                return;
            // Unreached, since the two constructors set kind only to 0 or 1.
            default:
                return;
        }
    }
}
