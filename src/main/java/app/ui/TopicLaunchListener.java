/*
 * Handles a choice from a list of lessons. The chosen index selects a code from exeCodes; if the
 * code matches a branch, the lesson title, teacher and code are saved to shared preferences and
 * the activity tied to that code is started. The same index is used on exeCodes, teachers and the
 * activity's lessonTitles, so all three must line up and hold at least which + 1 entries. A code
 * with no matching branch does nothing: no preferences are written and no screen opens.
 */
package app.ui;

import android.content.Context;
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_GOOGLE_IMAGES_EDIT;
import zw.co.gotronicsafrica.bursys.PDF_VIEW3;

/**
 * Keeps the host activity and two arrays; lessonTitles is read from the activity each time a
 * choice is made.
 */
public class TopicLaunchListener implements DialogInterface.OnClickListener {

    public final PDF_AUTO_GOOGLE_IMAGES_EDIT activity;
    /**
     * The launch code for each list position, matched against fixed strings as an exact,
     * case-sensitive whole-string comparison.
     */
    public final String[] exeCodes;
    /**
     * The teacher name for each list position, saved under the TEACHER key.
     */
    public final String[] teachers;

    public TopicLaunchListener(PDF_AUTO_GOOGLE_IMAGES_EDIT activity, String[] exeCodes, String[] teachers) {
        this.activity = activity;
        this.exeCodes = exeCodes;
        this.teachers = teachers;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every branch writes to this single preferences file, opened in MODE_PRIVATE so that only
        // this app can read it.
        String prefsName = "MyApp_Settings00xbn";

        // Codes are tested in a fixed order with equals, so a null code throws
        // NullPointerException, and "4" does not match "44" or "45".
        if (exeCodes[which].equals("2")) {
            SharedPreferences.Editor ed = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            // TOPIC_NAME and SUBJECT both receive the lesson title; no separate subject value is
            // saved.
            ed.putString("TOPIC_NAME", activity.lessonTitles[which]);
            ed.putString("SUBJECT", activity.lessonTitles[which]);
            ed.putString("TEACHER", teachers[which]);
            ed.putString("EXE", exeCodes[which]);
            // commit writes synchronously, so the four values are saved before startActivity runs,
            // whereas apply would write them in the background.
            ed.commit();
            // Code "2" starts MULTIPLE_22; for example, which = 0 with exeCodes[0] = "2" saves EXE
            // = "2" along with the title and teacher at index 0.
            Intent g = new Intent(activity, MULTIPLE_22.class);
            activity.startActivity(g);

        } else if (exeCodes[which].equals("3")) {
            // Code "3" saves the same four values and then starts MULTIPLE_33.
            SharedPreferences.Editor ed = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            ed.putString("TOPIC_NAME", activity.lessonTitles[which]);
            ed.putString("SUBJECT", activity.lessonTitles[which]);
            ed.putString("TEACHER", teachers[which]);
            ed.putString("EXE", exeCodes[which]);
            ed.commit();
            Intent g = new Intent(activity, MULTIPLE_33.class);
            activity.startActivity(g);

        } else if (exeCodes[which].equals("4")) {
            // Code "4" saves the same values and starts MULTIPLE_44; it is a different code from
            // "44".
            SharedPreferences.Editor ed = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            ed.putString("TOPIC_NAME", activity.lessonTitles[which]);
            ed.putString("SUBJECT", activity.lessonTitles[which]);
            ed.putString("TEACHER", teachers[which]);
            ed.putString("EXE", exeCodes[which]);
            ed.commit();
            Intent g = new Intent(activity, MULTIPLE_44.class);
            activity.startActivity(g);

        } else if (exeCodes[which].equals("1")) {
            // Code "1" saves the same values and starts MULTIPLE_11.
            SharedPreferences.Editor ed = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            ed.putString("TOPIC_NAME", activity.lessonTitles[which]);
            ed.putString("SUBJECT", activity.lessonTitles[which]);
            ed.putString("TEACHER", teachers[which]);
            ed.putString("EXE", exeCodes[which]);
            ed.commit();
            Intent g = new Intent(activity, MULTIPLE_11.class);
            activity.startActivity(g);

        } else if (exeCodes[which].equals("pdf2")) {
            // Code "pdf2" saves the same values and starts PDF_VIEW3; it does not match "pdf",
            // because the whole string must be equal.
            SharedPreferences.Editor ed = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            ed.putString("TOPIC_NAME", activity.lessonTitles[which]);
            ed.putString("SUBJECT", activity.lessonTitles[which]);
            ed.putString("TEACHER", teachers[which]);
            ed.putString("EXE", exeCodes[which]);
            ed.commit();
            Intent g = new Intent(activity, PDF_VIEW3.class);
            activity.startActivity(g);

        } else if (exeCodes[which].equals("pdf")) {
            // Code "pdf" saves the same values and starts this same activity class,
            // PDF_AUTO_GOOGLE_IMAGES_EDIT, again.
            SharedPreferences.Editor ed = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            ed.putString("TOPIC_NAME", activity.lessonTitles[which]);
            ed.putString("SUBJECT", activity.lessonTitles[which]);
            ed.putString("TEACHER", teachers[which]);
            ed.putString("EXE", exeCodes[which]);
            ed.commit();
            Intent g = new Intent(activity, PDF_AUTO_GOOGLE_IMAGES_EDIT.class);
            activity.startActivity(g);

        } else if (exeCodes[which].equals("46")) {
            // Code "46" saves the same values and starts NOTES.
            SharedPreferences.Editor ed = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            ed.putString("TOPIC_NAME", activity.lessonTitles[which]);
            ed.putString("SUBJECT", activity.lessonTitles[which]);
            ed.putString("TEACHER", teachers[which]);
            ed.putString("EXE", exeCodes[which]);
            ed.commit();
            Intent g = new Intent(activity, NOTES.class);
            activity.startActivity(g);

        } else if (exeCodes[which].equals("45")) {
            // Code "45" saves the same values and starts MULTIPLE_OPEN.
            SharedPreferences.Editor ed = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            ed.putString("TOPIC_NAME", activity.lessonTitles[which]);
            ed.putString("SUBJECT", activity.lessonTitles[which]);
            ed.putString("TEACHER", teachers[which]);
            ed.putString("EXE", exeCodes[which]);
            ed.commit();
            Intent g = new Intent(activity, MULTIPLE_OPEN.class);
            activity.startActivity(g);

        } else if (exeCodes[which].equals("44")) {
            // Code "44" saves the same values and starts MULTIPLE_2_PICTURES.
            SharedPreferences.Editor ed = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            ed.putString("TOPIC_NAME", activity.lessonTitles[which]);
            ed.putString("SUBJECT", activity.lessonTitles[which]);
            ed.putString("TEACHER", teachers[which]);
            ed.putString("EXE", exeCodes[which]);
            ed.commit();
            Intent g = new Intent(activity, MULTIPLE_2_PICTURES.class);
            activity.startActivity(g);

        } else if (exeCodes[which].equals("mathview")) {
            // Code "mathview" saves the same values and starts MULTIPLE_44_Equations.
            SharedPreferences.Editor ed = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            ed.putString("TOPIC_NAME", activity.lessonTitles[which]);
            ed.putString("SUBJECT", activity.lessonTitles[which]);
            ed.putString("TEACHER", teachers[which]);
            ed.putString("EXE", exeCodes[which]);
            ed.commit();
            Intent g = new Intent(activity, MULTIPLE_44_Equations.class);
            activity.startActivity(g);

        } else if (exeCodes[which].equals("random")) {
            // Code "random" saves the same values and starts MULTIPLE_44_RANDOM.
            SharedPreferences.Editor ed = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            ed.putString("TOPIC_NAME", activity.lessonTitles[which]);
            ed.putString("SUBJECT", activity.lessonTitles[which]);
            ed.putString("TEACHER", teachers[which]);
            ed.putString("EXE", exeCodes[which]);
            ed.commit();
            Intent g = new Intent(activity, MULTIPLE_44_RANDOM.class);
            activity.startActivity(g);

        } else if (exeCodes[which].equals("43")) {
            // Code "43" is the last one tested; it saves the same values and starts
            // MULTIPLE_3_PICTURES, and any other code falls through with no effect.
            SharedPreferences.Editor ed = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            ed.putString("TOPIC_NAME", activity.lessonTitles[which]);
            ed.putString("SUBJECT", activity.lessonTitles[which]);
            ed.putString("TEACHER", teachers[which]);
            ed.putString("EXE", exeCodes[which]);
            ed.commit();
            Intent g = new Intent(activity, MULTIPLE_3_PICTURES.class);
            activity.startActivity(g);
        }

    }

}
