/*
 * Turns finger movement on an ImageView of the MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS screen
 * into strokes on its drawingBitmap. Down, move and up events each call drawStroke with the
 * previous and the current point. The settings object's unusedIntA and unusedIntB fields carry the
 * last point between events.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS;

public class PicturesSettingsTouchListener2 implements View.OnTouchListener {
    public final MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS settings;

    public PicturesSettingsTouchListener2(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS settingsActivity) {
        this.settings = settingsActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // getAction is not masked, so secondary-pointer down and up events match no case and fall
        // to default. Coordinates are truncated to whole pixels.
        int action = event.getAction();
        int currentX = (int) event.getX();
        int currentY = (int) event.getY();
        switch (action) {
            // The cast in each call requires the listener to be attached only to an ImageView.
            case MotionEvent.ACTION_DOWN:
                settings.unusedIntA = currentX;
                settings.unusedIntB = currentY;
                // A segment from the touch point to itself marks the start, so a tap with no
                // movement still reaches drawStroke.
                MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.drawStroke(
                        settings,
                        (ImageView) view,
                        settings.drawingBitmap,
                        currentX,
                        currentY,
                        currentX,
                        currentY
                );
                break;

            case MotionEvent.ACTION_MOVE:
                // Draws from the stored point to the new one before storing the new point. Storing
                // first would make each segment zero length. Example: stored 10,10 and touch 14,12
                // draw 10,10 to 14,12.
                MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.drawStroke(
                        settings,
                        (ImageView) view,
                        settings.drawingBitmap,
                        settings.unusedIntA,
                        settings.unusedIntB,
                        currentX,
                        currentY
                );
                settings.unusedIntA = currentX;
                settings.unusedIntB = currentY;
                break;

            // Up draws the last segment but leaves the stored point unchanged, because the next
            // down overwrites it.
            case MotionEvent.ACTION_UP:
                MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.drawStroke(
                        settings,
                        (ImageView) view,
                        settings.drawingBitmap,
                        settings.unusedIntA,
                        settings.unusedIntB,
                        currentX,
                        currentY
                );
                break;

            default:
                // other touch actions are ignored
                break;
        }
        // Returning true consumes the gesture. Returning false on down would stop the move and up
        // events from reaching this listener.
        return true;
    }
}
