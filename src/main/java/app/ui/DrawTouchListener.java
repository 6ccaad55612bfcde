/*
 * Touch listener that draws freehand lines onto the activity's drawing bitmap, shown in the
 * touched ImageView. Each event draws a segment from the activity's lastX and lastY to the current
 * point, so those fields carry the stroke from one event to the next.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS;

public class DrawTouchListener implements View.OnTouchListener {
    public final MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS activity;

    public DrawTouchListener(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        int i0 = 0;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // On down, a zero-length segment at the touch point draws a dot and starts the
                // stroke.
                i0 = x;
                activity.lastX = i0;
                activity.lastY = y;
                MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.drawStroke(activity, (ImageView) v, activity.drawingBitmap, i0, y, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.drawStroke(activity, (ImageView) v, activity.drawingBitmap, activity.lastX, activity.lastY, x, y);
                activity.lastX = x;
                activity.lastY = y;
                break;
            // On up, the last segment is drawn but lastX and lastY are left as they are; the next
            // down resets them.
            case MotionEvent.ACTION_UP:
                MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.drawStroke(activity, (ImageView) v, activity.drawingBitmap, activity.lastX, activity.lastY, x, y);
                break;
        }
        // Returning true consumes every event, which the view needs to keep receiving MOVE and UP
        // after DOWN.
        return true;
    }
}
