package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Puts the two buttons on the builder and shows the dialog; the same as DialogButtons.setButtons.
 */
public final class AlertDialogHelper {

    public static AlertDialog showWithButtons(AlertDialog.Builder builder, String positiveText, DialogInterface.OnClickListener positiveListener,
                                              String negativeText, DialogInterface.OnClickListener negativeListener) {
        return DialogButtons.setButtons(builder, positiveText, positiveListener, negativeText, negativeListener);
    }
}
