package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.widget.Toast;

import java.util.ArrayList;

import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;

/**
 * Handles a subject pick: stores it as SUBJECT and SUBJECT2, then offers the topics saved for that
 * subject (the work rows whose database_code is the subject); a topic pick goes to
 * TopicSelectListener.
 */
public class SubjectChooserClickListener implements DialogInterface.OnClickListener {
    public final MY_LIST2_TEACHERS activity;
    public final String[] subjects;

    public SubjectChooserClickListener(MY_LIST2_TEACHERS activity, String[] subjects) {
        this.activity = activity;
        this.subjects = subjects;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String subject = subjects[which];
        SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        editor.putString("SUBJECT", subject);
        editor.putString("SUBJECT2", subject);
        editor.commit();

        Cursor cursor = activity.database.rawQuery("SELECT * FROM work where database_code=?", new String[]{subject});
        try {
            if (cursor.getCount() == 0) {
                Toast.makeText(activity, "No Subject found", Toast.LENGTH_LONG).show();
                return;
            }
            ArrayList<String> topics = new ArrayList<String>();
            while (cursor.moveToNext()) {
                topics.add(cursor.getString(0));
            }
            String[] topicNames = topics.toArray(new String[0]);
            new AlertDialog.Builder(activity)
                    .setTitle("SELECT " + subject + " TOPIC")
                    .setSingleChoiceItems(topicNames, 100, new TopicSelectListener(activity, topicNames))
                    .setNeutralButton("CANCEL", null)
                    .show();
        } finally {
            cursor.close();
        }
    }
}
