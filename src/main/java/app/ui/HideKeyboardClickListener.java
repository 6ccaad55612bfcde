/*
 * Click handler for MULTIPLE_2_PICTURES that hides the soft keyboard for the clicked view, then
 * calls the activity's searchImages with argument 1.
 */
package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_2_PICTURES;

public class HideKeyboardClickListener implements View.OnClickListener {
    public final MULTIPLE_2_PICTURES activity;

    public HideKeyboardClickListener(MULTIPLE_2_PICTURES activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MULTIPLE_2_PICTURES.hideSoftKeyboard(view);

        activity.searchImages(1);

    }
}
