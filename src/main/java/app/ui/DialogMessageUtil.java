package app.ui;

import android.app.AlertDialog;
import android.view.WindowManager;

import java.util.Locale;

/** Sets a dialog's message to the upper-cased form of the given string and returns a fresh WindowManager.LayoutParams. */
public final class DialogMessageUtil {
    /**
     * Upper-casing uses the given locale. The returned params are fresh defaults and are not tied
     * to alertDialog.
     */
    public static WindowManager.LayoutParams showUpperMessage(String str, Locale locale, AlertDialog alertDialog) {
        alertDialog.setMessage(str.toUpperCase(locale));
        return new WindowManager.LayoutParams();
    }
}
