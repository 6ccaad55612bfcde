/*
 * Dialog button handler that dismisses its dialog when clicked; unlike cancel, dismiss does not
 * run the dialog's cancel listener.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.ImageView2;

public class DismissDialogListener7 implements DialogInterface.OnClickListener {
    public DismissDialogListener7(ImageView2 imageView) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
