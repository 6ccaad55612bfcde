/*
 * Animator update hook that drives the progress view of the MULTIPLE_22_PICTURES_DATABASE screen.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_PICTURES_DATABASE;

// Copies the animated integer value into the progress view.
public class PicturesProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final MULTIPLE_22_PICTURES_DATABASE target;

    public PicturesProgressAnimatorListener(MULTIPLE_22_PICTURES_DATABASE target) {
        this.target = target;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast expects an int animator such as ValueAnimator.ofInt; float values would throw
        // ClassCastException.
        target.progressView.setProgress((Integer) animation.getAnimatedValue());
    }
}
