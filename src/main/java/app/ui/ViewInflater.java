/*
 * Static helper that inflates a layout resource using an inflater taken from the parent view's
 * context.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewInflater {
    public static View inflateView(ViewGroup parent, int layoutResId, ViewGroup root, boolean attachToRoot) {
        // The context comes from parent, but root may be a different group; with attachToRoot true
        // and a non-null root, inflate returns root rather than the new view.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(layoutResId, root, attachToRoot);
        return v;
    }
}
