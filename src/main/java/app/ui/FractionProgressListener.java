/*
 * Feeds each animation frame's Integer value to the fraction screen's progressCircle, so the
 * animator must produce Integer values, as ValueAnimator.ofInt does.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION;

public class FractionProgressListener implements ValueAnimator.AnimatorUpdateListener {

    public final MULTIPLE_11_FRACTION fraction;

    @Override
    public void onAnimationUpdate(ValueAnimator values) {
        fraction.progressCircle.setProgress(((Integer) values.getAnimatedValue()).intValue());
    }

    public FractionProgressListener(MULTIPLE_11_FRACTION fraction) {
        this.fraction = fraction;
    }
}
