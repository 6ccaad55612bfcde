/*
 * Loads the next batch of images into MULTIPLE_22 when the pager moves, for pages 1 to 10 only.
 */
package app.ui;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22;
import paging.PageChangeBase;

public class Multiple22PageListener extends PageChangeBase {

  public final MULTIPLE_22 activity;

  public Multiple22PageListener(MULTIPLE_22 activity) {
    super();
    this.activity = activity;
  }

  @Override
    public void onPageChanged(int position, int positionOffset) {
        int currentIndex = MULTIPLE_22.currentIndex;
        if(position <= 10) {
            // Each page holds ten images numbered from 1. Page 1 gives start 1, page 3 gives 21,
            // and pages above 10 load nothing.
            int next = (position - 1) * 10 + 1;
            activity.searchImages(next);
        }
    }
}
