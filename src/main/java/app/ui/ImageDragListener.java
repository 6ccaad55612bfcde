/*
 * Turns finger drags on an ImageView into freehand strokes on settings.canvasBitmap through
 * TEXT_IMAGES_PDF_SETTINGS.drawStroke. The previous touch point is kept in settings.touchX and
 * settings.touchY, so the stroke state belongs to the settings object.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.TEXT_IMAGES_PDF_SETTINGS;

public class ImageDragListener implements View.OnTouchListener {
    public final TEXT_IMAGES_PDF_SETTINGS settings;

    public ImageDragListener(TEXT_IMAGES_PDF_SETTINGS settings) {
        this.settings = settings;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Down records the point and draws a zero-length segment. Each move draws from the stored
        // point to the current one and then stores the current one: down at (10,20) then a move to
        // (15,25) draws (10,20)-(15,25) and leaves (15,25) stored. Up draws a final segment
        // without storing it.
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                settings.touchX = x;
                settings.touchY = y;
                // The view is cast to ImageView, so the listener only works on ImageViews.
                TEXT_IMAGES_PDF_SETTINGS.drawStroke(settings, (ImageView) v, settings.canvasBitmap, x, y, x, y);
                break;
            }
            case MotionEvent.ACTION_UP: {
                TEXT_IMAGES_PDF_SETTINGS.drawStroke(settings, (ImageView) v, settings.canvasBitmap, settings.touchX, settings.touchY, x, y);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                TEXT_IMAGES_PDF_SETTINGS.drawStroke(settings, (ImageView) v, settings.canvasBitmap, settings.touchX, settings.touchY, x, y);
                settings.touchX = x;
                settings.touchY = y;
                break;
            }
        }
        // Returning true consumes the down event, so the rest of the gesture keeps reaching this
        // listener.
        return true;
    }
}
