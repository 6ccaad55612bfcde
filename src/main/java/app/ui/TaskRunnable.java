package app.ui;

import android.graphics.Rect;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44_VERTICAL;

/**
 * Brings the results card into view once it has been laid out (it is posted on the card right
 * after the card is made visible), so the student sees the score without scrolling.
 */
public class TaskRunnable implements Runnable {
    public final MULTIPLE_44_VERTICAL activity;

    public TaskRunnable(MULTIPLE_44_VERTICAL activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        View card = activity.resultsCard;
        if (card.getParent() != null) {
            card.getParent().requestChildRectangleOnScreen(card, new Rect(0, 0, card.getWidth(), card.getHeight()), false);
        }
    }
}
