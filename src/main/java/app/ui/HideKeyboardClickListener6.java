/*
 * On click, hides the soft keyboard for the clicked view and then runs the activity's image search
 * with 1 as its argument.
 */
package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_3_PICTURES;

public class HideKeyboardClickListener6 implements View.OnClickListener {


    public final MULTIPLE_3_PICTURES activity ;
    public HideKeyboardClickListener6(MULTIPLE_3_PICTURES activity){

        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftKeyboard(v);
        activity.searchImages(1);
    }
}
