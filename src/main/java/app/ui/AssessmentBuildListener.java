/*
 * Defers building a continuous-assessment PDF until the user answers a protection question. When
 * onChoice arrives, it shows a progress dialog on the preview activity that the user cannot
 * cancel. It then starts a background thread named "ca-single" that runs PdfGenerationTask. The
 * task gets the eight strings captured at construction, the protection flag and the dialog.
 * Nothing in this class dismisses the dialog, so it stays up until other code closes it.
 */
package app.ui;

import android.app.ProgressDialog;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class AssessmentBuildListener implements REPORT_PREVIEW.ProtectionChoiceListener {

    /**
     * Every field is final and set once in the constructor, so each call to onChoice passes on the
     * same values.
     */
    public final REPORT_PREVIEW reportPreview;
    public final String param1;
    public final String param2;
    public final String param3;
    public final String param4;
    public final String param5;
    public final String param6;
    public final String param7;
    public final String param8;

    public AssessmentBuildListener(
            REPORT_PREVIEW reportPreview,
            String param1,
            String param2,
            String param3,
            String param4,
            String param5,
            String param6,
            String param7,
            String param8) {
        this.reportPreview = reportPreview;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
        this.param5 = param5;
        this.param6 = param6;
        this.param7 = param7;
        this.param8 = param8;
    }

    @Override
    public void onChoice(boolean needsProtection) {
        final REPORT_PREVIEW reportPreview = this.reportPreview;
        final String param1 = this.param1;
        final String param2 = this.param2;
        final String param3 = this.param3;
        final String param4 = this.param4;
        final String param5 = this.param5;
        final String param6 = this.param6;
        final String param7 = this.param7;
        final String param8 = this.param8;
        // The dialog is shown on the calling thread before the worker starts, so it is already up
        // while the PDF is built; setCancelable(false) means the back button cannot close it.
        final ProgressDialog progressDialog = new ProgressDialog(reportPreview);
        progressDialog.setMessage("Building Continuous Assessment…");
        progressDialog.setCancelable(false); progressDialog.show();
        // Running the task on its own thread keeps the PDF work off the caller's thread, and the
        // thread name "ca-single" makes it easy to pick out in thread listings.
        new Thread(new PdfGenerationTask(reportPreview,
                param1, param2, param3, param4, param5, param6, param7, param8, needsProtection, progressDialog), "ca-single").start();
    }
}
