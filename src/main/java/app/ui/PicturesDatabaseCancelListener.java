/*
 * Handles a dialog cancel by doing nothing more, so cancelling only closes the dialog it is set
 * on.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_PICTURES_DATABASE;

public class PicturesDatabaseCancelListener implements DialogInterface.OnCancelListener {
    public PicturesDatabaseCancelListener(MULTIPLE_22_PICTURES_DATABASE database) {}

    @Override
    public void onCancel(DialogInterface dialog) {}
}
