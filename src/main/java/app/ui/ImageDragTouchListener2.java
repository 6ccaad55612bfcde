/*
 * Lets a finger draw on the WRITE_WORDS_SETTINGS board. Each touch event draws a line segment onto
 * boardBitmap through drawStroke. The fields reserved and spare carry the last touched point from
 * one event to the next.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.WRITE_WORDS_SETTINGS;

public class ImageDragTouchListener2 implements View.OnTouchListener {
    public final WRITE_WORDS_SETTINGS settings;

    public ImageDragTouchListener2(final WRITE_WORDS_SETTINGS settings) {
        this.settings = settings;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        final int action = event.getAction();
        final int n = (int)event.getX();
        final int n2 = (int)event.getY();
        // Action 0 (down) draws a zero-length segment at the touch point and stores that point as
        // the start of the stroke.
        if (action == 0) {
            this.settings.reserved = n;
            this.settings.spare = n2;
            WRITE_WORDS_SETTINGS.drawStroke(this.settings, (ImageView)v, this.settings.boardBitmap, n, n2, n, n2);
        }
        else if (action != 1) {
            // Action 2 (move) joins the last point to the current one, then stores the current
            // one. Other actions draw nothing.
            if (action == 2) {
                WRITE_WORDS_SETTINGS.drawStroke(this.settings, (ImageView)v, this.settings.boardBitmap, this.settings.reserved, this.settings.spare, n, n2);
                this.settings.reserved = n;
                this.settings.spare = n2;
            }
        }
        else {
            // Action 1 (up) draws the final segment to the lift point without storing it.
            WRITE_WORDS_SETTINGS.drawStroke(this.settings, (ImageView)v, this.settings.boardBitmap, this.settings.reserved, this.settings.spare, n, n2);
        }
        // Returning true consumes the down event, so the move and up events of the gesture keep
        // coming here.
        return true;
    }
}
