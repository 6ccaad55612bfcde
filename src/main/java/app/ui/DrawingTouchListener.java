/*
 * Touch handler that draws freehand strokes onto the activity's drawing bitmap. It keeps the
 * previous touch point in the activity's lastX and lastY, so each event draws a segment starting
 * from there.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION;

public class DrawingTouchListener implements View.OnTouchListener {

    public final MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION p;

    public DrawingTouchListener(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION p) {
        this.p = p;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        // The view must be an ImageView, or this cast throws.
        ImageView canvas = (ImageView) view;

        switch (action) {
            // A press draws from the point to itself, so a tap with no movement still reaches
            // drawLine.
            case MotionEvent.ACTION_DOWN:
                p.lastX = x;
                p.lastY = y;
                MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.drawLine(p, canvas, p.drawingBitmap, p.lastX, p.lastY, x, y);
                break;

            case MotionEvent.ACTION_MOVE:
                // The segment is drawn before the last point moves. For example, with the last
                // point at (10,20) and a move to (15,25), it draws (10,20)-(15,25) and then sets
                // the last point to (15,25).
                MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.drawLine(p, canvas, p.drawingBitmap, p.lastX, p.lastY, x, y);
                p.lastX = x;
                p.lastY = y;
                break;

            case MotionEvent.ACTION_UP:
                MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.drawLine(p, canvas, p.drawingBitmap, p.lastX, p.lastY, x, y);
                break;
        }
        // Returning true claims the gesture, so the move and up events keep reaching this handler.
        return true;
    }
}
