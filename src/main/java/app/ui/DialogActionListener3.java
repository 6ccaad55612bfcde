package app.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.OPEN_WITH;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

/**
 * Dialog click listener shared by three screens; the constructor used
 * picks the action:
 *   NONE                       -> OPEN_WITH opens the report preview
 *   PROTECTION_NO              -> REPORT_PREVIEW callback receives true
 *   RESET_STARTED_FLAG         -> REPORT_PREVIEW_HIGH deletes the demo data
 *                                 on a background thread
 */
public final class DialogActionListener3 implements DialogInterface.OnClickListener {
    /**
     * kind is fixed by the constructor used. onClick casts target to the matching type.
     */
    static final int NONE = 0;
    static final int PROTECTION_NO = 1;
    static final int RESET_STARTED_FLAG = 2;

    public final int kind;
    public final Object target;

    public DialogActionListener3(OPEN_WITH md) {
        kind = NONE;
        target = md;
    }

    public DialogActionListener3(REPORT_PREVIEW.ProtectionChoiceListener callback) {
        kind = PROTECTION_NO;
        target = callback;
    }

    public DialogActionListener3(REPORT_PREVIEW_HIGH mda) {
        kind = RESET_STARTED_FLAG;
        target = mda;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (kind) {
            case NONE: {
                OPEN_WITH md = (OPEN_WITH) target;
                md.openReportPreview();
                break;
            }
            case PROTECTION_NO: {
                REPORT_PREVIEW.ProtectionChoiceListener callback = (REPORT_PREVIEW.ProtectionChoiceListener) target;
                // A null callback is ignored.
                if (callback != null) callback.onChoice(true);
                break;
            }
            // Any kind other than NONE or PROTECTION_NO lands here, so target must be a
            // REPORT_PREVIEW_HIGH.
            default: {
                REPORT_PREVIEW_HIGH mda = (REPORT_PREVIEW_HIGH) target;
                ProgressDialog progressDialog = new ProgressDialog(mda);
                progressDialog.setMessage("Deleting demo data\u2026");
                // Not cancelable, so the user cannot dismiss it while the deletion runs. The
                // dialog is passed to DemoDataTask2 along with the screen.
                progressDialog.setCancelable(false);
                progressDialog.show();
                // The deletion runs off the UI thread. The thread name makes it recognisable in
                // thread dumps.
                new Thread(new DemoDataTask2(mda, progressDialog, 1), "demo-delete").start();
            }
        }
    }
}
