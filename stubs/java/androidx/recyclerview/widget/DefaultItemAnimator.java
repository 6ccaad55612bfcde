// Stand-in for androidx.recyclerview's DefaultItemAnimator (not served on Maven Central): the stand-in
// RecyclerView rebinds its rows without animating them.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
