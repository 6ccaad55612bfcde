package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_DRAG_TRAY_SUBTRACT;

/**
 * Update listener for a progress {@link ValueAnimator}: each animation
 * step pushes the current value into the activity's progress ring.
 */
public class ProgressAnimatorListener7 implements ValueAnimator.AnimatorUpdateListener {
    public final MULTIPLE_11_DRAG_TRAY_SUBTRACT ctx;

    public ProgressAnimatorListener7(MULTIPLE_11_DRAG_TRAY_SUBTRACT ctx) { this.ctx = ctx; }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The cast needs an int animator such as ValueAnimator.ofInt; a float animator would throw
        // ClassCastException here.
        ctx.progressRing.setProgress((Integer) animator.getAnimatedValue());
    }
}
