package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

/** Cancels a dialog and creates an intent for the given action. */
public final class DialogIntents {

    /**
     * The dialog is cancelled even though the caller only wants the intent; the action is not
     * checked.
     */
    public static Intent createIntentAfterCancel(DialogInterface dialog, String action) {
        dialog.cancel();
        return new Intent(action);
    }
}
