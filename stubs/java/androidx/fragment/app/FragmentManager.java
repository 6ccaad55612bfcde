// Stand-in for androidx.fragment's FragmentManager (not served on Maven Central): hands the support
// fragments, which are platform fragments here, to the platform fragment manager.
package androidx.fragment.app;

public class FragmentManager {

    final android.app.FragmentManager platform;

    FragmentManager(android.app.FragmentManager platform) {
        this.platform = platform;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(platform.beginTransaction());
    }
}
