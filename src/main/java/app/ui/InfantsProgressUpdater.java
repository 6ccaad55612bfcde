/*
 * Forwards each ValueAnimator frame to the activity's progressCircle, letting an integer animation
 * drive the circle's progress.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_INFANTS;

public class InfantsProgressUpdater implements ValueAnimator.AnimatorUpdateListener {

  public final MULTIPLE_22_INFANTS activity;

  public InfantsProgressUpdater(MULTIPLE_22_INFANTS activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // The animated value must be an Integer, as produced by ValueAnimator.ofInt, or the cast
    // throws.
    activity.progressCircle.setProgress((int) animation.getAnimatedValue());
  }
}
