/*
 * Shows a non-cancellable "Correction" dialog for the picture-writing exercise. It inflates a
 * layout and stores that layout's name view on the exercise as statusText. That view gets the
 * Poppins font and the answer word at the exercise's static randomIndex. Leaving the dialog is
 * handed to an ExerciseResetListener on its only button.
 */
package app.ui;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import zw.co.gotronicsafrica.bursys.GRADE1_PICTURE_WRITE_EXERCISE1;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Runnable that builds and shows the correction dialog, unless the exercise has been left: it
 * inflates a layout, applies a dedicated font and sets the correct word.
 */
public class CorrectionDialogRunnable implements Runnable {

    public final GRADE1_PICTURE_WRITE_EXERCISE1 exercise;

    public CorrectionDialogRunnable(GRADE1_PICTURE_WRITE_EXERCISE1 exercise) {
        this.exercise = exercise;
    }

    @Override
    public void run() {
        // Showing a dialog on an activity that is finishing raises a bad-token error, so the
        // dialog is skipped then.
        if (exercise.isFinishing()) return;
        int index = GRADE1_PICTURE_WRITE_EXERCISE1.randomIndex;
        LayoutInflater inflater = (LayoutInflater) exercise
                .getSystemService(exercise.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.correct_answer1_infant, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(exercise);
        ImageView fruitsimage = (ImageView) layout.findViewById(R.id.fruits);
        // The view is assigned to a field of the exercise, so later code in the exercise works on
        // this dialog's text view.
        exercise.statusText = (TextView) layout.findViewById(R.id.fruitname);

        Animation fadeInAnimation = AnimationUtils.loadAnimation(exercise, R.anim.alpha);
        Typeface textFont = Typeface.createFromAsset(exercise.getAssets(),
                "fonts/poppins.light.ttf");

        exercise.statusText.setTypeface(textFont);
        // answerWords must have an entry at randomIndex, or this line throws
        // ArrayIndexOutOfBoundsException.
        exercise.statusText.setText(exercise.answerWords[GRADE1_PICTURE_WRITE_EXERCISE1.randomIndex]);

        builder.setView(layout);
        // Back press and outside touches cannot close the dialog, so the positive button is the
        // only way out.
        builder.setCancelable(false);
        builder.setTitle("Correction");
        builder.setPositiveButton("Ok,Got it", new ExerciseResetListener(exercise));
        builder.show();
    }
}
