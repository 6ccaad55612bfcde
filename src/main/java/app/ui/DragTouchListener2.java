/*
 * Draws freehand on the touched image by turning touch events into line segments through
 * drawScaledLine on the activity's canvasBitmap. The activity's lastX and lastY carry the previous
 * point between events: down sets them, move draws from them and then updates them, and up draws
 * the final segment.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION;

public class DragTouchListener2 implements View.OnTouchListener {

    private final MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION explanation;

    public DragTouchListener2(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION explanation) {
        this.explanation = explanation;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction();
        final int touchX = (int) event.getX();
        final int touchY = (int) event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A down draws a zero-length segment, e.g. from (40,60) to (40,60), which leaves a
                // dot where the finger lands.
                explanation.lastX = touchX;
                explanation.lastY = touchY;
                MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.drawScaledLine(explanation, (ImageView) v, explanation.canvasBitmap,
                        touchX, touchY, touchX, touchY);
                break;

            case MotionEvent.ACTION_MOVE:
                MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.drawScaledLine(explanation, (ImageView) v, explanation.canvasBitmap,
                        explanation.lastX, explanation.lastY, touchX, touchY);
                explanation.lastX = touchX;
                explanation.lastY = touchY;
                break;

            case MotionEvent.ACTION_UP:
                MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.drawScaledLine(explanation, (ImageView) v, explanation.canvasBitmap,
                        explanation.lastX, explanation.lastY, touchX, touchY);
                break;
        }
        // Returning true consumes the down event, so the move and up events of the same gesture
        // keep arriving here.
        return true;
    }
}
