/*
 * Handles a choice in a report dialog, with the behaviour fixed by the mode given at construction.
 * In mode 0, item 0 opens the whole-class continuous-assessment report and any other item goes
 * through a StudentPickerCallback. Every other mode shows a progress dialog and starts the
 * BackgroundTask5 work on a thread named wipe-all.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import app.ui2.ReportCallbacks;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
        @Override public final void onClick(DialogInterface d, int w) {
    switch (mode) {
        case 0: {
                String title2;
                REPORT_PREVIEW_HIGH.ReportCallback listener;
                                if (w == 0) { title2 = "CONTINUOUS ASSESSMENT — WHOLE CLASS"; listener = new ReportCallbacks(host); }
                                else { title2 = "CONTINUOUS ASSESSMENT — PICK STUDENTS"; listener = new StudentPickerCallback(host, 2); }
                                host.showReportDialog(title2, listener);
        } break;
        default: {
                            // setCancelable(false) stops a back press from closing the progress
                            // dialog while the wipe thread runs.
                            ProgressDialog pd = new ProgressDialog(host); pd.setMessage("Wiping all data…"); pd.setCancelable(false); pd.show();
                            new Thread(new BackgroundTask5(host, pd), "wipe-all").start();
        } break;
        }
    }
        public final int mode;
        public final REPORT_PREVIEW_HIGH host;
        public DialogChoiceListener(REPORT_PREVIEW_HIGH host, int mode) { this.mode = mode; this.host = host; }
}
