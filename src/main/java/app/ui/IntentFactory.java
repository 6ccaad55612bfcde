/*
 * Cancels the given dialog and returns a new implicit Intent with only an action and a MIME type
 * set. The caller still has to start it.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

public final class IntentFactory {
    public static Intent newIntent(DialogInterface dialog, String action, String type) {
        dialog.cancel();
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setType(type);
        return intent;
    }
}
