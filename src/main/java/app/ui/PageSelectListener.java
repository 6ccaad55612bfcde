package app.ui;

import paging.PageChangeBase;
import zw.co.gotronicsafrica.bursys.MULTIPLE_33;

// ─── MULTIPLE_33: PAGE CHANGE LISTENER → LOAD PAGE ───────────────────────────
// For pages up to 10, loads the results starting at (page - 1) * 10 + 1.
public class PageSelectListener extends PageChangeBase {
    public final MULTIPLE_33 bursaryActivity;
    public PageSelectListener(MULTIPLE_33 bursaryActivity) { this.bursaryActivity = bursaryActivity; }

    @Override
    public void onPageChanged(int position, int offset) {
        int numResults = MULTIPLE_33.currentIndex;

        // Pages above 10 load nothing. Page 3 loads from (3 - 1) * 10 + 1 = 21.
        if(position <= 10) {
            bursaryActivity.loadSearchPage((position - 1) * 10 + 1);
        }
    }
}
