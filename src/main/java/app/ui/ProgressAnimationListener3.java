/*
 * Animator listener that copies each animated integer value into the progressView of the
 * FruitQuizActivity it holds.
 */
package app.ui;

import android.animation.ValueAnimator;

public class ProgressAnimationListener3 implements ValueAnimator.AnimatorUpdateListener {
    public final FruitQuizActivity holder;

    public ProgressAnimationListener3(FruitQuizActivity activity) {
        this.holder = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast holds only for an animator that yields Integer values, such as one from ofInt.
        int progressValue = (Integer) animation.getAnimatedValue();
        holder.progressView.setProgress(progressValue);
    }
}
