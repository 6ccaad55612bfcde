/*
 * Copies each frame of a value animator into the tray's progress circle, so animating the value
 * animates the shown progress.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_DRAG_TRAY_DATABASE;

public class ProgressAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final MULTIPLE_11_DRAG_TRAY_DATABASE tray;

    public ProgressAnimListener(MULTIPLE_11_DRAG_TRAY_DATABASE tray) {
        this.tray = tray;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, for example from ValueAnimator.ofInt. Float
        // values would throw ClassCastException here.
        int progress = (Integer) animation.getAnimatedValue();
        tray.progressCircle.setProgress(progress);
    }
}
