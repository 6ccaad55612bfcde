/*
 * Animator update hook that drives the progress circle of the MULTIPLE_22_DATABASE screen.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_DATABASE;

// Copies the animated integer value into the progress view.
public class ProgressAnimatorListener2 implements ValueAnimator.AnimatorUpdateListener {

    public final MULTIPLE_22_DATABASE target;

    public ProgressAnimatorListener2(MULTIPLE_22_DATABASE target) {
        this.target = target;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast expects an int animator such as ValueAnimator.ofInt; float values would throw
        // ClassCastException.
        target.progressCircle.setProgress((Integer) animation.getAnimatedValue());
    }
}
