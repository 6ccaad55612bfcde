package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_3_PICTURES;

public class PicturesProgressListenerTwo implements ValueAnimator.AnimatorUpdateListener {
    public final MULTIPLE_3_PICTURES pictures;

    public PicturesProgressListenerTwo(MULTIPLE_3_PICTURES frag) {
        this.pictures = frag;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must emit Integer values, for example from ofInt; other value types make
        // this cast throw.
        int currentValue = (Integer) animation.getAnimatedValue();
        this.pictures.progressCircle.setProgress(currentValue);
    }
}
