/*
 * Cancel listener with an empty body, so cancelling the dialog triggers nothing beyond the
 * dialog's own close.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES432_VERTICAL;

public class EmptyCancelListener4 implements DialogInterface.OnCancelListener {
    public EmptyCancelListener4(MULTIPLE_PICTURES432_VERTICAL view){

    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
