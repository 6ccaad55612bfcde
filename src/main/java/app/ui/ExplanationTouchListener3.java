/*
 * Turns touches on an ImageView into freehand lines on the host's drawingBitmap. The host's
 * spareIntA and spareIntB fields hold the previous touch point between events. Each event passes
 * one segment to the host's static drawScaledLine, which does the drawing.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION;

public class ExplanationTouchListener3 implements View.OnTouchListener {
    public final MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION explanation;
    public ExplanationTouchListener3(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION explaination) {
        this.explanation = explaination;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        // DOWN draws a zero-length segment (a dot) and sets the previous point. MOVE joins the
        // previous point to the new one, then moves the previous point forward. UP draws the last
        // segment without storing the point, because the next DOWN sets it again. For example,
        // DOWN at (10,20) then MOVE to (15,25) draws 10,20→15,25 and stores 15,25.
        switch (action) {
            case android.view.MotionEvent.ACTION_DOWN:

                explanation.spareIntA = x;
                explanation.spareIntB = y;
                MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.drawScaledLine(explanation,(ImageView) v, explanation.drawingBitmap, x, y, x, y);
                break;
            case android.view.MotionEvent.ACTION_MOVE:

                MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.drawScaledLine(explanation,(ImageView) v, explanation.drawingBitmap, explanation.spareIntA, explanation.spareIntB, x, y);
                explanation.spareIntA = x;
                explanation.spareIntB = y;
                break;
            case android.view.MotionEvent.ACTION_UP:

                MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.drawScaledLine(explanation,(ImageView) v, explanation.drawingBitmap, explanation.spareIntA, explanation.spareIntB, x, y);
                break;
        }
        // Returning true consumes the gesture, so MOVE and UP keep arriving here. Other actions,
        // such as CANCEL, draw nothing.
        return true;
    }
}
