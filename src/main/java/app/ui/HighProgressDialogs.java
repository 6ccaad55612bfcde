package app.ui;

import android.app.ProgressDialog;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

/**
 * A progress dialog with message, already showing; the same as ProgressDialogs2.showProgress.
 */
public final class HighProgressDialogs {

    public static ProgressDialog createProgressDialog(REPORT_PREVIEW_HIGH activity, String message, boolean cancelable) {
        return ProgressDialogs2.showProgress(activity, message, cancelable);
    }
}
