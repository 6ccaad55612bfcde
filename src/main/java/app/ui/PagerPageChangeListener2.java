/*
 * Loads a page of search results in the quiz activity when the pager moves to a new page.
 */
package app.ui;

import paging.PageChangeBase;

public class PagerPageChangeListener2 extends PageChangeBase {
    public final FruitQuizActivity quizActivity;

    public PagerPageChangeListener2(FruitQuizActivity quizActivity) {
        this.quizActivity = quizActivity;
    }

    // Pages 1 to 10 map to the search offsets 1, 11, 21, ...
    @Override
    public void onPageChanged(int p, int o) {
        // Pages past 10 are ignored, so page 10 is the last one loaded, at offset 91.
        if (p > 10) {
            return;
        }
        quizActivity.loadSearchPage((p - 1) * 10 + 1);
    }
}
