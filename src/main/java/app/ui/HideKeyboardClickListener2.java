/*
 * On click, hides the soft keyboard using the clicked view, then calls activity.searchImages(1),
 * so the keyboard is gone before the search starts.
 */
package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_2_PICTURES;

public class HideKeyboardClickListener2 implements View.OnClickListener {
    public final MULTIPLE_2_PICTURES activity;

    public HideKeyboardClickListener2(MULTIPLE_2_PICTURES activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MULTIPLE_2_PICTURES.hideSoftKeyboard(v);
        activity.searchImages(1);
    }
}
