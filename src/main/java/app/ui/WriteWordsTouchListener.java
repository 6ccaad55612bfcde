package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.WRITE_WORDS_SETTINGS;

/**
 * Draws freehand strokes onto boardBitmap. The reserved and spare fields carry the previous touch
 * point from one event to the next.
 */
public class WriteWordsTouchListener implements View.OnTouchListener {

    public final WRITE_WORDS_SETTINGS settingsActivity;

    public WriteWordsTouchListener(WRITE_WORDS_SETTINGS activity) {

        this.settingsActivity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();

        int currentX = (int) motionEvent.getX();
        int currentY = (int) motionEvent.getY();

        switch (action) {
            // Finger just touched the screen. Start drawing a line from the current
            // coordinates to the same point.
            case MotionEvent.ACTION_DOWN:
                settingsActivity.reserved = currentX;
                settingsActivity.spare = currentY;
                WRITE_WORDS_SETTINGS.drawStroke(settingsActivity, (ImageView) view, settingsActivity.boardBitmap, settingsActivity.reserved, settingsActivity.spare, currentX, currentY);
                break;

            // Finger touched the screen and is still pressed. Redraw the line to the new
            // coordinates.
            case MotionEvent.ACTION_MOVE:
                WRITE_WORDS_SETTINGS.drawStroke(settingsActivity, (ImageView) view, settingsActivity.boardBitmap, settingsActivity.reserved, settingsActivity.spare, currentX, currentY);

                // The point is updated after drawing, so each move draws from the last point to
                // the new one.
                settingsActivity.reserved = currentX;
                settingsActivity.spare = currentY;
                break;

            // Finger lifted. Draw the final line of the current stroke.
            case MotionEvent.ACTION_UP:
                WRITE_WORDS_SETTINGS.drawStroke(settingsActivity, (ImageView) view, settingsActivity.boardBitmap, settingsActivity.reserved, settingsActivity.spare, currentX, currentY);
                break;
        }

        // Returning true consumes the gesture. Returning false on ACTION_DOWN would stop MOVE and
        // UP events from arriving.
        return true;
    }

}
