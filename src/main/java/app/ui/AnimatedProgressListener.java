/*
 * Copies each animated integer into the progressView of the MULTIPLE_11_FRACTION3_DATABASE screen,
 * so the view follows the animation frame by frame.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION3_DATABASE;

public class AnimatedProgressListener implements ValueAnimator.AnimatorUpdateListener
{
    public final MULTIPLE_11_FRACTION3_DATABASE database;

    public AnimatedProgressListener(MULTIPLE_11_FRACTION3_DATABASE database)
    {
        this.database = database;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        // The cast assumes an integer animator; the Integer is then unboxed for setProgress.
        int animatedValue = ((Integer) animation.getAnimatedValue()).intValue();
        database.progressView.setProgress(animatedValue);
    }
}
