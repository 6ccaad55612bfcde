/*
 * When run, ends the QuizActivity held since construction; each further run calls finish again.
 */
package app.ui;

// Finishes the given activity
public class FinishRunnable implements Runnable {

    private final QuizActivity activity;

    public FinishRunnable(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
