/*
 * Copies each animation frame's value into the activity's progress bar. The animator must produce
 * Integer values, because the cast unboxes an Integer and any other type throws
 * ClassCastException.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_INFANT3;

public class ProgressAnimationListener5 implements ValueAnimator.AnimatorUpdateListener {

    public final MULTIPLE_11_INFANT3 activity;
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int progress = (int)animation.getAnimatedValue();
        this.activity.progress.setProgress(progress);
    }

    public ProgressAnimationListener5(MULTIPLE_11_INFANT3 activity) {
        this.activity = activity;
    }
}
