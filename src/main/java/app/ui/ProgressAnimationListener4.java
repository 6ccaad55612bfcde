/*
 * Feeds each value of an integer animation into the activity's circularProgress view.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44_RANDOM;

public class ProgressAnimationListener4 implements ValueAnimator.AnimatorUpdateListener {
    public final MULTIPLE_44_RANDOM activity;

    public ProgressAnimationListener4(MULTIPLE_44_RANDOM activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator giving Integer values, as from ValueAnimator.ofInt; Float
        // values would throw ClassCastException.
        int p = (Integer) animation.getAnimatedValue();
        activity.circularProgress.setProgress(p);
    }
}
