/*
 * Copies each animated value into the progress circle of the given MULTIPLE_11 on every animation
 * frame.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11;

public class ProgressAnimationListener8 implements ValueAnimator.AnimatorUpdateListener {

    public final MULTIPLE_11 view;

    public ProgressAnimationListener8(MULTIPLE_11 view) {
        this.view = view;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values for this cast to succeed.
        view.progressCircle.setProgress((int) animation.getAnimatedValue());
    }
}
