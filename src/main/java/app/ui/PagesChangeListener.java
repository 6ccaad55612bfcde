package app.ui;

import paging.PageChangeBase;
import zw.co.gotronicsafrica.bursys.MULTIPLE_2_PICTURES;

// Starts the image search at the first result of the chosen page
// (ten results per page, only the first ten pages).
public class PagesChangeListener extends PageChangeBase {

    public final MULTIPLE_2_PICTURES pictures;

    public PagesChangeListener(MULTIPLE_2_PICTURES pictures) {
        this.pictures = pictures;
    }

    @Override
    public void onPageChanged(int page, int totalPages) {
        // Pages count from 1 and hold ten results: page 1 starts at result 1, page 3 at 21 and
        // page 10 at 91. Pages above 10 do nothing.
        if (page <= 10) {
            pictures.searchImages((page - 1) * 10 + 1);
        }
    }
}
