/*
 * Draws freehand strokes with a finger on an ImageView of the settings screen, painting into its
 * drawingBitmap through drawStroke. The previous touch point is kept in the host's lastX and
 * lastY, so each move joins the new point to the old one.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS;

public class SettingsTouchListener4 implements View.OnTouchListener {

    public final MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS settings;

    public SettingsTouchListener4(MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS settings) {
        this.settings = settings;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        if (action == MotionEvent.ACTION_DOWN) {
            settings.lastX = x;
            settings.lastY = y;
            // A press draws a zero-length stroke, so a simple tap still leaves a mark.
            MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS.drawStroke(settings, (ImageView) v, settings.drawingBitmap, x, y, x, y);
        } else if (action == MotionEvent.ACTION_MOVE) {
            MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS.drawStroke(settings, (ImageView) v, settings.drawingBitmap, settings.lastX, settings.lastY, x, y);
            settings.lastX = x;
            settings.lastY = y;
        } else if (action == MotionEvent.ACTION_UP) {
            // Lifting the finger draws the final segment without updating lastX and lastY, since
            // the next press resets them anyway.
            MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS.drawStroke(settings, (ImageView) v, settings.drawingBitmap, settings.lastX, settings.lastY, x, y);
        }
        return true;
    }
}
