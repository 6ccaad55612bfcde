/*
 * Copies each animated integer onto the progress circle of a MULTIPLE_11_FRACTION4, so the circle
 * follows the animation frame by frame.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION4;

public class FractionProgressListener2 implements ValueAnimator.AnimatorUpdateListener {
    public final MULTIPLE_11_FRACTION4 fraction;

    public FractionProgressListener2(MULTIPLE_11_FRACTION4 fragment) {
        this.fraction = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an integer animator, or it throws ClassCastException.
        int currentValue = (Integer) animation.getAnimatedValue();
        this.fraction.progressCircle.setProgress(currentValue);
    }
}
