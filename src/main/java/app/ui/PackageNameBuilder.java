/*
 * Appends the package name and then the given class name to the caller's builder and returns the
 * result. No dot is added between them, and any earlier builder text stays in front.
 */
package app.ui;

import zw.co.gotronicsafrica.bursys.ImageView2;

public final class PackageNameBuilder {
    public static String buildPackageString(ImageView2 self, StringBuilder sb, String className) {
        return sb.append(self.getPackageName()).append(className).toString();
    }

    /** Same as {@link #buildPackageString}. */
    public static String appendPackagePath(ImageView2 self, StringBuilder sb, String className) {
        return buildPackageString(self, sb, className);
    }
}
