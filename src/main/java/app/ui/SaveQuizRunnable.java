/*
 * Records a created quiz, then moves on. It reads the subject from preferences and inserts one row
 * into work and one into quizzz, both keyed by id and stamped with the activity's timestamp. It
 * then opens AI_CONTENT_CREATOR_PDF_TOPICS and finishes the calling activity.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_TOPICS;
import zw.co.gotronicsafrica.bursys.PDF_FINAL;

public class SaveQuizRunnable implements Runnable {
    public final PDF_FINAL activity;
    public final String id;
    public final String topic;

    public SaveQuizRunnable(PDF_FINAL activity, String id, String topic) {
        this.activity = activity;
        this.id = id;
        this.topic = topic;
    }

    @Override
    public void run() {
        SharedPreferences sh = activity.getSharedPreferences("MyApp_Settings00xbn",
                Context.MODE_PRIVATE);
        // A missing SUB preference stores an empty subject.
        String subje = sh.getString("SUB", "");
        // Both inserts list values by position, so the value order must match each table's column
        // order.
        activity.database.execSQL("INSERT INTO work VALUES(?,'STUDSYS','pdf',?,?);",
                new Object[]{id, String.valueOf(activity.timestamp), subje});
        activity.database.execSQL("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing',?);",
                new Object[]{id, String.valueOf(activity.timestamp), topic});
        Intent intent;
        intent = new Intent(activity, AI_CONTENT_CREATOR_PDF_TOPICS.class);
        activity.startActivity(intent);
        // Finishing after starting the next screen removes this activity, so going back skips it.
        activity.finish();
        Toast.makeText(activity, "Successfully created", Toast.LENGTH_LONG)
                .show();
    }
}
