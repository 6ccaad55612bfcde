/*
 * Draws finger strokes on the canvasBitmap of the MULTIPLE_CHOICE_BY_3_SETTINGS screen. Each down,
 * move and up event calls drawLine from the last point to the current one, and the settings
 * object's X and Y fields keep that last point between events.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_3_SETTINGS;

public class SettingsTouchListener3 implements View.OnTouchListener {
    public final MULTIPLE_CHOICE_BY_3_SETTINGS settings;

    public SettingsTouchListener3(MULTIPLE_CHOICE_BY_3_SETTINGS settingsActivity) {
        this.settings = settingsActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Not masked, so secondary-pointer down and up events match no case. Positions are cut to
        // whole pixels.
        int action = event.getAction();
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();
        switch (action) {
            // The casts below require that this listener is set only on an ImageView.
            case MotionEvent.ACTION_DOWN:
                this.settings.X = touchX;
                this.settings.Y = touchY;
                // Draws a zero-length stroke at the touch point, so a tap without movement still
                // reaches drawLine.
                MULTIPLE_CHOICE_BY_3_SETTINGS.drawLine(
                        this.settings,
                        (ImageView) view,
                        this.settings.canvasBitmap,
                        touchX,
                        touchY,
                        touchX,
                        touchY
                );
                break;

            case MotionEvent.ACTION_MOVE:
                // The segment is drawn from the stored point before the point is updated. Example:
                // stored 5,5 and touch 9,8 draw 5,5 to 9,8, and then 9,8 is stored.
                MULTIPLE_CHOICE_BY_3_SETTINGS.drawLine(
                        this.settings,
                        (ImageView) view,
                        this.settings.canvasBitmap,
                        this.settings.X,
                        this.settings.Y,
                        touchX,
                        touchY
                );
                // remember for the next move event
                this.settings.X = touchX;
                this.settings.Y = touchY;
                break;

            case MotionEvent.ACTION_UP:
                // The closing segment is drawn without updating X and Y; the next down resets
                // them.
                MULTIPLE_CHOICE_BY_3_SETTINGS.drawLine(
                        this.settings,
                        (ImageView) view,
                        this.settings.canvasBitmap,
                        this.settings.X,
                        this.settings.Y,
                        touchX,
                        touchY
                );
                break;

            // other actions ignored
        }
        // Returning true for every event keeps the move and up events coming after down.
        return true;
    }
}
