/*
 * Reacts to a dialog being cancelled by doing nothing, and the constructor keeps no reference to
 * the activity it is given.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_PUZZLE_DATABASE;

public class CancelListener implements DialogInterface.OnCancelListener {

    public CancelListener(MULTIPLE_11_PUZZLE_DATABASE activity) {

    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
