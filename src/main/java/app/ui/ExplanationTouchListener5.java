/*
 * Lets the user draw freehand on the activity's drawingBitmap by turning touch events into line
 * segments. The last touch point is kept on the activity in spareIntA and spareIntB, so the
 * segments join into one stroke across events. The drawing itself is done by the activity's static
 * drawScaledLine, which receives the view and both end points.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION;

public class ExplanationTouchListener5 implements View.OnTouchListener {

   public final MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION activity;

   public ExplanationTouchListener5(MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION activity) {
      this.activity = activity;
   }

   @SuppressLint("ClickableViewAccessibility")
   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // getAction is compared without masking, so pointer events from a second finger and
      // ACTION_CANCEL match no case and draw nothing.
      int action = event.getAction();
      int x = (int) event.getX();
      int y = (int) event.getY();

      switch (action) {
         // A press saves the start point, then draws a zero-length segment from (x,y) to (x,y), so
         // a single tap still leaves a mark.
         case MotionEvent.ACTION_DOWN:
            activity.spareIntA = x;
            activity.spareIntB = y;
            MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION
                    .drawScaledLine(activity, (ImageView) view,
                            activity.drawingBitmap, x, y, x, y);
            break;

         // Each move draws from the saved point to the current one and then saves the current
         // point. Moving from (10,10) to (14,12) draws that segment, and the next move starts at
         // (14,12).
         case MotionEvent.ACTION_MOVE:
            MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION
                    .drawScaledLine(activity, (ImageView) view,
                            activity.drawingBitmap, activity.spareIntA,
                            activity.spareIntB, x, y);
            activity.spareIntA = x;
            activity.spareIntB = y;
            break;
         // Release draws the last segment and leaves the saved point as it is; the next
         // ACTION_DOWN overwrites it.
         case MotionEvent.ACTION_UP:
            MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION
                    .drawScaledLine(activity, (ImageView) view,
                            activity.drawingBitmap, activity.spareIntA,
                            activity.spareIntB, x, y);
            break;
      }

      // Returning true for every event claims the gesture, which is what keeps ACTION_MOVE and
      // ACTION_UP arriving at this view.
      return true;
   }
}
