/*
 * Raises and enlarges the cards on either side of a ViewPager scroll, so the card moving into
 * place grows while the other shrinks. The constructor registers the listener with the pager. On
 * each scroll frame, onPageScrolled reads the base elevation from the CardViewProvider and updates
 * both neighbouring cards. lastOffset is kept between frames and tells which way the drag runs.
 * setScaleEnabled switches the size effect on or off and animates the current card to match.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

public class CardScaleOnPageChangeListener implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    /**
     * Offset from the previous scroll frame; comparing it with the new offset gives the drag
     * direction.
     */
    public float lastOffset;
    public boolean scaleEnabled;
    public ViewPager pager;
    public CardViewProvider adapter;

    public CardScaleOnPageChangeListener(
            ViewPager pager,
            CardViewProvider cvp
    ) {
        this.pager = pager;
        pager.addOnPageChangeListener(this);
        this.adapter = cvp;
    }

    @Override
    public void onPageScrollStateChanged(int i) { }

    @Override
    public void onPageSelected(int i) { }

    @Override
    public void onPageScrolled(int pos, float offset, int offsetPix) {

        float cardElevation = adapter.getScale();
        float left_offset, right_offset;
        int left, right;
        // When the offset shrinks, the card at pos+1 takes the left role and pos takes the right,
        // so each offset is measured from the other side.
        boolean slideLeft = lastOffset > offset;

        if (slideLeft) {
            left = pos + 1;
            right = pos;
            left_offset = 1 - offset;
            right_offset = offset;
        } else {
            left = pos;
            right = pos + 1;
            left_offset = offset;
            right_offset = 1 - offset;
        }
        // Both indices must name existing cards. On the last page pos+1 equals getCount(), so no
        // card changes and lastOffset is not updated.
        if (right <= adapter.getCount() - 1 && left <= adapter.getCount() - 1) {
            CardView lcv = adapter.getCard(left);
            if (lcv != null) {
                if (scaleEnabled) {
                    // Example: left_offset 0.25 gives 1 + 0.1*0.75 = 1.075 here and 1.025 for the
                    // right card. The two scales always add up to 2.1.
                    float sc = (float) ( 1 + (0.1 * (1 - left_offset)) );
                    lcv.setScaleX(sc);
                    lcv.setScaleY(sc);
                }
                // Elevation runs from the base up to eight times the base. With base 2 and
                // right_offset 0.5: 2 + 0.5*14 = 9.
                lcv.setCardElevation(cardElevation + right_offset * (cardElevation * 7) );
            }
            CardView rcv = adapter.getCard(right);
            if (rcv != null) {
                if (scaleEnabled) {
                    float sc = (float) ( 1 + (0.1 * left_offset) );
                    rcv.setScaleX(sc);
                    rcv.setScaleY(sc);
                }
                rcv.setCardElevation(cardElevation + left_offset * (cardElevation * 7) );
            }
            lastOffset = offset;
        }
    }

    /**
     * The cards are scaled and raised in onPageScrolled, from the scroll offset; a page needs
     * nothing more from its position.
     */
    @Override
    public void transformPage(View page, float position) { }

    public void setScaleEnabled(boolean enable) {
        // Only a change of state animates. Turning off returns the current card to scale 1;
        // turning on lifts it to 1.1, the size onPageScrolled gives a card that has settled at
        // offset 0.
        if (scaleEnabled && !enable) {
            FrameLayout fl = adapter.getCard(pager.getCurrentItem());
            if (fl != null) {
                fl.animate().scaleY(1);
                fl.animate().scaleX(1);
            }
        } else if (!scaleEnabled && enable) {
            FrameLayout fl = adapter.getCard(pager.getCurrentItem());
            if (fl != null) {
                fl.animate().scaleY((float) 1.1);
                fl.animate().scaleX((float) 1.1);
            }
        }
        scaleEnabled = enable;
    }
}
