/*
 * A dialog button listener that only dismisses the clicked dialog. Its constructor keeps no state.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_AUTO2;

public class DismissClickListener19 implements DialogInterface.OnClickListener {

    public DismissClickListener19(PDF_AUTO2 activity) { }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
