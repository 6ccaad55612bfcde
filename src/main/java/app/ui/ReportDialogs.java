package app.ui;

import android.app.AlertDialog;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

/**
 * Builder factory for the REPORT_PREVIEW dialogs.
 */
public final class ReportDialogs {

    /** Returns a titled builder for the report preview dialog. */
    public static AlertDialog.Builder createTitledBuilder(REPORT_PREVIEW activity, String title) {
        // setTitle returns the same builder, so callers can keep chaining before they call
        // create().
        return new AlertDialog.Builder(activity).setTitle(title);
    }
}
