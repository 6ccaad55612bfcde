// Stand-in for androidx.appcompat's AppCompatActivity (not served on Maven Central): a platform
// Activity whose support action bar wraps the platform action bar of the window.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    private ActionBar supportActionBar;

    /** The window's action bar, or null when the theme has none (as in AppCompat). */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar platform = getActionBar();
        if (platform == null) {
            return null;
        }
        if (supportActionBar == null || supportActionBar.platform != platform) {
            supportActionBar = new ActionBar(platform);
        }
        return supportActionBar;
    }
}
