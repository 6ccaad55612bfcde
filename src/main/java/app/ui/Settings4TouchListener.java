/*
 * Lets the user sketch on an ImageView by drawing strokes into the activity's drawing bitmap. The
 * activity fields unusedIntA and unusedIntB hold the previous touch point between events, and
 * every drawStroke call reads them.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS;

public class Settings4TouchListener implements View.OnTouchListener {
    public final MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS activity;

    public Settings4TouchListener(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS settings) { this.activity = settings; }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Press: remember the point and draw a stroke from it to itself, so a tap leaves a mark.
        if (action == MotionEvent.ACTION_DOWN) {
            activity.unusedIntA = x;
            activity.unusedIntB = y;
            MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.drawStroke(activity, (ImageView) view, activity.drawingBitmap, x, y, x, y);
        } else if (action == MotionEvent.ACTION_UP) {
            // Release closes the stroke at the lift point without moving the stored point.
            MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.drawStroke(activity, (ImageView) view, activity.drawingBitmap, activity.unusedIntA, activity.unusedIntB, x, y);
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Move joins the stored point to the current one, then stores the current point for
            // the next event.
            MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.drawStroke(activity, (ImageView) view, activity.drawingBitmap, activity.unusedIntA, activity.unusedIntB, x, y);
            activity.unusedIntA = x;
            activity.unusedIntB = y;
        }
        // true keeps this view receiving the rest of the gesture.
        return true;
    }
}
