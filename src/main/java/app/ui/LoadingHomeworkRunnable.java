/*
 * When run, shows the activity's progress indicator and passes a loading label and the static
 * homeworkTitle to TextViewHelper for the title view.
 */
package app.ui;

import android.widget.TextView;

import zw.co.gotronicsafrica.bursys.MY_RANDOM_1;
import zw.co.gotronicsafrica.studsys66666.R;

public class LoadingHomeworkRunnable implements Runnable {

    private final MY_RANDOM_1 activity;

    public LoadingHomeworkRunnable(MY_RANDOM_1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.showProgress();
        String quizLabel = String.valueOf(MY_RANDOM_1.homeworkTitle);
        TextViewHelper.setConcatenatedText("LOADING HOMEWORK.....",
                quizLabel, (TextView) activity.findViewById(R.id.title));

    }
}
