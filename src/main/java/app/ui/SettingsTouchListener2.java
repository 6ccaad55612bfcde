/*
 * Draws with a finger on an ImageView by sending each touch to
 * MULTIPLE_CHOICE_BY_2_SETTINGS.drawLine on that screen's canvasBitmap. The screen's lastTouchX
 * and lastTouchY are shared state that links one event to the next, so a stroke relies on events
 * arriving as a down, then moves, then an up.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_SETTINGS;

public class SettingsTouchListener2 implements View.OnTouchListener {
    public final MULTIPLE_CHOICE_BY_2_SETTINGS settings;

    public SettingsTouchListener2(MULTIPLE_CHOICE_BY_2_SETTINGS settings) {
        this.settings = settings;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        if (action == MotionEvent.ACTION_DOWN) {
            // Resetting the stored point on a press keeps a new stroke from joining the previous
            // one, and drawing from and to the same point marks the start.
            settings.lastTouchX = x;
            settings.lastTouchY = y;

            MULTIPLE_CHOICE_BY_2_SETTINGS.drawLine(
                    settings,
                    (ImageView) v,
                    settings.canvasBitmap,
                    x,
                    y,
                    x,
                    y
            );
        }
        else if (action == MotionEvent.ACTION_UP) {
            MULTIPLE_CHOICE_BY_2_SETTINGS.drawLine(
                    settings,
                    (ImageView) v,
                    settings.canvasBitmap,
                    settings.lastTouchX,
                    settings.lastTouchY,
                    x,
                    y
            );
        }
        else if (action == MotionEvent.ACTION_MOVE) {
            MULTIPLE_CHOICE_BY_2_SETTINGS.drawLine(
                    settings,
                    (ImageView) v,
                    settings.canvasBitmap,
                    settings.lastTouchX,
                    settings.lastTouchY,
                    x,
                    y
            );

            // The point is updated only after drawing, so each segment runs from the old point to
            // the new one; for example, a down at 5,5 and then a move to 8,9 draws a line from 5,5
            // to 8,9.
            settings.lastTouchX = x;
            settings.lastTouchY = y;
        }

        return true;
    }
}
