/*
 * Copies each animation frame's value into the score progress bar, so the bar moves between the
 * animator's start and end values.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_WITH_AUDIO;

public class ProgressAnimationListener6 implements ValueAnimator.AnimatorUpdateListener {
    public final MULTIPLE_11_WITH_AUDIO activity;

    public ProgressAnimationListener6(MULTIPLE_11_WITH_AUDIO activity) { this.activity = activity; }

    @Override
    public void onAnimationUpdate(ValueAnimator va) {
        // The cast needs an integer animator, such as one built with ofInt; a float value would
        // throw ClassCastException.
        activity.scoreProgress.setProgress((Integer) va.getAnimatedValue());
    }
}
