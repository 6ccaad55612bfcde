package zw.co.gotronicsafrica.bursys;

import app.ui.HomeworkLoader;

/**
 * Homework list that reads the homework at once after its loading title; the title shows how many
 * exercises were found.
 */
public class MY_RANDOM_3 extends MY_RANDOM {

    /** Number of homework exercises found by the last load. */
    public static int homeworkNumber = 0;

    @Override
    public void startLoading() {
        titleView.setText("LOADING HOMEWORK.....");
        handler.postDelayed(new HomeworkLoader(this), 300);
    }

    @Override
    public void loadHomework() {
        homeworkNumber = loadExercises();
    }
}
