package app.ui;

import android.content.DialogInterface;

/** CANCEL on the activity chooser: only closes the dialog. */
public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(MenuItemClickListener owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
