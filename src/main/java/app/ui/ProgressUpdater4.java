/*
 * Sets a progress dialog's value and returns a StringBuilder holding prefix, value and suffix,
 * which the caller can extend further.
 */
package app.ui;

import android.app.ProgressDialog;

public final class ProgressUpdater4 {

    public static StringBuilder updateProgress(
            ProgressDialog dialog,
            int progress,
            String prefix,
            int value,
            String suffix) {
        dialog.setProgress(progress);
        return new StringBuilder().append(prefix)
                .append(value)
                .append(suffix);
    }
}
