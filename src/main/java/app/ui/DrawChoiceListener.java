/*
 * Dialog click listener whose handler does nothing; the activity passed to the constructor is not
 * kept.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.Draw_MULTIPLE_CHOICE_BY_2;

public class DrawChoiceListener implements DialogInterface.OnClickListener {

    public DrawChoiceListener(Draw_MULTIPLE_CHOICE_BY_2 activity) {

    }

    /**
     * Ignores the click, so pressing the button changes nothing.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No action.
    }
}
