package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44_PICTURES;

public class PicturesProgressListenerThree implements ValueAnimator.AnimatorUpdateListener {
    public final MULTIPLE_44_PICTURES pictures;

    public PicturesProgressListenerThree(MULTIPLE_44_PICTURES frag) {
        this.pictures = frag;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int currentValue = (Integer) animation.getAnimatedValue();
        // The animator must produce Integer values, as from ofInt; other value types make this
        // cast throw.
        this.pictures.progressCircle.setProgress(currentValue);
    }
}
