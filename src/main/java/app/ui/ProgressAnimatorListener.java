/*
 * Animator listener that copies each animated value into the activity's progress circle.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44_DATABASE;

// ─── PROGRESS ANIMATOR UPDATE LISTENER ───────────────────────────────────────
public class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final MULTIPLE_44_DATABASE activity;
    public ProgressAnimatorListener(MULTIPLE_44_DATABASE activity) { this.activity = activity; }
    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The cast needs an int-valued animator such as ValueAnimator.ofInt; a float animator
        // would throw ClassCastException here.
        activity.progressCircle.setProgress((int) animator.getAnimatedValue());
    }
}
