package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS;

/** Draws strokes on the drawingBitmap shown in an ImageView as the finger moves. */
public class ImageTouchListener2 implements View.OnTouchListener {

    public final MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS settings;

    public ImageTouchListener2(MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS settings) {
        this.settings = settings;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS settings = this.settings;
        int action = event.getAction();
        // Coordinates are truncated to whole view pixels.
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();

        switch (action) {
            // A down event draws a zero-length stroke, so a plain tap leaves a dot.
            case MotionEvent.ACTION_DOWN:
                settings.lastX = touchX;
                settings.lastY = touchY;
                MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS.drawStroke(settings, (ImageView) view,
                        settings.drawingBitmap, touchX, touchY, touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Draw a line segment between the last move point and current touch location
                MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS.drawStroke(settings, (ImageView) view,
                        settings.drawingBitmap, settings.lastX, settings.lastY, touchX, touchY);
                // Store the current point so the next move event can continue the line
                settings.lastX = touchX;
                settings.lastY = touchY;
                break;
            // Up draws the last segment without storing the point; the next down resets it.
            case MotionEvent.ACTION_UP:
                MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS.drawStroke(settings, (ImageView) view,
                        settings.drawingBitmap, settings.lastX, settings.lastY, touchX, touchY);
                break;
        }
        // Returning true consumes every event, which keeps MOVE and UP coming to this view.
        return true;
    }
}
