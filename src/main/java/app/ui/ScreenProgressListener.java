package app.ui;

import android.animation.ValueAnimator;

/**
 * Listens to the progress-bar animator and updates the progress ring with
 * each animated value.
 */
public class ScreenProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final QuizActivity screen;

    public ScreenProgressListener(QuizActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ofInt does; a float animator makes this
        // cast throw ClassCastException.
        int progressValue = (int) animation.getAnimatedValue();
        screen.progressRing.setProgress(progressValue);
    }
}
