/*
 * Loads search results for pages 1 to 10, each a block of ten starting at (page - 1) * 10 + 1; for
 * example, page 3 starts at 21. Pages above 10 are ignored, and the second argument is unused.
 */
package app.ui;

import paging.PageChangeBase;

public class PageChangeListener extends PageChangeBase {
    public final Exercise43Activity pageHost;
    public PageChangeListener(Exercise43Activity pageHost) {
        this.pageHost = pageHost;
    }
    @Override
    public void onPageChanged(int page, int other) {
        if (page <= 10) {
            pageHost.loadSearchPage((page - 1) * 10 + 1);
        }
    }
}
