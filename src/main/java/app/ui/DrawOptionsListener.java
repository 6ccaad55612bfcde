/*
 * Dialog button listener that calls applyChoice on the stored Draw2_MULTIPLE_CHOICE_BY_2 activity,
 * whatever button index it receives.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.Draw2_MULTIPLE_CHOICE_BY_2;

public class DrawOptionsListener implements DialogInterface.OnClickListener {

    public final Draw2_MULTIPLE_CHOICE_BY_2 activity;

    public DrawOptionsListener(Draw2_MULTIPLE_CHOICE_BY_2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.applyChoice();
    }
}
