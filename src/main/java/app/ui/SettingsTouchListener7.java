/*
 * Touch listener that lets the user draw on an ImageView by turning each gesture into line
 * segments. The segments are drawn by the settings screen's static drawStroke into its
 * canvasBitmap. The previous point is kept in the settings object's lastX and lastY between
 * events, so each move draws from that point to the new one.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_SETTINGS;

public class SettingsTouchListener7 implements View.OnTouchListener {
    public final MULTIPLE_CHOICE_BY_4_SETTINGS settings;

    public SettingsTouchListener7(MULTIPLE_CHOICE_BY_4_SETTINGS settings) {
        this.settings = settings;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (action) {
            // A down event draws a zero-length segment at the touch point and starts the chain of
            // stored points.
            case MotionEvent.ACTION_DOWN:
                settings.lastX = x;
                settings.lastY = y;
                MULTIPLE_CHOICE_BY_4_SETTINGS.drawStroke(
                        settings,
                        (ImageView) view,
                        settings.canvasBitmap,
                        x, y, x, y
                );
                break;

            case MotionEvent.ACTION_MOVE:
                MULTIPLE_CHOICE_BY_4_SETTINGS.drawStroke(
                        settings,
                        (ImageView) view,
                        settings.canvasBitmap,
                        settings.lastX, settings.lastY, x, y
                );
                settings.lastX = x;
                settings.lastY = y;
                break;

            // Up draws the final segment without updating lastX and lastY; the next down resets
            // them.
            case MotionEvent.ACTION_UP:
                MULTIPLE_CHOICE_BY_4_SETTINGS.drawStroke(
                        settings,
                        (ImageView) view,
                        settings.canvasBitmap,
                        settings.lastX, settings.lastY, x, y
                );
                break;

            default:

                break;
        }

        // Returning true for every action, including ignored ones, keeps this view receiving the
        // rest of the gesture.
        return true;
    }
}
