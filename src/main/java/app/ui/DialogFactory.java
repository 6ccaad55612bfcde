/*
 * Builds an AlertDialog from the caller's builder, then sets the icon, title, cancelability and
 * message on the created dialog before returning it.
 */
package app.ui;

import android.app.AlertDialog;

/**
 * Factory to create and pre-configure AlertDialog instances.
 */
public final class DialogFactory {

    public static AlertDialog create(AlertDialog.Builder builder, int icon, String title, boolean cancelable, String message) {
        AlertDialog dialog = builder.create();
        dialog.setIcon(icon);
        dialog.setTitle(title);
        dialog.setCancelable(cancelable);
        dialog.setMessage(message);
        return dialog;
    }
}
