/*
 * Turns finger drags on an ImageView into freehand strokes on settings.drawingBitmap, drawing each
 * segment through MULTIPLE_CHOICE_BY_1_SETTINGS.drawLine. The last touch point lives in
 * settings.reserved (x) and settings.reservedIndex (y), so it is shared with the settings object
 * rather than held here.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_1_SETTINGS;

public class ChoiceImageDragListener implements View.OnTouchListener {
    public final MULTIPLE_CHOICE_BY_1_SETTINGS settings;

    public ChoiceImageDragListener(MULTIPLE_CHOICE_BY_1_SETTINGS settings) {
        this.settings = settings;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Down starts a stroke with a zero-length segment. Each move draws from the stored point
        // to the new one and then moves the stored point, so segments join up: down at (10,20)
        // then a move to (15,25) draws (10,20)-(15,25) and stores (15,25). Up draws the last
        // segment without storing it.
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                settings.reserved = x;
                settings.reservedIndex = y;
                // v must be an ImageView or the cast throws.
                MULTIPLE_CHOICE_BY_1_SETTINGS.drawLine(settings, (ImageView) v, settings.drawingBitmap, x, y, x, y);
                break;
            }
            case MotionEvent.ACTION_UP: {
                MULTIPLE_CHOICE_BY_1_SETTINGS.drawLine(settings, (ImageView) v, settings.drawingBitmap, settings.reserved, settings.reservedIndex, x, y);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                MULTIPLE_CHOICE_BY_1_SETTINGS.drawLine(settings, (ImageView) v, settings.drawingBitmap, settings.reserved, settings.reservedIndex, x, y);
                settings.reserved = x;
                settings.reservedIndex = y;
                break;
            }
        }
        // Returning true consumes the down event, which keeps the move and up events of the same
        // gesture coming to this listener.
        return true;
    }
}
