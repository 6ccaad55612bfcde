package app.ui;

import paging.PageChangeBase;

import zw.co.gotronicsafrica.bursys.MULTIPLE_OPEN;

/** Loads the items of the selected page, for pages up to 10. */
public class OpenPagerListener extends PageChangeBase {

    public final MULTIPLE_OPEN open;

    public OpenPagerListener(MULTIPLE_OPEN open) {
        this.open = open;
    }

    @Override
    public void onPageChanged(int position, int positionOffsetPixels) {
        int currentIndex = MULTIPLE_OPEN.questionIndex;
        // Page 1 loads from item 1, page 2 from item 11; pages above 10 load nothing.
        if (position <= 10) {
            open.searchItems((position - 1) * 10 + 1);
        }
    }
}
