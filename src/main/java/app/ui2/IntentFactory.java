package app.ui2;

import android.content.Intent;

/**
 * Factory for creating Intent objects with a specified action.
 */
public final class IntentFactory {

    /**
     * Create an Intent with the given action.
     *
     * @param action the Intent action string
     * @return configured Intent
     */
    public static Intent createIntentWithAction(String action) {
        Intent intent = new Intent();
        // No type, data or extras are set; callers add them before starting.
        intent.setAction(action);
        return intent;
    }
}
