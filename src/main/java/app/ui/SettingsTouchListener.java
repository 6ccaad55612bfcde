/*
 * Draws freehand lines on the WRITE_WORDS_SETTINGS board bitmap from touches, with reserved and
 * spare holding the last touch point. Down stores the point and calls drawStroke with it as both
 * ends. Move draws from the stored point to the new one and then advances it. Up draws the final
 * segment without updating it.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.WRITE_WORDS_SETTINGS;

public class SettingsTouchListener implements View.OnTouchListener {
    public final WRITE_WORDS_SETTINGS settings;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Always true, since a view that returns false for ACTION_DOWN gets no later MOVE or UP
        // events for that gesture.
        boolean action = true;
        int xVal = (int)event.getX();
        int yVal = (int)event.getY();


        // 0 = down, 1 = up, 2 = move
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                settings.reserved = xVal;
                settings.spare = yVal;
                // v is cast to ImageView, so this listener must be attached to an ImageView.
                WRITE_WORDS_SETTINGS.drawStroke(settings, (ImageView) v, settings.boardBitmap, xVal, yVal, xVal, yVal);
                break;
            case MotionEvent.ACTION_UP:

                WRITE_WORDS_SETTINGS.drawStroke(settings, (ImageView) v, settings.boardBitmap, settings.reserved, settings.spare, xVal, yVal);
                break;
            case MotionEvent.ACTION_MOVE:
                WRITE_WORDS_SETTINGS.drawStroke(settings, (ImageView) v, settings.boardBitmap, settings.reserved, settings.spare, xVal, yVal);
                settings.reserved = xVal;
                settings.spare = yVal;
                break;


        }


        return action;
    }

    public SettingsTouchListener(WRITE_WORDS_SETTINGS settings) {
        this.settings = settings;
    }
}
