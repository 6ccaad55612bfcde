/*
 * Dialog button listener that only dismisses the clicked dialog; its Draw2 constructor argument is
 * not stored.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.Draw2;

public class DrawDismissListener implements DialogInterface.OnClickListener {
    public DrawDismissListener(Draw2 draw2) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
