package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION2_DATABASE;

/**
 * Listener to handle progress animation updates
 * Updates the progress bar with the animated value
 */
public class ProgressAnimationListener7 implements ValueAnimator.AnimatorUpdateListener {
    public final MULTIPLE_11_FRACTION2_DATABASE database;

    public ProgressAnimationListener7(MULTIPLE_11_FRACTION2_DATABASE database) {
        this.database = database;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes the animator holds int values, e.g. from ofInt. Float values would
        // throw ClassCastException.
        int progress = (Integer) animation.getAnimatedValue();
        database.progressRing.setProgress(progress);
    }
}
