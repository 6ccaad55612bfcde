/*
 * Appends the app's external files directory for type, then prefix, to the given builder and
 * returns the combined string.
 */
package app.ui;

import android.content.Context;

public final class ExternalPathBuilder {
    public static String buildExternalPath(Context context, String type, StringBuilder stringBuilder, String prefix) {
        stringBuilder.append(context.getApplicationContext().getExternalFilesDir(type));
        stringBuilder.append(prefix);
        return stringBuilder.toString();
    }
}
