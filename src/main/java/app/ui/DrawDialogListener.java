/*
 * Dialog button handler that asks the Draw screen given to the constructor to clear its canvas
 * whenever the button is clicked.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.Draw;

public class DrawDialogListener implements DialogInterface.OnClickListener {
    public final Draw draw;

    public DrawDialogListener(Draw draw) {
        this.draw = draw;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        this.draw.clearCanvas();
    }
}
