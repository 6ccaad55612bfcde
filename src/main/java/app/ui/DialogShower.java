/*
 * Shows a dialog with the given window params and cancelability, then returns one of its views by
 * id.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class DialogShower {
    public static View showDialogAndFind(Window window, WindowManager.LayoutParams params, Dialog dialog, boolean cancelable, int viewId) {
        window.setAttributes(params);
        dialog.setCancelable(cancelable);
        dialog.show();
        // The lookup follows show, after the dialog's content has been created.
        return dialog.findViewById(viewId);
    }
}
