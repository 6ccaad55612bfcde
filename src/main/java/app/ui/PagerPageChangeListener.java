/*
 * Maps page changes to image searches at a result offset: page 3 searches from 21, page 10 from
 * 91, and pages above 10 start no search.
 */
package app.ui;

import paging.PageChangeBase;
import zw.co.gotronicsafrica.bursys.MULTIPLE_2_PICTURES;

public class PagerPageChangeListener extends PageChangeBase
{
    public final MULTIPLE_2_PICTURES pictures;

    public PagerPageChangeListener(MULTIPLE_2_PICTURES pictures)
    {
        this.pictures = pictures;
    }

    @Override
    public void onPageChanged(int page, int totalItems)
    {
        // Pages 1 to 10 each start ten results after the previous one
        if (page <= 10)
            pictures.searchImages(10 * (page - 1) + 1);
    }
}
