/*
 * Freehand drawing on an ImageView: each touch event draws a line segment into the settings'
 * drawingBitmap through drawLine. The last point is kept in settings.reserved (x) and
 * settings.reservedIndex (y) between events, and the touched view must be an ImageView for the
 * casts to succeed.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_1_SETTINGS;

public class DrawTouchListener2 implements View.OnTouchListener
{
    public final MULTIPLE_CHOICE_BY_1_SETTINGS settings;

    public DrawTouchListener2(MULTIPLE_CHOICE_BY_1_SETTINGS settings)
    {
        this.settings = settings;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        final int action = event.getAction();
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
                settings.reserved = x;
                settings.reservedIndex = y;
                // A press draws a segment from the point to itself, which starts the stroke at
                // that spot.
                MULTIPLE_CHOICE_BY_1_SETTINGS.drawLine(settings, (ImageView) v, settings.drawingBitmap, x, y, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // The segment runs from the previous stored point to the current one, e.g. (10,20)
                // to (15,22); the current point then becomes the next start.
                MULTIPLE_CHOICE_BY_1_SETTINGS.drawLine(settings, (ImageView) v, settings.drawingBitmap, settings.reserved,settings.reservedIndex, x, y);
                settings.reserved = x;
                settings.reservedIndex = y;
                break;
            case MotionEvent.ACTION_UP:
                // The release draws the last segment but leaves the stored point as it is; the
                // next press overwrites it anyway.
                MULTIPLE_CHOICE_BY_1_SETTINGS.drawLine( settings,(ImageView) v, settings.drawingBitmap, settings.reserved, settings.reservedIndex, x, y);
                break;
        }
        // Returning true consumes the press, which Android requires for the later move and up
        // events to reach this listener.
        return true;
    }
}
