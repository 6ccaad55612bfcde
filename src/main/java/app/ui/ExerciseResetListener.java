/*
 * Dialog button listener that clears the exercise's answer field and either shows the results or
 * moves to the next question, depending on how many have been answered.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.GRADE1_PICTURE_WRITE_EXERCISE1;

public class ExerciseResetListener implements DialogInterface.OnClickListener {

    public final GRADE1_PICTURE_WRITE_EXERCISE1 exercise;

    public ExerciseResetListener(GRADE1_PICTURE_WRITE_EXERCISE1 exercise) {

        this.exercise = exercise;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the dialog before the exercise shows either the result dialog or the next
        // question.
        dialog.cancel();

        // The answer field is cleared in both branches, so no earlier answer carries into the next
        // question.
        exercise.answerEdit.setText(null);

        // The count must equal exactly 4 to show results; a count of 3 moves on to the next
        // question, and any value other than 4 does too.
        if (exercise.answeredCount == 4) exercise.showResultDialog();
        else exercise.nextQuestion();
    }
}
