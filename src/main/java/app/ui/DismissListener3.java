/*
 * Closes whichever dialog the button belongs to, no matter which button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.Draw;

public class DismissListener3 implements DialogInterface.OnClickListener {

    public DismissListener3(Draw draw) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
