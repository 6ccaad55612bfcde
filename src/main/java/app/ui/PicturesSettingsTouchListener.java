/*
 * Lets the user draw with a finger on an ImageView. Every touch event becomes a call to drawStroke
 * on the settings screen's drawingBitmap, with that screen's lastTouchX and lastTouchY carrying
 * the previous point between events.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS;

public class PicturesSettingsTouchListener implements View.OnTouchListener {
    public final MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS settings;

    public PicturesSettingsTouchListener(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS settings) {
        this.settings = settings;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        // A press starts a new path. Resetting the stored point here means no segment joins the
        // previous gesture, and a zero-length stroke is drawn at the new point.
        if (action == MotionEvent.ACTION_DOWN) {
            settings.lastTouchX = x;
            settings.lastTouchY = y;

            MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.drawStroke(
                    settings,
                    (ImageView) v,
                    settings.drawingBitmap,
                    x,
                    y,
                    x,
                    y
            );
        }
        else if (action == MotionEvent.ACTION_UP) {
            // A lift draws the final segment but does not move the stored point; the next press
            // resets it anyway.
            MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.drawStroke(
                    settings,
                    (ImageView) v,
                    settings.drawingBitmap,
                    settings.lastTouchX,
                    settings.lastTouchY,
                    x,
                    y
            );
        }
        else if (action == MotionEvent.ACTION_MOVE) {
            MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.drawStroke(
                    settings,
                    (ImageView) v,
                    settings.drawingBitmap,
                    settings.lastTouchX,
                    settings.lastTouchY,
                    x,
                    y
            );

            settings.lastTouchX = x;
            settings.lastTouchY = y;
        }

        // Returning true keeps the later events of the gesture coming here.
        return true;
    }
}
