/*
 * Copies each frame's animated value into the grid activity's progressCircle. The cast means the
 * animator must produce Integer values, e.g. one built with ValueAnimator.ofInt; float values
 * would throw ClassCastException.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES432_GRIDVIEW;

public class ProgressAnimatorListener9 implements ValueAnimator.AnimatorUpdateListener {

    private final MULTIPLE_PICTURES432_GRIDVIEW gridView;

    public ProgressAnimatorListener9(MULTIPLE_PICTURES432_GRIDVIEW gridView) {
        this.gridView = gridView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        gridView.progressCircle.setProgress((Integer)animation.getAnimatedValue());
    }
}
