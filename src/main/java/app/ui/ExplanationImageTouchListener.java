/*
 * Draws freehand strokes on the explanation screen's drawing bitmap from touch events on an image
 * view. The previous point is kept in the activity's lastX and lastY fields. DOWN sets that point,
 * MOVE draws from it to the new point and moves it, and UP draws the last segment.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION;

public class ExplanationImageTouchListener implements View.OnTouchListener {


    public final    MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION explanation ;

    public ExplanationImageTouchListener(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION explanation){

        super();
        this.explanation = explanation;

    }

    @Override
    public boolean onTouch(View v0, MotionEvent event) {

        int x;
        int y ;
        int action = event.getAction();
        // Positions are relative to the touched view and cut to whole pixels, so 40.7 becomes 40.
        x =   (int) event.getX();
        y = (int) event.getY();
        switch (action){
            case MotionEvent.ACTION_DOWN:


                explanation.lastX = x;
                explanation.lastY = y;
                // Drawing from the point to itself marks a single dot when the finger lifts
                // without moving.
                MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.drawLine(explanation, (ImageView) v0, explanation.drawingBitmap, x,y,x,y);
                break;
            case MotionEvent.ACTION_MOVE:
                // lastX and lastY are updated only after the segment is drawn, so consecutive
                // segments join end to start.
                MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.drawLine(explanation, (ImageView) v0, explanation.drawingBitmap, explanation.lastX,explanation.lastY,x,y); explanation.lastX = x;explanation.lastY=y;
                break;
            case MotionEvent.ACTION_UP:
                // The final segment ends the stroke and the point is not advanced, since the next
                // DOWN resets it.
                MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.drawLine(explanation, (ImageView) v0, explanation.drawingBitmap, explanation.lastX,explanation.lastY,x,y);

                break;


        }
        // Returning true claims the gesture, so later MOVE and UP events keep arriving here.
        return true;
    }
}
