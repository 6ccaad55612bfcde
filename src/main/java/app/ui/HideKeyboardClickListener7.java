/*
 * Click listener that hides the soft keyboard for the clicked view and then calls searchImages
 * with argument 1 on the pictures screen.
 */
package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_3_PICTURES;

public class HideKeyboardClickListener7 implements View.OnClickListener {
    public final MULTIPLE_3_PICTURES pictures;

    public HideKeyboardClickListener7(MULTIPLE_3_PICTURES pictures) {
        this.pictures = pictures;
    }

    @Override
    public void onClick(View view) {
        MULTIPLE_3_PICTURES.hideSoftKeyboard(view);
        pictures.searchImages(1);
    }
}
