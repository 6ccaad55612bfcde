/*
 * Follows a finger across an ImageView, keeping the previous touch point in the activity's
 * lastTouchX and lastTouchY fields and passing each segment, with canvasBitmap, to drawScaledLine.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION;

public class ExplanationDragTouchListener implements View.OnTouchListener {

    public final MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION explanation;

    public ExplanationDragTouchListener(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION explanation) {
        this.explanation = explanation;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        final int x = (int) event.getX();
        final int y = (int) event.getY();

        switch (action) {
            // A press passes a zero-length segment from the point to itself and records that point
            // as the start.
            case MotionEvent.ACTION_DOWN:
                explanation.lastTouchX = x;
                explanation.lastTouchY = y;
                MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.drawScaledLine(explanation, (ImageView) view, explanation.canvasBitmap, x, y, x, y);
                break;

            // Each move joins the last point to the new one, then makes the new one the last, so
            // consecutive moves give a connected stroke.
            case MotionEvent.ACTION_MOVE:
                MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.drawScaledLine(explanation, (ImageView) view, explanation.canvasBitmap, explanation.lastTouchX, explanation.lastTouchY, x, y);
                explanation.lastTouchX = x;
                explanation.lastTouchY = y;
                break;

            // Release passes the final segment; the stored point is not updated because the next
            // press resets it.
            case MotionEvent.ACTION_UP:
                MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.drawScaledLine(explanation, (ImageView) view, explanation.canvasBitmap, explanation.lastTouchX, explanation.lastTouchY, x, y);
                break;
        }

        // Returning true consumes the press; otherwise the view would not get the MOVE and UP
        // events that follow.
        return true;
    }
}
