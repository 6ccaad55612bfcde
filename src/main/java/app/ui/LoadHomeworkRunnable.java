package app.ui;

import android.widget.TextView;

import zw.co.gotronicsafrica.bursys.MY_RANDOM_2;
import zw.co.gotronicsafrica.studsys66666.R;

public class LoadHomeworkRunnable implements Runnable {

    public final MY_RANDOM_2 activity;

    public LoadHomeworkRunnable(MY_RANDOM_2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // homeworkId is static on MY_RANDOM_2 and is read after the load. It is then
        // shown after the loading prefix in the title.
        activity.resetViews();
        String value = String.valueOf(MY_RANDOM_2.homeworkId);

        TextView titleTextView = activity.findViewById(R.id.title);

        TextViewHelper.setConcatenatedText(
                "LOADING HOMEWORK.....",
                value,
                titleTextView
        );
    }
}
