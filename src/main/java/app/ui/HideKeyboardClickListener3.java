/*
 * On a click, hides the soft keyboard for the clicked view through the static
 * MULTIPLE_22.hideSoftKeyboard, then asks the held activity to run searchImages with argument 1.
 */
package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22;

/**
 * HideKeyboardClickListener3
 */
public class HideKeyboardClickListener3 implements View.OnClickListener {
    /**
     * activity
     */
    public final MULTIPLE_22 activity;

    /**
     * HideKeyboardClickListener3
     * @param steelActivity activity
     */
    public HideKeyboardClickListener3(final MULTIPLE_22 steelActivity) {
        this.activity = steelActivity;
    }

    /**
     * onClick
     * @param view view
     */
    @Override
    public void onClick(final View view) {
        MULTIPLE_22.hideSoftKeyboard(view);
        this.activity.searchImages(1);
    }
}
