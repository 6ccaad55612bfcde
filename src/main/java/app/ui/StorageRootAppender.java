package app.ui;

import app.ui2.StoragePathHelper;

/**
 * Appends the shared storage root and then subDir to sb; the same as
 * StoragePathHelper.appendToStoragePath.
 */
public final class StorageRootAppender {

    public static String append(StringBuilder sb, String subDir) {
        return StoragePathHelper.appendToStoragePath(sb, subDir);
    }
}
