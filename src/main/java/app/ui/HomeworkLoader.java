/*
 * Loads homework into MY_RANDOM_3, then sets the title view to "LOADING HOMEWORK....." followed by
 * the static homeworkNumber.
 */
package app.ui;

import android.widget.TextView;

import zw.co.gotronicsafrica.bursys.MY_RANDOM_3;
import zw.co.gotronicsafrica.studsys66666.R;

public class HomeworkLoader implements Runnable {
    public final MY_RANDOM_3 activity;

    public HomeworkLoader(MY_RANDOM_3 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadHomework();
        // The number is read after loadHomework, so the title shows the value that call leaves.
        String str = String.valueOf(MY_RANDOM_3.homeworkNumber);
        TextViewHelper.setConcatenatedText("LOADING HOMEWORK.....", str, (TextView) activity.findViewById(R.id.title));
    }
}
