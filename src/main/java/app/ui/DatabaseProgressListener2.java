package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_WITH_AUDIO_DATABASE;

/**
 * Listens to the progress-bar animator and updates the progress circle with
 * each animated value.
 */
public class DatabaseProgressListener2 implements ValueAnimator.AnimatorUpdateListener {
    public final MULTIPLE_22_WITH_AUDIO_DATABASE database;

    public DatabaseProgressListener2(MULTIPLE_22_WITH_AUDIO_DATABASE database) {
        this.database = database;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ofInt does; a float animator makes this
        // cast throw ClassCastException.
        int progressValue = (int) animation.getAnimatedValue();
        database.progressCircle.setProgress(progressValue);
    }
}
