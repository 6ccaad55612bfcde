/*
 * Animator listener that copies each animated integer into MULTIPLE_33's circularProgress, so the
 * indicator follows the animation frame by frame.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_33;

public class Slide3ProgressUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final MULTIPLE_33 activity;

    public Slide3ProgressUpdater(MULTIPLE_33 multiple_33) {
        this.activity = multiple_33;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast requires the animator to produce Integer values, as one built with
        // ValueAnimator.ofInt does.
        this.activity.circularProgress.setProgress(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }
}
