package app.ui;

import android.app.AlertDialog;
import android.view.WindowManager;

/**
 * Window-attribute helper for {@link AlertDialog}s.
 */
public final class DialogWindowUtils {

    /**
     * Copy the {@link WindowManager.LayoutParams} of {@code alert.getWindow()}
     * into {@code into}, which is modified in place.
     *
     * @param alert a created {@link AlertDialog}
     * @param into  destination {@link WindowManager.LayoutParams}
     */
    public static void copyWindowParams(AlertDialog alert, WindowManager.LayoutParams into) {
        // into is a separate object; later edits reach the dialog only if passed back through
        // setAttributes.
        into.copyFrom(alert.getWindow().getAttributes());
    }
}
