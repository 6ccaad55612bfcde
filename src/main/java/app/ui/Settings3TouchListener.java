/*
 * Turns finger movement on an ImageView into line segments drawn onto the activity's canvas
 * bitmap. The previous touch point lives in the activity's lastX and lastY, so each drawLine call
 * joins it to the current point.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_3_SETTINGS;

public class Settings3TouchListener implements View.OnTouchListener {
    public final MULTIPLE_CHOICE_BY_3_SETTINGS activity;

    public Settings3TouchListener(MULTIPLE_CHOICE_BY_3_SETTINGS settings) { this.activity = settings; }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        // A press draws a single-point line, so a tap still marks the bitmap.
        if (action == MotionEvent.ACTION_DOWN) {
            activity.lastX = x;
            activity.lastY = y;
            MULTIPLE_CHOICE_BY_3_SETTINGS.drawLine(activity, (ImageView) view, activity.canvasBitmap, x, y, x, y);
        } else if (action == MotionEvent.ACTION_UP) {
            MULTIPLE_CHOICE_BY_3_SETTINGS.drawLine(activity, (ImageView) view, activity.canvasBitmap, activity.lastX, activity.lastY, x, y);
        } else if (action == MotionEvent.ACTION_MOVE) {
            // The stored point is updated only after drawing, so each segment starts where the
            // last one ended.
            MULTIPLE_CHOICE_BY_3_SETTINGS.drawLine(activity, (ImageView) view, activity.canvasBitmap, activity.lastX, activity.lastY, x, y);
            activity.lastX = x;
            activity.lastY = y;
        }
        // true keeps the view receiving the rest of the gesture.
        return true;
    }
}
