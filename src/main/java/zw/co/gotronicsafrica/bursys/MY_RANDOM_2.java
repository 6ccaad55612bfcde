package zw.co.gotronicsafrica.bursys;

import app.ui.LoadHomeworkRunnable;

/**
 * Homework list that empties its list before reading the homework again; the title shows how many
 * exercises were found.
 */
public class MY_RANDOM_2 extends MY_RANDOM {

    /** Number of homework exercises found by the last load. */
    public static int homeworkId = 0;

    @Override
    public void startLoading() {
        titleView.setText("LOADING HOMEWORK.....");
        handler.postDelayed(new LoadHomeworkRunnable(this), 300);
    }

    /** Clears the list, then reads the homework into it. */
    public void resetViews() {
        recyclerView.setAdapter(null);
        homeworkId = loadExercises();
    }
}
