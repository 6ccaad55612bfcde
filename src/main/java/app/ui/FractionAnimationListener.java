package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION2;

public class FractionAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    /** Activity that owns the score progress view updated by the animator. */
    public final MULTIPLE_11_FRACTION2 fraction;

    /**
     * Creates an update listener for fraction option animations.
     *
     * @param fraction activity with the score progress view to update
     */
    public FractionAnimationListener(MULTIPLE_11_FRACTION2 fraction) {
        this.fraction = fraction;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Integer values, for example from ValueAnimator.ofInt; float
        // values would throw ClassCastException here.
        fraction.c2.setProgress((Integer) animator.getAnimatedValue());
    }
}
