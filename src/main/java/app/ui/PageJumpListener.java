/*
 * Page-change callback for MULTIPLE_3_PICTURES that asks it to search images starting at the first
 * position of the newly shown page.
 */
package app.ui;

import paging.PageChangeBase;
import zw.co.gotronicsafrica.bursys.MULTIPLE_3_PICTURES;

public class PageJumpListener extends PageChangeBase {

    public final MULTIPLE_3_PICTURES pictures;

    public PageJumpListener(MULTIPLE_3_PICTURES multiple_3_PICTURES) {
        this.pictures = multiple_3_PICTURES;
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // only the first ten pages load images, ten per page
        if (page <= 10) {
            // Page 1 starts at 1, page 3 at 21 and page 10 at 91.
            this.pictures.searchImages(((page - 1) * 10) + 1);
        }
    }
}
