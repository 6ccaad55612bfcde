/*
 * Sets up a drawing surface for a picture-writing exercise when the dialog button is clicked. It
 * enables submission and builds the text and stroke paints. It then copies the sheet4 template
 * into a new bitmap that backs drawingCanvas and is shown in drawingView.
 */
package app.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import zw.co.gotronicsafrica.bursys.GRADE1_PICTURE_WRITE_EXERCISE1;

public class ExerciseCanvasListener implements android.content.DialogInterface.OnClickListener {
    public final GRADE1_PICTURE_WRITE_EXERCISE1 exercise;
    public ExerciseCanvasListener(GRADE1_PICTURE_WRITE_EXERCISE1 exercise) {
      this.exercise = exercise;
     }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            exercise.submitButton.setEnabled(true);
            exercise.templateBitmap = BitmapFactory.decodeResource(exercise.getResources(), zw.co.gotronicsafrica.studsys66666.R.drawable.sheet4);
            exercise.strokePaint = new Paint();
            exercise.textPaint = new Paint();
            exercise.textPaint.setColor(Color.BLACK);
            exercise.strokePaint.setColor(Color.BLUE);
            exercise.textPaint.setTextSize(60);
            exercise.strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            exercise.strokePaint.setStrokeJoin(Paint.Join.ROUND);
            exercise.strokePaint.setStrokeCap(Paint.Cap.ROUND);
            exercise.strokePaint.setStrokeWidth(30);
            // getConfig can return null for some decoded images, so ARGB_8888 is the fallback
            // format.
            Bitmap.Config config = exercise.templateBitmap.getConfig() != null ? exercise.templateBitmap.getConfig() : Bitmap.Config.ARGB_8888;
            // A new bitmap is made because it is mutable, unlike a decoded resource by default,
            // and a Canvas can draw only onto a mutable bitmap.
            exercise.drawingBitmap = Bitmap.createBitmap(exercise.templateBitmap.getWidth(), exercise.templateBitmap.getHeight(), config);
            exercise.drawingCanvas = new Canvas(exercise.drawingBitmap);
            // Drawing the template at the origin first puts later strokes on top of the sheet
            // instead of on a blank bitmap.
            exercise.drawingCanvas.drawBitmap(exercise.templateBitmap, 0, 0, null);
            exercise.drawingView.setImageBitmap(exercise.drawingBitmap);
        }

}
