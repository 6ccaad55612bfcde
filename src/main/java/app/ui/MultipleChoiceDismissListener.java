/*
 * Dialog button listener that only dismisses its dialog; the activity passed to the constructor is
 * not stored.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.Draw2_MULTIPLE_CHOICE_BY_2;

public class MultipleChoiceDismissListener implements DialogInterface.OnClickListener {
    public MultipleChoiceDismissListener(Draw2_MULTIPLE_CHOICE_BY_2 activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
