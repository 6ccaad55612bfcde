/*
 * Copies each animation frame's value into the host's progressRing, so a ValueAnimator can sweep
 * the ring smoothly.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_WITH_AUDIO_DATABASE;

public class ProgressAnimatorListener5 implements ValueAnimator.AnimatorUpdateListener {
    public final MULTIPLE_11_WITH_AUDIO_DATABASE database;
    public ProgressAnimatorListener5(MULTIPLE_11_WITH_AUDIO_DATABASE database) {
        this.database = database;
    }
    @Override
    public void onAnimationUpdate(android.animation.ValueAnimator animation) {
        // The cast requires an integer-valued animator, such as ValueAnimator.ofInt; a float
        // animator would throw ClassCastException here.
        database.progressRing.setProgress((Integer) animation.getAnimatedValue());
    }
}
