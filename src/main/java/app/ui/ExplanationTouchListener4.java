package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION;

/**
 * Listener to handle touch events for drawing on canvas
 * Implements touch-based drawing with line segments
 */
public class ExplanationTouchListener4 implements View.OnTouchListener {
    public final MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION explanation;

    public ExplanationTouchListener4(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION explanation) {
        this.explanation = explanation;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Masked bits are not removed, so secondary-pointer actions fall through without drawing.
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Returning true is what keeps MOVE and UP arriving after DOWN. Other actions, including
        // CANCEL, are ignored.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Start drawing - initialize last position
                explanation.spareIntA = x;
                explanation.spareIntB = y;
                MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.drawScaledLine(
                        explanation,
                        (ImageView) view,
                        explanation.drawingBitmap,
                        x, y, x, y);
                break;

            case MotionEvent.ACTION_MOVE:
                // Continue drawing - draw line segment from last position to current
                MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.drawScaledLine(
                        explanation,
                        (ImageView) view,
                        explanation.drawingBitmap,
                        explanation.spareIntA, explanation.spareIntB, x, y
                );
                // Update last position
                explanation.spareIntA = x;
                explanation.spareIntB = y;
                break;

            case MotionEvent.ACTION_UP:
                // Finish drawing - draw final segment
                MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.drawScaledLine(
                        explanation,
                        (ImageView) view,
                        explanation.drawingBitmap,
                        explanation.spareIntA, explanation.spareIntB, x, y
                );
                // The stored point stays as it is after UP until the next DOWN overwrites it.
                break;
        }

        // Consume the touch event
        return true;
    }
}
