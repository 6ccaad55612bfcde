/*
 * Copies each animated integer onto the progress circle of a MULTIPLE_11_MISSING, so the circle
 * tracks the animation.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_MISSING;

public class MissingProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final MULTIPLE_11_MISSING owner;

    public MissingProgressListener(MULTIPLE_11_MISSING frag) {
        this.owner = frag;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an integer animator; any other value type throws ClassCastException.
        int currentValue = (Integer) animation.getAnimatedValue();
        this.owner.progressCircle.setProgress(currentValue);
    }
}
