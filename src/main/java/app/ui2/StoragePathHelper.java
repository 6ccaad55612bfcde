package app.ui2;

import android.os.Environment;

/**
 * Appends the external storage path followed by subDir, and returns the whole path.
 */
public final class StoragePathHelper {
    public static String appendToStoragePath(StringBuilder sb, String subDir) {
        String base = Environment.getExternalStorageDirectory().getAbsolutePath();
        sb.append(base);
        // subDir is appended with no separator, so it must begin with "/", e.g. "/Reports".
        sb.append(subDir);
        return sb.toString();
    }

    // The other names the callers use for the same path.
    public static String appendPrefixedSuffix(StringBuilder sb, String subDir) { return appendToStoragePath(sb, subDir); }
    public static String build(StringBuilder sb, String subDir) { return appendToStoragePath(sb, subDir); }
    public static String buildPath(StringBuilder sb, String subDir) { return appendToStoragePath(sb, subDir); }
    public static String append(StringBuilder sb, String subDir) { return appendToStoragePath(sb, subDir); }
    public static String externalPath(StringBuilder sb, String subDir) { return appendToStoragePath(sb, subDir); }
}
