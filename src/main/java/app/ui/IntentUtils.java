/*
 * Builds a bare Intent carrying only the given action and MIME type.
 */
package app.ui;

import android.content.Intent;

public final class IntentUtils {
    public static Intent createIntent(String action, String type) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setType(type);
        return intent;
    }
}
