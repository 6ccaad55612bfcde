/*
 * Copies each animated value into the progress view of the given MULTIPLE_11_FRACTION_DATABASE on
 * every animation frame.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION_DATABASE;

public class ProgressAnimationListener22 implements ValueAnimator.AnimatorUpdateListener {

    public final MULTIPLE_11_FRACTION_DATABASE view;

    public ProgressAnimationListener22(MULTIPLE_11_FRACTION_DATABASE view) {
        this.view = view;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an int-valued animator such as ValueAnimator.ofInt. A Float value would
        // throw ClassCastException.
        view.progressView.setProgress((int) animation.getAnimatedValue());
    }
}
