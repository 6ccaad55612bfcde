/*
 * Animator listener that copies each animated value into the activity's circular progress view.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES432_VERTICAL;

public class ProgressAnimatorListener4 implements ValueAnimator.AnimatorUpdateListener  {
    public final MULTIPLE_PICTURES432_VERTICAL activity;
    public ProgressAnimatorListener4(MULTIPLE_PICTURES432_VERTICAL activity) {
        this.activity = activity;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs the animator to produce Integer values, as ofInt does; Float values would
        // throw ClassCastException.
        activity.circularProgress.setProgress((int)animation.getAnimatedValue());
    }
}
