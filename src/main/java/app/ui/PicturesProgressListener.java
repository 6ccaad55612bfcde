/*
 * Copies each integer frame of a ValueAnimator into the pictures activity's progress view, so the
 * view follows the animation as it runs.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_PICTURES;

public class PicturesProgressListener
        implements ValueAnimator.AnimatorUpdateListener {

    public final MULTIPLE_22_PICTURES mia;

    public PicturesProgressListener(MULTIPLE_22_PICTURES a) {
        mia = a;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        mia.progressView.setProgress((Integer) animation.getAnimatedValue());
    }

}
