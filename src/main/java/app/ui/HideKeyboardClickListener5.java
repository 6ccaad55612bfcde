/*
 * On click, hides the soft keyboard for the clicked view first, then runs the screen's
 * `searchItems` with argument 1.
 */
package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_OPEN;

public class HideKeyboardClickListener5 implements View.OnClickListener {
    public final MULTIPLE_OPEN screen;

    public HideKeyboardClickListener5(MULTIPLE_OPEN screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        MULTIPLE_OPEN.hideSoftKeyboard(view);
        screen.searchItems(1);
    }
}
