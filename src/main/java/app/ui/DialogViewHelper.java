/*
 * Sets a dialog's cancelability and applies layout parameters to its window, then returns the view
 * with the given id.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class DialogViewHelper {
    public static View findDialogView(Dialog dialog, boolean cancelable, Window window, WindowManager.LayoutParams params, int viewId) {
        dialog.setCancelable(cancelable);
        window.setAttributes(params);
        // `Dialog.findViewById` returns null when no view in the dialog has this id.
        return dialog.findViewById(viewId);
    }
}
