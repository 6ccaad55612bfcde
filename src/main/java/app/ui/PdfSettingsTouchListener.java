/*
 * Turns finger movement on an ImageView into connected strokes drawn onto canvasBitmap through
 * TEXT_IMAGES_PDF_SETTINGS.drawStroke, with the previous point kept in the settings object's
 * touchX and touchY.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.TEXT_IMAGES_PDF_SETTINGS;

// Draws on the canvas image while the finger moves, remembering the last touch point.
public class PdfSettingsTouchListener implements View.OnTouchListener {

    public final TEXT_IMAGES_PDF_SETTINGS s;

    public PdfSettingsTouchListener(TEXT_IMAGES_PDF_SETTINGS s) {
        this.s = s;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();
        switch (action) {
            // 0 is MotionEvent.ACTION_DOWN; the press point is saved and drawn as a zero-length
            // stroke.
            case 0: {
                s.touchX = touchX;
                s.touchY = touchY;
                TEXT_IMAGES_PDF_SETTINGS.drawStroke(s, (ImageView) v, s.canvasBitmap, touchX, touchY, touchX, touchY);
                break;
            }
            // 2 is ACTION_MOVE: draw from the saved point, then advance it.
            case 2: {
                TEXT_IMAGES_PDF_SETTINGS.drawStroke(s, (ImageView) v, s.canvasBitmap, s.touchX, s.touchY, touchX, touchY);
                s.touchX = touchX;
                s.touchY = touchY;
                break;
            }
            // 1 is ACTION_UP; the saved point stays as is, since the next DOWN overwrites it.
            case 1: {
                TEXT_IMAGES_PDF_SETTINGS.drawStroke(s, (ImageView) v, s.canvasBitmap, s.touchX, s.touchY, touchX, touchY);
                break;
            }
        }
        // Returning true keeps the later events of the gesture coming to this listener.
        return true;
    }
}
