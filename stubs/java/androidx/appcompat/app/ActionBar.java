// Stand-in for androidx.appcompat's ActionBar (not served on Maven Central): forwards the calls the app
// makes to the platform action bar it wraps.
package androidx.appcompat.app;

public class ActionBar {

    public static final int DISPLAY_SHOW_CUSTOM = android.app.ActionBar.DISPLAY_SHOW_CUSTOM;

    final android.app.ActionBar platform;

    ActionBar(android.app.ActionBar platform) {
        this.platform = platform;
    }

    public void setTitle(CharSequence title) {
        platform.setTitle(title);
    }

    public void setDisplayOptions(int options) {
        platform.setDisplayOptions(options);
    }

    public void setCustomView(int resId) {
        platform.setCustomView(resId);
    }
}
