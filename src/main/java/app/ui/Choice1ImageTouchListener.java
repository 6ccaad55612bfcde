/*
 * Turns finger strokes on an image view into freehand lines on the activity's drawing bitmap. The
 * previous touch point lives in the activity's reserved (x) and reservedIndex (y) fields. Each
 * event draws a segment from that point to the current one and then advances it.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_1_SETTINGS;

public class Choice1ImageTouchListener implements View.OnTouchListener {


    public final    MULTIPLE_CHOICE_BY_1_SETTINGS settings ;

    public Choice1ImageTouchListener(MULTIPLE_CHOICE_BY_1_SETTINGS settings){

        super();
        this.settings = settings;

    }

        @Override
        public boolean onTouch(View v0, MotionEvent event) {

            int action = event.getAction();
            // Coordinates are view-relative floats truncated to whole pixels, so 12.9 becomes 12.
            int x = (int) event.getX();
            int y = (int) event.getY();
            switch(action){
                case MotionEvent.ACTION_DOWN:



                    // A zero-length segment at the down point leaves a mark even for a tap with no
                    // movement.
                    settings.reserved= x;settings.reservedIndex=y;
                    MULTIPLE_CHOICE_BY_1_SETTINGS.drawLine(settings, (ImageView) v0, settings.drawingBitmap, x, y, x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The stored point must be updated after drawing; otherwise every move would
                    // draw from the first touch point and fan out lines.
                    MULTIPLE_CHOICE_BY_1_SETTINGS.drawLine(settings, (ImageView) v0, settings.drawingBitmap, settings.reserved, settings.reservedIndex, x, y); settings.reserved= x;settings.reservedIndex=y;
                    break;
                case MotionEvent.ACTION_UP:
                    // The last segment is drawn but the point is not advanced, because the next
                    // ACTION_DOWN overwrites it anyway.
                    MULTIPLE_CHOICE_BY_1_SETTINGS.drawLine(settings, (ImageView) v0, settings.drawingBitmap, settings.reserved, settings.reservedIndex, x, y);

                    break;


            }
            // Returning true consumes the event, which keeps MOVE and UP events for this gesture
            // coming to this view.
            return true;
        }
    }
