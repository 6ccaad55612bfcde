package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS;

/**
 * Listener to handle touch events for drawing on canvas
 * Implements touch-based drawing with line segments
 */
public class DragTouchListener implements View.OnTouchListener {
    public final MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS settings;

    public DragTouchListener(MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS settings) {
        this.settings = settings;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // getAction() keeps pointer-index bits, so multi-touch events such as ACTION_POINTER_DOWN
        // match no case and draw nothing.
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Returning true keeps MOVE and UP events arriving after DOWN. CANCEL and other actions
        // draw nothing.
        switch (action) {
            // lastX and lastY must be reset on DOWN, or the first MOVE would join the end of the
            // previous gesture.
            case MotionEvent.ACTION_DOWN:
                // Start drawing - initialize last position
                settings.lastX = x;
                settings.lastY = y;
                MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS.drawStroke(
                        settings,
                        (ImageView) view,
                        settings.drawingBitmap,
                        x, y, x, y);
                break;

            case MotionEvent.ACTION_MOVE:
                // Continue drawing - draw line segment from last position to current
                MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS.drawStroke(
                        settings,
                        (ImageView) view,
                        settings.drawingBitmap,
                        settings.lastX, settings.lastY, x, y
                );
                // Update last position
                settings.lastX = x;
                settings.lastY = y;
                break;

            case MotionEvent.ACTION_UP:
                // Finish drawing - draw final segment
                MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS.drawStroke(
                        settings,
                        (ImageView) view,
                        settings.drawingBitmap,
                        settings.lastX, settings.lastY, x, y
                );
                // UP leaves lastX and lastY unchanged. The next DOWN resets them.
                break;
        }

        // Consume the touch event
        return true;
    }
}
