/*
 * Draws freehand strokes onto the activity's drawing bitmap as a finger moves over an ImageView.
 * The last touch point is kept in the activity's lastX and lastY fields, and every drawOnCanvas
 * call reads them as the start of the next segment.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO;

public class AudioTouchListener implements View.OnTouchListener {
    public final MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO activity;

    public AudioTouchListener(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO audio) {
        this.activity = audio;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        int currentX = (int) event.getX();
        int currentY = (int) event.getY();
        switch (action) {
            // A press records the start point and draws a zero-length segment, so a tap still
            // leaves a dot.
            case MotionEvent.ACTION_DOWN:
                activity.lastX = currentX;
                activity.lastY = currentY;
                MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.drawOnCanvas(activity, (ImageView) v, activity.drawingBitmap, currentX, currentY, currentX, currentY);
                break;
            case MotionEvent.ACTION_UP:
                // Release draws the closing segment but leaves lastX and lastY as they are.
                MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.drawOnCanvas(activity, (ImageView) v, activity.drawingBitmap, activity.lastX, activity.lastY, currentX, currentY);
                break;
            case MotionEvent.ACTION_MOVE:
                MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.drawOnCanvas(activity, (ImageView) v, activity.drawingBitmap, activity.lastX, activity.lastY, currentX, currentY);
                activity.lastX = currentX;
                activity.lastY = currentY;
                break;
        }
        // Returning true consumes the press, so the view keeps getting the MOVE and UP events of
        // the same gesture.
        return true;
    }
}
