/*
 * Returns a preconfigured AlertDialog.Builder with a title, a ScrollView as its content and the
 * requested cancelability; the caller adds buttons and shows it.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ScrollView;

public final class ScrollDialogFactory {
    public static AlertDialog.Builder createScrollDialog(Context activity, String title, ScrollView scrollView, boolean cancelable) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(scrollView)
                .setCancelable(cancelable);
    }
}
