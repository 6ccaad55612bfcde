/*
 * Runnable that opens a list screen from an explanation screen, choosing MY_LIST2_RANDOM when the
 * CHOOSE setting is exactly STUDENT and MY_LIST otherwise, including when the setting is unset.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_3_EXPLANATION;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2_RANDOM;

public class LaunchListActivityTask implements Runnable {
    public final MULTIPLE_CHOICE_BY_3_EXPLANATION explanation;

    public LaunchListActivityTask(MULTIPLE_CHOICE_BY_3_EXPLANATION explanation) {
        this.explanation = explanation;
    }

    @Override
    public void run() {
        Intent intent10 = null;
        SharedPreferences preferences10 = explanation.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String title10 = preferences10.getString("CHOOSE", "nothing");
        if (title10.equals("STUDENT")) {
            intent10 = new Intent(explanation, MY_LIST2_RANDOM.class);
        } else {
            intent10 = new Intent(explanation, MY_LIST.class);
        }
        // The explanation screen is left running underneath; it is not finished here.
        explanation.startActivity(intent10);
    }
}
