/*
 * Turns touch gestures on an ImageView into connected line segments on a shared bitmap, keeping
 * the previous point in the explanation screen's lastTouchX and lastTouchY. A press records the
 * point and draws a zero-length segment there. Each move draws from the stored point to the new
 * one and then stores the new point. A lift draws one last segment without updating the stored
 * point.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION;

/**
 * Freehand drawing through drawScaledLine onto canvasBitmap, starting each segment from the last
 * point. The view must be an ImageView because of the casts.
 */
public class ExplanationTouchListener implements View.OnTouchListener {
    public final MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION explanation;

    public ExplanationTouchListener(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION explanation) {
        this.explanation = explanation;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Coordinates are truncated to whole pixels, so a touch at 10.7, 20.2 is handled as 10,
        // 20.
        int x = (int) event.getX();
        int y = (int) event.getY();

        if (action == MotionEvent.ACTION_DOWN) {
            explanation.lastTouchX = x;
            explanation.lastTouchY = y;

            MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.drawScaledLine(
                    explanation,
                    (ImageView) v,
                    explanation.canvasBitmap,
                    x,
                    y,
                    x,
                    y
            );
        }
        else if (action == MotionEvent.ACTION_UP) {
            MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.drawScaledLine(
                    explanation,
                    (ImageView) v,
                    explanation.canvasBitmap,
                    explanation.lastTouchX,
                    explanation.lastTouchY,
                    x,
                    y
            );
        }
        else if (action == MotionEvent.ACTION_MOVE) {
            MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.drawScaledLine(
                    explanation,
                    (ImageView) v,
                    explanation.canvasBitmap,
                    explanation.lastTouchX,
                    explanation.lastTouchY,
                    x,
                    y
            );

            explanation.lastTouchX = x;
            explanation.lastTouchY = y;
        }

        // Returning true for every event, including ACTION_DOWN, keeps the rest of the gesture
        // coming to this listener. Other actions, such as ACTION_CANCEL, draw nothing.
        return true;
    }
}
