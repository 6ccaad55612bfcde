/*
 * Animator listener that copies each animated value into the activity's circular progress view;
 * the animator must produce Integer values or the cast throws.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_PUZZLE_DATABASE;

public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	public final MULTIPLE_11_PUZZLE_DATABASE activity;

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		this.activity.circularProgress.setProgress((Integer) valueAnimator.getAnimatedValue());
	}

	public ProgressUpdateListener(MULTIPLE_11_PUZZLE_DATABASE activity) {
		this.activity = activity;
	}
}
