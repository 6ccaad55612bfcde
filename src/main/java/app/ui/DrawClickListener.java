package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.Draw2;

/**
 * Dialog click listener that hands the click on to the drawing screen.
 */
public class DrawClickListener implements DialogInterface.OnClickListener {
    public final Draw2 draw;

    public DrawClickListener(Draw2 draw) {
        this.draw = draw;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is ignored; every button goes to the same handler on the drawing
        // screen.
        draw.handleDialogClick();
    }

}
