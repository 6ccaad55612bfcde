/*
 * Button handler that cancels the dialog it was clicked in; the constructor argument is accepted
 * but not kept.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MATHEMATICS_GEN_EDIT;

public class CancelClickListener2 implements DialogInterface.OnClickListener {

    public CancelClickListener2(MATHEMATICS_GEN_EDIT monitorExpired) {

    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
