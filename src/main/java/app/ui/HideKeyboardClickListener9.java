/*
 * On click, hides the soft keyboard through a static helper given the clicked view, then asks the
 * owner to load search results from page 1.
 */
package app.ui;

import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_33;

/** Hides the keyboard and loads page 1. */
public class HideKeyboardClickListener9 implements View.OnClickListener {
    public final MULTIPLE_33 owner;

    public HideKeyboardClickListener9(MULTIPLE_33 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        MULTIPLE_33.hideSoftKeyboard(v);
        owner.loadSearchPage(1);
    }
}
