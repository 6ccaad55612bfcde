package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES4_WITH_AUDIO;

/**
 * Listens to the progress-bar animator and updates the progress view with
 * each animated value.
 */
public class PicturesAudioProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final MULTIPLE_PICTURES4_WITH_AUDIO audio;

    public PicturesAudioProgressListener(MULTIPLE_PICTURES4_WITH_AUDIO audio) {
        this.audio = audio;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ofInt does; a float animator makes this
        // cast throw ClassCastException here.
        int progressValue = (int) animation.getAnimatedValue();
        audio.progressView.setProgress(progressValue);
    }
}
