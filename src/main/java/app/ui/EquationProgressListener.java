/*
 * Copies each frame's animated value from a ValueAnimator into the activity's progressView, so the
 * bar follows the animation.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44_Equations;

public class EquationProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final MULTIPLE_44_Equations activity;

    public EquationProgressListener(MULTIPLE_44_Equations activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator that yields Integer values, such as one built with
        // ValueAnimator.ofInt; other value types throw here.
        int progress = (int) animation.getAnimatedValue();
        activity.progressView.setProgress(progress);
    }
}
