package app.ui;

import zw.co.gotronicsafrica.bursys.ImageView2;

/**
 * Appends the app's package name and then suffix to sb; the same as
 * PackageNameBuilder.buildPackageString.
 */
public final class PackagePathBuilder {

    public static String build(ImageView2 activity, StringBuilder sb, String suffix) {
        return PackageNameBuilder.buildPackageString(activity, sb, suffix);
    }
}
