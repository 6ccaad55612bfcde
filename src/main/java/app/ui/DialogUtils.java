/*
 * Sets the positive button to label n with the TeacherCodeVerifyListener, sets the negative button
 * to label p with onClickListener, then shows the dialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class DialogUtils {
    public static void showTwoButtonDialog(AlertDialog.Builder builder, String n, TeacherCodeVerifyListener dialogButtonListener, String p, DialogInterface.OnClickListener onClickListener) {
        builder.setPositiveButton(n, dialogButtonListener).setNegativeButton(p, onClickListener).show();
    }
}
