/*
 * Sets the legacy activity's progress view to each animated integer value, so the bar follows the
 * animator frame by frame.
 */
package app.ui;

import android.animation.ValueAnimator;

public class ProgressAnimationListener2
        implements ValueAnimator.AnimatorUpdateListener {

    public final LegacyActivity mia;

    public ProgressAnimationListener2(LegacyActivity mia) {
        this.mia = mia;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        mia.progressView.setProgress((Integer) animation.getAnimatedValue());
    }

}
