package zw.co.gotronicsafrica.bursys;

import android.app.ProgressDialog;

import app.ui.LoadingHomeworkRunnable;

/**
 * Homework list that loads under a progress dialog; the title then names the first homework found.
 */
public class MY_RANDOM_1 extends MY_RANDOM {

    /** Title of the first homework exercise loaded. */
    public static String homeworkTitle = "";

    @Override
    public void startLoading() {
        titleView.setText("LOADING HOMEWORK.....");
        handler.postDelayed(new LoadingHomeworkRunnable(this), 300);
    }

    /** Shows the progress dialog while the homework is read. */
    public void showProgress() {
        ProgressDialog progressDialog = ProgressDialog.show(this, "LOADING.....", "Please wait...", true, false);
        if (loadExercises() > 0) {
            homeworkTitle = items.get(0).title;
        }
        progressDialog.dismiss();
    }
}
