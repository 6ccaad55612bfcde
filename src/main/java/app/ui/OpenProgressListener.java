package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_OPEN;

/**
 * Listens to the progress-bar animator and updates the circular progress with
 * each animated value.
 */
public class OpenProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final MULTIPLE_OPEN screen;

    public OpenProgressListener(MULTIPLE_OPEN screen) {
        this.screen = screen;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ofInt does; a float animator makes this
        // cast throw ClassCastException.
        int progressValue = (int) animation.getAnimatedValue();
        screen.circularProgress.setProgress(progressValue);
    }
}
