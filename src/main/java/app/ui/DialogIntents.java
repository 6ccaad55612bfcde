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

    /** The same as createIntentAfterCancel, under the name its callers use. */
    public static Intent create(DialogInterface dialog, String action) {
        return createIntentAfterCancel(dialog, action);
    }

    /** The same as IntentFactory.newIntent: cancels the dialog, then sets action and type. */
    public static Intent createWithType(DialogInterface dialog, String action, String type) {
        return IntentFactory.newIntent(dialog, action, type);
    }
}
