/*
 * Starts an image search in the infants activity when the pager page changes. The argument is 1 +
 * 10 × (position − 1): position 1 gives 1 and position 3 gives 21, while positions above 10 start
 * no search.
 */
package app.ui;

import paging.PageChangeBase;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22_INFANTS;

public class InfantsPageChangeListener extends PageChangeBase {public final    MULTIPLE_22_INFANTS infants ;
    public InfantsPageChangeListener(MULTIPLE_22_INFANTS infants){
        super();

        this.infants = infants ;

    }
    @Override
    public void onPageChanged(int position, int positionOffset) {

        if (position <= 10) {

            infants.searchImages(1 + 10*(position-1));

        }



    }


}
