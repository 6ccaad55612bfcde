package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES432_HORIZONTAL;

/**
 * Mirrors the animator's current value onto the activity's progress bar.
 */
public class HorizontalProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final MULTIPLE_PICTURES432_HORIZONTAL activity;

    // Constructor: Initialize with activity instance
    public HorizontalProgressListener(MULTIPLE_PICTURES432_HORIZONTAL activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Update the progress of the progress bar
        int progress = (int) animation.getAnimatedValue();
        activity.progressView.setProgress(progress); // Access progressView and set its progress
    }
}
