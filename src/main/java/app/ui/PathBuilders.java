/*
 * Fills the caller's StringBuilder in place with the external files directory path followed by
 * suffix, so reusing one builder across calls keeps adding text. A null directory result is
 * appended as "null".
 */
package app.ui;

import zw.co.gotronicsafrica.bursys.ImageView2;

/** {@code Context.getExternalFilesDir(tag) + suffix} path builder. */
public final class PathBuilders {
    public static String appendExternalPath(ImageView2 owner, String directory, StringBuilder settingsBase, String suffix) {
        settingsBase.append(owner.getApplicationContext().getExternalFilesDir(directory));
        settingsBase.append(suffix);
        return settingsBase.toString();
    }

    /** Same as {@link #appendExternalPath}. */
    public static String externalFilesPath(ImageView2 owner, String directory, StringBuilder settingsBase, String suffix) {
        return appendExternalPath(owner, directory, settingsBase, suffix);
    }
}
