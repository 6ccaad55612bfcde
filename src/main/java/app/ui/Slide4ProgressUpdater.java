/*
 * Animator listener that pushes every animated integer into MULTIPLE_44's circularProgress,
 * keeping that indicator in step with the animation.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44;

public class Slide4ProgressUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final MULTIPLE_44 activity;

    public Slide4ProgressUpdater(MULTIPLE_44 multiple_44) {
        this.activity = multiple_44;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Works only when the animated value is an Integer, as with ValueAnimator.ofInt.
        this.activity.circularProgress.setProgress(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }
}
