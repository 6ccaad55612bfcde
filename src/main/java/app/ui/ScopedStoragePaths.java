package app.ui;

import android.content.Context;

/**
 * The app's external files directory (of type, or the root for null) followed by suffix,
 * appended to sb; the same as ExternalPathBuilder.buildExternalPath.
 */
public final class ScopedStoragePaths {

    public static String buildExternalPath(Context context, String type, StringBuilder sb, String suffix) {
        return ExternalPathBuilder.buildExternalPath(context, type, sb, suffix);
    }
}
