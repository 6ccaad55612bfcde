/*
 * When the pager reports a page change, loads that page's results on the host; pages above 10 are
 * ignored.
 */
package app.ui;

import paging.PageChangeBase;

public class PageSelectListener2 extends PageChangeBase {

    public final FruitQuizActivity pageHost;

    public PageSelectListener2(FruitQuizActivity pageHost) {
        this.pageHost = pageHost;
    }

    @Override
    public void onPageChanged(int pageIndex, int position) {
        int total = FruitQuizActivity.currentIndex;
        if (pageIndex <= 10) {
            // Each page covers ten results, so page 3 starts at (3-1)*10+1 = 21.
            pageHost.loadSearchPage((pageIndex - 1) * 10 + 1);
        }
    }
}
