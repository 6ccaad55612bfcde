package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ScrollView;

/**
 * A titled dialog builder around the scroll view; the same as ScrollDialogFactory.createScrollDialog.
 */
public final class DialogFactory2 {

    public static AlertDialog.Builder createScrollDialog(Context context, String title, ScrollView scrollView, boolean cancelable) {
        return ScrollDialogFactory.createScrollDialog(context, title, scrollView, cancelable);
    }
}
