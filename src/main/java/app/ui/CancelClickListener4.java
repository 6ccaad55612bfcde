/*
 * Dialog button handler that only cancels its dialog; the activity passed to the constructor is
 * not kept.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.MATHEMATICS_GEN_EDIT;

public class CancelClickListener4 implements DialogInterface.OnClickListener {


    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        dialog.cancel();
    }

    public CancelClickListener4(MATHEMATICS_GEN_EDIT activity) {

    }
}
