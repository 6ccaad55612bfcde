/*
 * Turns touch events on an ImageView into line segments drawn onto the explanation screen's
 * canvasBitmap through its static drawScaledLine. The previous point is kept on the explanation
 * object in lastX and lastY, so state carries from one event to the next. A stroke must start with
 * ACTION_DOWN to reset that point; otherwise the first segment would start from where the last
 * stroke ended.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION;

/**
 * Freehand drawing: each touch event draws a segment on canvasBitmap from the previous point.
 */
public class ExplanationTouchListenerTwo implements View.OnTouchListener {

   public final MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION explanation;

   public ExplanationTouchListenerTwo(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION explanation) {
      this.explanation = explanation;
   }

   @SuppressLint("ClickableViewAccessibility")
   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // The raw action is compared with no mask, so multi-touch pointer actions and ACTION_CANCEL
      // fall outside every case.
      int action = event.getAction();
      int x = (int) event.getX();
      int y = (int) event.getY();

      switch (action) {
         case MotionEvent.ACTION_DOWN:
            // The start point is stored before drawing; the segment from (x,y) to itself marks a
            // dot even for a tap with no movement.
            explanation.lastX = x;
            explanation.lastY = y;
            MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.drawScaledLine(
                    explanation,
                    (ImageView) view,
                    explanation.canvasBitmap,
                    x, y, x, y);
            break;

         // Draws from the stored point to the new one, then advances the stored point. Points
         // (5,5) then (9,8) give a segment from (5,5) to (9,8), and (9,8) becomes the next start.
         case MotionEvent.ACTION_MOVE:
            MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.drawScaledLine(
                    explanation,
                    (ImageView) view,
                    explanation.canvasBitmap,
                    explanation.lastX,
                    explanation.lastY, x, y);
            explanation.lastX = x;
            explanation.lastY = y;
            break;
         // The closing segment runs to the lift-off point; lastX and lastY are not updated because
         // the next press resets them.
         case MotionEvent.ACTION_UP:
            MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.drawScaledLine(
                    explanation,
                    (ImageView) view,
                    explanation.canvasBitmap,
                    explanation.lastX,
                    explanation.lastY,
                    x,
                    y);
            break;
      }

      // Consuming every event keeps the gesture's later events coming to this listener.
      return true;
   }
}
