package app.ui;

import android.app.AlertDialog;

/**
 * An alert with icon, title, cancelable flag and message; the same as DialogFactory.create.
 */
public final class AlertDialogFactory {

    public static AlertDialog create(AlertDialog.Builder builder, int icon, String title, boolean cancelable, String message) {
        return DialogFactory.create(builder, icon, title, cancelable, message);
    }
}
