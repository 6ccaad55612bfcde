/*
 * On each frame of an integer value animation, copies the current animated value into the
 * activity's circular progress view, so the view tracks the animation.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_MISSING_DATABASE;

/** Listener that sets the progress view to the animated value. */
public class ProgressBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final MULTIPLE_11_MISSING_DATABASE activity;

    public ProgressBarAnimationListener(MULTIPLE_11_MISSING_DATABASE activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast requires an animator that produces Integer values, as ValueAnimator.ofInt does.
        // An animator of floats would throw ClassCastException here.
        Integer animatedVal = (Integer) valueAnimator.getAnimatedValue();
        activity.circularProgress.setProgress(animatedVal);
    }
}
