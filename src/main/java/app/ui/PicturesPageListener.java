/*
 * Page-change listener that asks MULTIPLE_3_PICTURES to search for images starting at the first
 * index of the new page, covering pages up to 10.
 */
package app.ui;

import zw.co.gotronicsafrica.bursys.MULTIPLE_3_PICTURES;
import paging.PageChangeBase;

public class PicturesPageListener extends PageChangeBase {

  public final MULTIPLE_3_PICTURES activity;

  public PicturesPageListener(MULTIPLE_3_PICTURES activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onPageChanged(int position, int positionOffset) {
    int currentIndex = MULTIPLE_3_PICTURES.currentIndex;
    if(position <= 10) {
      // Maps a page to its first item with ten items per page, so page 2 starts at 11 and page 10
      // at 91.
      int next = (position - 1) * 10 + 1;
      activity.searchImages(next);
    }
  }
}
