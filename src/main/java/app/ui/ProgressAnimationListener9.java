/*
 * Animator listener that copies each animated value into the puzzle's progressCircle. The value is
 * cast to int, so the animator must produce Integer values or the cast throws ClassCastException.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_PUZZLE;

public class ProgressAnimationListener9 implements ValueAnimator.AnimatorUpdateListener {
    public final MULTIPLE_11_PUZZLE puzzle;

    public ProgressAnimationListener9(MULTIPLE_11_PUZZLE multiple11Puzzle) {
        puzzle = multiple11Puzzle;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final int val = (int) animation.getAnimatedValue();
        puzzle.progressCircle.setProgress(val);
    }
}
