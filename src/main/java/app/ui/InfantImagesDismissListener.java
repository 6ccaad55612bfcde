/*
 * Dialog button listener that dismisses its dialog on any button; the activity given to the
 * constructor is neither stored nor used.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_1_INFANT_IMAGES;

public class InfantImagesDismissListener implements DialogInterface.OnClickListener {
    public InfantImagesDismissListener(AI_CONTENT_CREATOR_1_INFANT_IMAGES activity)
    {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
