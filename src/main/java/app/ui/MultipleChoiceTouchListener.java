/*
 * Turns finger movement on an ImageView into connected segments drawn onto drawingBitmap through
 * MULTIPLE_CHOICE_BY_1_SETTINGS.drawLine. The reserved and reservedIndex fields of the shared
 * settings object carry the previous point between events.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_1_SETTINGS;

// Draws on the canvas image while the finger moves, remembering the last touch point.
public class MultipleChoiceTouchListener implements View.OnTouchListener {

    public final MULTIPLE_CHOICE_BY_1_SETTINGS s;

    public MultipleChoiceTouchListener(MULTIPLE_CHOICE_BY_1_SETTINGS s) {
        this.s = s;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int act = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (act) {
            case MotionEvent.ACTION_DOWN: {
                s.reserved = x;
                s.reservedIndex = y;
                // A zero-length segment from the point to itself marks a tap even if the finger
                // never moves.
                MULTIPLE_CHOICE_BY_1_SETTINGS.drawLine(s, (ImageView) v, s.drawingBitmap, x, y, x, y);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Draw first from the old point, then advance it, so consecutive moves join into
                // one stroke.
                MULTIPLE_CHOICE_BY_1_SETTINGS.drawLine(s, (ImageView) v, s.drawingBitmap, s.reserved, s.reservedIndex, x, y);
                s.reserved = x;
                s.reservedIndex = y;
                break;
            }
            case MotionEvent.ACTION_UP: {
                MULTIPLE_CHOICE_BY_1_SETTINGS.drawLine(s, (ImageView) v, s.drawingBitmap, s.reserved, s.reservedIndex, x, y);
                break;
            }
        }
        // Returning true claims the gesture, so the MOVE and UP events keep arriving.
        return true;
    }
}
