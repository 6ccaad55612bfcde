package widgets;

import android.app.AlertDialog;
import android.content.DialogInterface;
import app.ui.DialogButtons;

/**
 * Puts the two buttons on the builder and shows the dialog; the same as DialogButtons.setButtons.
 */
public final class DialogHelper {

    public static AlertDialog showDialog(AlertDialog.Builder builder, String positiveText, DialogInterface.OnClickListener positiveListener,
                                         String negativeText, DialogInterface.OnClickListener negativeListener) {
        return DialogButtons.setButtons(builder, positiveText, positiveListener, negativeText, negativeListener);
    }
}
