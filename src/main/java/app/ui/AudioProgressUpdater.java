/*
 * Pushes each frame of a ValueAnimator into the activity's progressView, so the animator drives
 * the progress indicator.
 */
package app.ui;

import android.animation.ValueAnimator;

import zw.co.gotronicsafrica.bursys.MULTIPLE_22_WITH_AUDIO;

public class AudioProgressUpdater implements ValueAnimator.AnimatorUpdateListener {

  public final MULTIPLE_22_WITH_AUDIO activity;

  public AudioProgressUpdater(MULTIPLE_22_WITH_AUDIO activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // The cast to int requires an integer animator such as ValueAnimator.ofInt; a float-valued
    // animator would throw ClassCastException here.
    activity.progressView.setProgress((int) animation.getAnimatedValue());
  }
}
