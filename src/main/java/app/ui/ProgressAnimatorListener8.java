/*
 * Copies the value of each animation frame into the activity's progressRing, so the ring follows
 * the animator as it runs.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION3;

public class ProgressAnimatorListener8 implements ValueAnimator.AnimatorUpdateListener {
    public final MULTIPLE_11_FRACTION3 activity;

    public ProgressAnimatorListener8(MULTIPLE_11_FRACTION3 activity) {
        this.activity = activity;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator that yields Integer values, such as one made with
        // ValueAnimator.ofInt; a float animator would throw ClassCastException here.
        this.activity.progressRing.setProgress((Integer) animation.getAnimatedValue());
    }
}
