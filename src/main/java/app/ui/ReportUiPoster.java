package app.ui;

import android.app.ProgressDialog;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

// Posts a report result task to the UI thread
public final class ReportUiPoster {
    public static void post(final REPORT_PREVIEW o, ProgressDialog dialog, final boolean ok, final String msg, int kind) {
        // runOnUiThread runs the task at once when already on the UI thread, otherwise it queues
        // it.
        o.runOnUiThread(new ReportCompletionTask(o, dialog, ok, msg, kind));
    }
}
