/*
 * Copies each animated integer from a ValueAnimator into the tray's progress circle, so the circle
 * follows the animation frame by frame.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_DRAG_TRAY;

public class ProgressAnimatorListener3 implements ValueAnimator.AnimatorUpdateListener {
    public final MULTIPLE_11_DRAG_TRAY tray;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {

        // The cast assumes integer animated values, such as from ValueAnimator.ofInt; float values
        // throw ClassCastException.
        int progress = (Integer) valueAnimator.getAnimatedValue();
        tray.progressCircle.setProgress(progress);

    }

    public ProgressAnimatorListener3(MULTIPLE_11_DRAG_TRAY tray) {
        this.tray = tray;
    }
}
