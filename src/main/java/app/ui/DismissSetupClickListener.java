package app.ui;

import android.content.DialogInterface;

/**
 * CANCEL of the one-time setup dialog: it only closes the dialog, and nothing is saved.
 */
public final class DismissSetupClickListener implements DialogInterface.OnClickListener {
    public static final DismissSetupClickListener INSTANCE = new DismissSetupClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
