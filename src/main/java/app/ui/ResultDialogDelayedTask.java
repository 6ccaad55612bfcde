package app.ui;

import android.content.Context;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2_RANDOM;

/**
 * Runs once the quiz result has been shown for a while: opens the exercise list that fits the
 * user's role, MY_LIST2_RANDOM for a student (CHOOSE "STUDENT") and MY_LIST otherwise.
 */
public class ResultDialogDelayedTask implements Runnable {
    public final QuizActivity activity;

    public ResultDialogDelayedTask(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String role = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing");
        Intent intent = role.equals("STUDENT")
                ? new Intent(activity, MY_LIST2_RANDOM.class)
                : new Intent(activity, MY_LIST.class);
        activity.startActivity(intent);
    }
}
