package app.ui;

import android.os.Environment;

/**
 * Appends the external storage path followed by subDir.
 */
public final class StoragePathBuilder {
    public static void appendStoragePath(StringBuilder sb, String subDir) {
        String base = Environment.getExternalStorageDirectory().getAbsolutePath();
        sb.append(base);
        // subDir is appended with no separator, so it must begin with "/", e.g. "/Reports".
        sb.append(subDir);
    }
}
