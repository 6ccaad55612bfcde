/*
 * Saves a finished PDF topic. It marks the topic's row in the work table, adds a row for it in
 * quizzz, opens AI_CONTENT_CREATOR_PDF_TOPICS in place of the current screen and shows a
 * confirmation. It uses the open database and the timestamp field of the PDF_FINAL_GEN activity
 * directly.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_TOPICS;
import zw.co.gotronicsafrica.bursys.PDF_FINAL_GEN;

public class PdfSaveTask implements Runnable {

    public final PDF_FINAL_GEN activity;
    public final String topicName;
    public final String note;

    public PdfSaveTask(PDF_FINAL_GEN activity,
                       String topicName,
                       String note) {

        this.activity = activity;
        this.topicName = topicName;
        this.note = note;
    }

    @Override
    public void run() {

        SharedPreferences prefs =
                activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

        prefs.getString("SUB", "");
        prefs.getString("TOPIC_NUMBER", "");

        // ================= DATABASE =================

        activity.database.execSQL(
                "update work set exercise_number='pdf'where name=?",
                new Object[]{topicName}
        );

        // The eight values go in column order: topicName, an empty string, the host timestamp as
        // text, three '0' literals, 'nothing' and note, so quizzz must have exactly eight columns.
        // Bound parameters keep quotes in topicName or note from breaking the SQL.
        activity.database.execSQL(
                "INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing',?);",
                new Object[]{topicName, String.valueOf(activity.timestamp), note}
        );

        // ================= NAVIGATE =================

        Intent intent = new Intent(activity, AI_CONTENT_CREATOR_PDF_TOPICS.class);
        // Calling finish() after the launch removes PDF_FINAL_GEN from the back stack, so Back
        // from the new screen does not return here.
        activity.startActivity(intent);
        activity.finish();

        // ================= NOTIFY =================

        Toast.makeText(activity,
                "Successfully created",
                Toast.LENGTH_LONG).show();
    }
}
