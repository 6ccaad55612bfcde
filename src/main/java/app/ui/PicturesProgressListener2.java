package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_2_PICTURES;

public class PicturesProgressListener2 implements ValueAnimator.AnimatorUpdateListener {
    public final MULTIPLE_2_PICTURES pictures;

    public PicturesProgressListener2(MULTIPLE_2_PICTURES frag) {
        this.pictures = frag;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must emit Integer values, as with ofInt; any other type makes this cast
        // throw.
        int currentValue = (Integer) animation.getAnimatedValue();
        this.pictures.circularProgress.setProgress(currentValue);
    }
}
