/*
 * Moves the MULTIPLE_33_DATABASE progress bar to each value the animator produces, one call per
 * frame.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_33_DATABASE;

public class AnimatedBarListener implements ValueAnimator.AnimatorUpdateListener
{
    public final MULTIPLE_33_DATABASE database;

    public AnimatedBarListener(MULTIPLE_33_DATABASE database)
    {
        this.database = database;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        // Requires an integer animator such as ValueAnimator.ofInt, because a float animator fails
        // this cast.
        database.progress.setProgress((Integer) animation.getAnimatedValue());
    }
}
