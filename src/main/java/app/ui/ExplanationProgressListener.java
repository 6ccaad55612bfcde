/*
 * Copies each frame of an integer ValueAnimator onto the explanation activity's progress circle,
 * so the circle fills as the animation runs.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_3_EXPLANATION;

public class ExplanationProgressListener implements ValueAnimator.AnimatorUpdateListener {

    public final MULTIPLE_CHOICE_BY_3_EXPLANATION mia;

    public ExplanationProgressListener(MULTIPLE_CHOICE_BY_3_EXPLANATION a) {
        mia = a;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator built with ofInt; a float animator would throw
        // ClassCastException here.
        mia.progressCircle.setProgress((Integer) animation.getAnimatedValue());
    }
}
