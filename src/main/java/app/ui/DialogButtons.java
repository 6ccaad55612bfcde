package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Puts the two buttons on a dialog builder and shows the dialog.
 */
public final class DialogButtons {

    /**
     * positiveText and negativeText label the buttons; a null listener only closes the dialog.
     * Returns the dialog that is now showing.
     */
    public static AlertDialog setButtons(AlertDialog.Builder builder, String positiveText,
                                         DialogInterface.OnClickListener positiveListener,
                                         String negativeText,
                                         DialogInterface.OnClickListener negativeListener) {
        builder.setPositiveButton(positiveText, positiveListener);
        builder.setNegativeButton(negativeText, negativeListener);
        return builder.show();
    }
}
