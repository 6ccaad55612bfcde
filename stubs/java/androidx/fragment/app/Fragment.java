// Stand-in for androidx.fragment's Fragment (not served on Maven Central): a platform fragment, so the
// platform fragment manager creates its view and runs its lifecycle.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
