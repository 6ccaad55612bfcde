/*
 * Animator listener that moves the explanation screen's progress ring to each animated value.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_EXPLANATION;

    public class ScoreAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final MULTIPLE_CHOICE_BY_4_EXPLANATION activity;

    public ScoreAnimatorListener(MULTIPLE_CHOICE_BY_4_EXPLANATION activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Unboxing to int only works when the animator produces Integer values, as
        // ValueAnimator.ofInt does.
        int value = (int) animator.getAnimatedValue();
        activity.progressRing.setProgress(value);
    }
}
