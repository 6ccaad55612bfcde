/*
 * Runnable that loads the homework through MY_RANDOM and then sets the title view's loading text.
 */
package app.ui;

import android.widget.TextView;

import zw.co.gotronicsafrica.bursys.MY_RANDOM;
import zw.co.gotronicsafrica.studsys66666.R;

public class HomeworkLoader2 implements Runnable {
    public final MY_RANDOM activity;

    public HomeworkLoader2(MY_RANDOM activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This is read before loadHomework runs, so the title shows the progress value from before
        // this load.
        String variableName = String.valueOf(MY_RANDOM.loadingProgress);

        activity.loadHomework();

        TextView textView = (TextView) activity.findViewById(R.id.title);
        TextViewHelper.setConcatenatedText("LOADING TODAY HOMEWORK.....", variableName, textView);
    }
}
