package app.ui;

import android.os.Environment;

/**
 * Appends the external storage path followed by subDir, and returns the whole path.
 */
public final class StoragePathBuilder {
    public static String appendStoragePath(StringBuilder sb, String subDir) {
        String base = Environment.getExternalStorageDirectory().getAbsolutePath();
        sb.append(base);
        // subDir is appended with no separator, so it must begin with "/", e.g. "/Reports".
        sb.append(subDir);
        return sb.toString();
    }
}
