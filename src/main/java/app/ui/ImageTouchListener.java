/*
 * Freehand drawing on an ImageView. Each touch sequence is turned into drawStroke calls on the
 * settings' drawingBitmap, with the last touch point kept in the settings' unusedIntA and
 * unusedIntB fields between events. A down event draws a single dot and records the point. Moves
 * draw a segment from the stored point and advance it, and an up event draws the final segment.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS;

/** OnTouchListener for MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS (draws on image). */
public class ImageTouchListener implements View.OnTouchListener {
    public final MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS settings;

    public ImageTouchListener(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS settings) {
        this.settings = settings;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // getAction is compared whole, so pointer events carrying an index for a second finger
        // match none of the branches and are ignored.
        int action = event.getAction();
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();

        if (action == MotionEvent.ACTION_DOWN) {
            // The start point is stored before drawing, so the first move draws from exactly where
            // the finger landed.
            settings.unusedIntA = touchX;
            settings.unusedIntB = touchY;
            // Identical start and end points produce a dot, e.g. a tap at (40,60) draws from
            // (40,60) to (40,60).
            MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.drawStroke(
                    settings,
                    (ImageView) view,
                    settings.drawingBitmap,
                    touchX,
                    touchY,
                    touchX,
                    touchY);
        } else if (action != MotionEvent.ACTION_UP) {
            // Anything other than down, up or move, such as cancel, falls through without drawing.
            if (action == MotionEvent.ACTION_MOVE) {
                MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.drawStroke(
                        settings,
                        (ImageView) view,
                        settings.drawingBitmap,
                        settings.unusedIntA,
                        settings.unusedIntB,
                        touchX,
                        touchY);
                // Updating only after the draw chains segments: moves to (45,62) and then (50,65)
                // draw (40,60)→(45,62) and then (45,62)→(50,65).
                settings.unusedIntA = touchX;
                settings.unusedIntB = touchY;
            }
        } else {
            // The up event closes the stroke but leaves the stored point as is; the next down
            // overwrites it.
            MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.drawStroke(
                    settings,
                    (ImageView) view,
                    settings.drawingBitmap,
                    settings.unusedIntA,
                    settings.unusedIntB,
                    touchX,
                    touchY);
        }

        // Consuming every event is what keeps the view receiving the move and up events that
        // follow a down.
        return true;
    }
}
