/*
 * Page listener for the three-picture screen. For pages 1 to 10, page n searches images from
 * result (n-1)*10+1, so page 3 starts at 21. Higher pages load nothing.
 */
package app.ui;

import paging.PageChangeBase;

import zw.co.gotronicsafrica.bursys.MULTIPLE_3_PICTURES;

public class PicturePageListener extends PageChangeBase {
    public final MULTIPLE_3_PICTURES pictures;

    public PicturePageListener(final MULTIPLE_3_PICTURES pictures) {
        this.pictures = pictures;
    }

    @Override
    public void onPageChanged(final int pageNumber, final int previousPageNumber) {
        if (pageNumber <= 10) {
            this.pictures.searchImages((pageNumber - 1) * 10 + 1);
        }
    }
}
