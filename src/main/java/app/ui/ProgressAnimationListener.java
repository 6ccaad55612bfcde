/*
 * Animator update listener that copies each animated value into the circularProgress bar of the
 * held MULTIPLE_22 activity.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22;

/**
 * Updates the progress bar from the animated value.
 */
public class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final MULTIPLE_22 activity;

    public ProgressAnimationListener(MULTIPLE_22 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, for example from ValueAnimator.ofInt, because
        // the Object is cast to int.
        activity.circularProgress.setProgress((int) animation.getAnimatedValue());
    }
}
