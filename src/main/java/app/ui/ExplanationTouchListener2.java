/*
 * Turns finger movement over an ImageView into freehand lines on the explanation screen's drawing
 * bitmap. The last touch point is kept in the host's lastX and lastY, so drawLine joins successive
 * events into one line.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION;

public class ExplanationTouchListener2 implements View.OnTouchListener {

    public final MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION explanation;

    public ExplanationTouchListener2(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION explanation) {
        this.explanation = explanation;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        // A press draws a zero-length segment, so a tap leaves a dot; a press at (10,20) followed
        // by a move to (15,22) then draws (10,20) to (15,22).
        if (action == MotionEvent.ACTION_DOWN) {
            explanation.lastX = x;
            explanation.lastY = y;
            MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.drawLine(explanation, (ImageView) v, explanation.drawingBitmap, x, y, x, y);
        } else if (action == MotionEvent.ACTION_MOVE) {
            MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.drawLine(explanation, (ImageView) v, explanation.drawingBitmap, explanation.lastX, explanation.lastY, x, y);
            explanation.lastX = x;
            explanation.lastY = y;
        } else if (action == MotionEvent.ACTION_UP) {
            MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.drawLine(explanation, (ImageView) v, explanation.drawingBitmap, explanation.lastX, explanation.lastY, x, y);
        }
        // Returning true consumes the press, which Android needs in order to keep sending the move
        // and up events of the gesture.
        return true;
    }
}
