/*
 * Search button handler that hides the soft keyboard for the clicked view, then runs the screen's
 * image search with argument 1.
 */
package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_3_PICTURES;

public class HideKeyboardClickListener8 implements View.OnClickListener {
    public final MULTIPLE_3_PICTURES pictures;

    public HideKeyboardClickListener8(MULTIPLE_3_PICTURES this_multi) {
        super();
        this.pictures = this_multi;
    }
    @Override
    public void onClick(View view) {
        MULTIPLE_3_PICTURES.hideSoftKeyboard(view);
        pictures.searchImages(1);
    }
}
