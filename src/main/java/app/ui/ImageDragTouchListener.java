/*
 * Follows a finger across an ImageView, storing the previous touch point in the settings
 * activity's lastTouchX and lastTouchY and passing each segment, with canvasBitmap, to its
 * drawLine.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_SETTINGS;

public class ImageDragTouchListener implements View.OnTouchListener {
    public final MULTIPLE_CHOICE_BY_2_SETTINGS settings;

    public ImageDragTouchListener(MULTIPLE_CHOICE_BY_2_SETTINGS settings) {
        this.settings = settings;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        final int x = (int) event.getX();
        final int y = (int) event.getY();

        switch (action) {
            // The view must be an ImageView, since it is cast before drawing; a press sends a
            // zero-length segment and sets the start point.
            case MotionEvent.ACTION_DOWN:
                settings.lastTouchX = x;
                settings.lastTouchY = y;
                MULTIPLE_CHOICE_BY_2_SETTINGS.drawLine(settings, (ImageView) view, settings.canvasBitmap, x, y, x, y);
                break;
            // Moves join the stored point to the new one and then store the new one, so the pieces
            // stay connected.
            case MotionEvent.ACTION_MOVE:
                MULTIPLE_CHOICE_BY_2_SETTINGS.drawLine(settings, (ImageView) view, settings.canvasBitmap, settings.lastTouchX, settings.lastTouchY, x, y);
                settings.lastTouchX = x;
                settings.lastTouchY = y;
                break;
            case MotionEvent.ACTION_UP:
                MULTIPLE_CHOICE_BY_2_SETTINGS.drawLine(settings, (ImageView) view, settings.canvasBitmap, settings.lastTouchX, settings.lastTouchY, x, y);
                break;
        }
        // True consumes the gesture so MOVE and UP keep arriving.
        return true;
    }
}
