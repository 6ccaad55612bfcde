package zw.co.gotronicsafrica.bursys;

import android.os.Handler;

import app.ui.HomeworkLoader2;

/**
 * Today's homework: the random exercises list, opened by the homework and puzzle choices of a
 * student. The title counts the loading up to 100 before the homework is read and one exercise is
 * opened.
 */
public class MY_RANDOM extends MY_LIST2_RANDOM {

    /** How far the loading has counted, 0 to 100. */
    public static int loadingProgress = 0;
    public Handler handler = new Handler();

    @Override
    public void startLoading() {
        loadingProgress = 0;
        titleView.setText("LOADING TODAY HOMEWORK.....");
        handler.postDelayed(new HomeworkLoader2(this), 300);
    }

    /** One loading step: counts on and comes back, and at 100 reads the homework. */
    public void loadHomework() {
        if (loadingProgress < 100) {
            loadingProgress += 20;
            handler.postDelayed(new HomeworkLoader2(this), 300);
        } else {
            loadExercises();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
