package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22;
import zw.co.gotronicsafrica.bursys.MULTIPLE_2_PICTURES;
import zw.co.gotronicsafrica.bursys.MULTIPLE_33;
import zw.co.gotronicsafrica.bursys.MULTIPLE_3_PICTURES;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44_Equations;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44_RANDOM;
import zw.co.gotronicsafrica.bursys.MULTIPLE_OPEN;
import zw.co.gotronicsafrica.bursys.NOTES;
import zw.co.gotronicsafrica.bursys.PDF_AUTO_PREPOSITIONS;
import zw.co.gotronicsafrica.bursys.PDF_VIEW3;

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
        Class<?> screen;
        switch (exeCodes[which]) {
            case "1": screen = MULTIPLE_11.class; break;
            case "2": screen = MULTIPLE_22.class; break;
            case "3": screen = MULTIPLE_33.class; break;
            case "4": screen = MULTIPLE_44.class; break;
            case "pdf2": screen = PDF_VIEW3.class; break;
            // "pdf" reopens this screen for the picked title.
            case "pdf": screen = PDF_AUTO_PREPOSITIONS.class; break;
            case "46": screen = NOTES.class; break;
            case "45": screen = MULTIPLE_OPEN.class; break;
            case "44": screen = MULTIPLE_2_PICTURES.class; break;
            case "43": screen = MULTIPLE_3_PICTURES.class; break;
            case "mathview": screen = MULTIPLE_44_Equations.class; break;
            case "random": screen = MULTIPLE_44_RANDOM.class; break;
            default: return;
        }
        SharedPreferences.Editor e = activity.getSharedPreferences("MyApp_Settings00xbn", 0).edit();
        e.putString("TOPIC_NAME", activity.choices[which]);
        e.putString("SUBJECT", activity.choices[which]);
        e.putString("TEACHER", teachers[which]);
        e.putString("EXE", exeCodes[which]);
        e.commit();
        activity.startActivity(new Intent(activity, screen));
    }
}
