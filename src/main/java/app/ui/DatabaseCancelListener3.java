/*
 * Handles a dialog cancel by doing nothing more, so cancelling only closes the dialog.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_DATABASE;

public class DatabaseCancelListener3 implements DialogInterface.OnCancelListener {
    public DatabaseCancelListener3(MULTIPLE_22_DATABASE database) {}

    @Override
    public void onCancel(DialogInterface dialog) {}
}
