/*
 * Runnable that steps a picture-writing exercise forward: it does nothing once the screen is
 * finishing, shows the result dialog at four answers, and otherwise moves on to the next question.
 */
package app.ui;

import zw.co.gotronicsafrica.bursys.GRADE1_PICTURE_WRITE_EXERCISE1;

public class ExerciseStepRunnable implements Runnable {
    public final GRADE1_PICTURE_WRITE_EXERCISE1 exerciseScreen;

    public ExerciseStepRunnable(GRADE1_PICTURE_WRITE_EXERCISE1 exerciseScreen) {
        this.exerciseScreen = exerciseScreen;
    }

    @Override
    public void run() {
        if (exerciseScreen.isFinishing()) return;
        // Exact equality check: any other count, including one above 4, goes to nextQuestion.
        if (exerciseScreen.answeredCount == 4) {
            exerciseScreen.showResultDialog();
        } else {
            exerciseScreen.nextQuestion();
        }
    }
}
