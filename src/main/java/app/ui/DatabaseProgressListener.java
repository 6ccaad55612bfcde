/*
 * Feeds each animation frame's Integer value to the database screen's progressView, so the
 * animator must produce Integer values, as ValueAnimator.ofInt does.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_DATABASE;

public class DatabaseProgressListener implements ValueAnimator.AnimatorUpdateListener {

    public final MULTIPLE_11_DATABASE database;

    @Override
    public void onAnimationUpdate(ValueAnimator values) {
        database.progressView.setProgress(((Integer) values.getAnimatedValue()).intValue());
    }

    public DatabaseProgressListener(MULTIPLE_11_DATABASE database) {
        this.database = database;
    }
}
