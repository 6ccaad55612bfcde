/*
 * Handles a confirmation button whose action is fixed when it is built. Mode 0 switches the
 * preview's PDF password setting off and reports it in a toast. Every other mode shows a progress
 * dialog and starts a thread named wipe-all that runs BackgroundTask5 with the preview and that
 * dialog.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

/**
 * Click listener whose mode selects between turning PDF password
 * protection off (mode 0) and wiping all data (any other mode).
 */
public final class PasswordOrWipeClickListener
        implements DialogInterface.OnClickListener {

    static final int MODE_TURN_OFF_PDF_PASSWORD = 0;

    public final REPORT_PREVIEW preview;
    public final int mode;

    public PasswordOrWipeClickListener(REPORT_PREVIEW preview, int mode) {
        this.preview = preview;
        this.mode = mode;
    }

    /** Turns PDF password protection off. */
    public PasswordOrWipeClickListener(REPORT_PREVIEW preview) {
        this(preview, MODE_TURN_OFF_PDF_PASSWORD);
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case MODE_TURN_OFF_PDF_PASSWORD:
                preview.setStudentIdSecurityOn(false);
                preview.showToast("PDF Password Protection is now OFF.");
                break;

            default:
                final REPORT_PREVIEW owner = preview;
                final ProgressDialog pd = new ProgressDialog(owner);
                pd.setMessage("Wiping all data\u2026");
                pd.setCancelable(false);
                // The dialog is shown before the thread starts, and it cannot be cancelled with
                // back or outside taps.
                pd.show();

                new Thread(new BackgroundTask5(owner, pd), "wipe-all").start();
                break;
        }
    }
}
