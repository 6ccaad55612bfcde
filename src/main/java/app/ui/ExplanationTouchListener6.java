/*
 * Finger drawing on an image view: each touch event draws a segment on the screen's drawingBitmap
 * through drawLine, starting from the screen's stored lastX and lastY.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION;

public class ExplanationTouchListener6 implements View.OnTouchListener {

    public final MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION explanation;

    public ExplanationTouchListener6(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION this_multi) {
        this.explanation = this_multi;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();

        int evX = (int) motionEvent.getX();
        int evY = (int) motionEvent.getY();

        switch (action) {
            // Down stores the touch point before drawing, so the first segment has zero length and
            // marks a dot; touching at (40, 25) draws from (40, 25) to (40, 25).
            case MotionEvent.ACTION_DOWN:
                explanation.lastX = evX;
                explanation.lastY = evY;
                MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.drawLine(explanation, (ImageView) view, explanation.drawingBitmap, explanation.lastX, explanation.lastY, evX, evY);
                break;

            case MotionEvent.ACTION_MOVE:
                // Move draws from the previous point and only then stores the new one, so
                // successive moves join into one stroke.
                MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.drawLine(explanation, (ImageView) view, explanation.drawingBitmap, explanation.lastX, explanation.lastY, evX, evY);

                explanation.lastX = evX;
                explanation.lastY = evY;
                break;

            case MotionEvent.ACTION_UP:
                MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.drawLine(explanation, (ImageView) view, explanation.drawingBitmap, explanation.lastX, explanation.lastY, evX, evY);
                break;
        }

        // Returning true consumes every event, which keeps the move and up events coming after
        // down.
        return true;
    }

}
