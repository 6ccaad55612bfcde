package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.PDF_AUTO_PREPOSITIONS;

/**
 * Opens the exercise picked from the prepositions screen's list of work rows. The row's exercise
 * code picks the screen; its title (stored as TOPIC_NAME and SUBJECT), teacher and code are
 * committed first so that screen can read them. An unknown code opens nothing.
 */
public class TopicClickListener3 implements DialogInterface.OnClickListener {
    public final PDF_AUTO_PREPOSITIONS activity;
    public final String[] exeCodes;
    public final String[] teachers;

    public TopicClickListener3(PDF_AUTO_PREPOSITIONS activity, String[] exeCodes, String[] teachers) {
        this.activity = activity;
        this.exeCodes = exeCodes;
        this.teachers = teachers;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The codes open the same screens as on the PDF_AUTO2 list, but "pdf" reopens this screen
        // for the picked title.
        String code = exeCodes[which];
        Class<?> screen = code.equals("pdf") ? PDF_AUTO_PREPOSITIONS.class : ActivityLauncher.screenFor(code);
        if (screen == null) {
            return;
        }
        SharedPreferences.Editor e = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        e.putString("TOPIC_NAME", activity.choices[which]);
        e.putString("SUBJECT", activity.choices[which]);
        e.putString("TEACHER", teachers[which]);
        e.putString("EXE", code);
        e.commit();
        activity.startActivity(new Intent(activity, screen));
    }
}
