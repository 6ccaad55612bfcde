/*
 * Draws freehand lines on the host's drawingBitmap as the user touches the ImageView. The host's
 * lastX and lastY fields remember the previous point between events. The host's static drawStroke
 * does the drawing.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS;

public class SettingsTouchListener5 implements View.OnTouchListener {
    public final MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS settings;
    public SettingsTouchListener5(MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS settings) {
        this.settings = settings;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        // DOWN stores the point and draws a dot. MOVE joins the last point to the new one, then
        // stores the new one. UP draws the final segment. For example, DOWN at (5,5) then MOVE to
        // (8,9) draws 5,5→8,9 and stores 8,9.
        switch (action) {
            case android.view.MotionEvent.ACTION_DOWN:
                settings.lastX = x;
                settings.lastY = y;
                MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS.drawStroke(settings,(ImageView) v, settings.drawingBitmap, x, y, x, y);
                break;
            case android.view.MotionEvent.ACTION_MOVE:
                MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS.drawStroke(settings,(ImageView) v, settings.drawingBitmap, settings.lastX, settings.lastY, x, y);
                settings.lastX = x;
                settings.lastY = y;
                break;
            case android.view.MotionEvent.ACTION_UP:
                MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS.drawStroke(settings,(ImageView) v, settings.drawingBitmap, settings.lastX, settings.lastY, x, y);
                break;
        }
        // Consuming every event keeps MOVE and UP coming to this listener.
        return true;
    }
}
