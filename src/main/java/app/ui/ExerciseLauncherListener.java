/*
 * Launches the screen chosen from a dialog list, using the clicked index into three parallel
 * arrays: codes and teachers held here and the activity's lessonTitles. onClick compares
 * codes[which] against a fixed set of codes. Each matching branch writes the same four preference
 * keys, commits them and picks a target class, and the shared tail starts that screen. A code
 * outside the set returns early, so neither preferences nor navigation change.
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_VERTICAL;
import zw.co.gotronicsafrica.bursys.PDF_VIEW3;

public class ExerciseLauncherListener implements DialogInterface.OnClickListener {
    /**
     * Decides which screen opens; each entry lines up by index with teachers and the activity's
     * lessonTitles.
     */
    public final PDF_AUTO_VERTICAL activity;
    public final String[] codes;
    public final String[] teachers;

    /**
     * The arrays are stored by reference, so later changes made by the caller show up in this
     * listener.
     */
    public ExerciseLauncherListener(PDF_AUTO_VERTICAL activity, String[] codes, String[] teachers) {
        this.activity = activity;
        this.codes = codes;
        this.teachers = teachers;
    }

    /**
     * which is the index of the tapped list item and is used unchecked in all three arrays, so
     * each must be at least as long as the list.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Set by whichever branch matches and used once after the chain.
        Intent intent;

        // Code "2" opens MULTIPLE_22. Every branch stores lessonTitles[which] under both
        // TOPIC_NAME and SUBJECT, teachers[which] under TEACHER and the code itself under EXE.
        if (codes[which].equals("2")) {


            // commit writes synchronously, so the values are saved before startActivity runs at
            // the end.
            SharedPreferences.Editor prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            prefs.putString("TOPIC_NAME", activity.lessonTitles[which]);
            prefs.putString("SUBJECT", activity.lessonTitles[which]);
            prefs.putString("TEACHER", teachers[which]);
            prefs.putString("EXE", codes[which]);
            prefs.commit();
            intent = new Intent(activity, MULTIPLE_22.class);



        } else if (codes[which].equals("3")) {


            // Code "3" opens MULTIPLE_33 with the same four values stored.
            SharedPreferences.Editor prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            prefs.putString("TOPIC_NAME", activity.lessonTitles[which]);
            prefs.putString("SUBJECT", activity.lessonTitles[which]);
            prefs.putString("TEACHER", teachers[which]);
            prefs.putString("EXE", codes[which]);
            prefs.commit();
            intent = new Intent(activity, MULTIPLE_33.class);



        } else if (codes[which].equals("4")) {


            // Code "4" opens MULTIPLE_44.
            SharedPreferences.Editor prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            prefs.putString("TOPIC_NAME", activity.lessonTitles[which]);
            prefs.putString("SUBJECT", activity.lessonTitles[which]);
            prefs.putString("TEACHER", teachers[which]);
            prefs.putString("EXE", codes[which]);
            prefs.commit();
            intent = new Intent(activity, MULTIPLE_44.class);



        } else if (codes[which].equals("1")) {


            // Code "1" opens MULTIPLE_11.
            SharedPreferences.Editor prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            prefs.putString("TOPIC_NAME", activity.lessonTitles[which]);
            prefs.putString("SUBJECT", activity.lessonTitles[which]);
            prefs.putString("TEACHER", teachers[which]);
            prefs.putString("EXE", codes[which]);
            prefs.commit();
            intent = new Intent(activity, MULTIPLE_11.class);



        } else if (codes[which].equals("pdf2")) {


            // Code "pdf2" opens PDF_VIEW3.
            SharedPreferences.Editor prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            prefs.putString("TOPIC_NAME", activity.lessonTitles[which]);
            prefs.putString("SUBJECT", activity.lessonTitles[which]);
            prefs.putString("TEACHER", teachers[which]);
            prefs.putString("EXE", codes[which]);
            prefs.commit();
            intent = new Intent(activity, PDF_VIEW3.class);



        } else if (codes[which].equals("pdf")) {


            // Code "pdf" starts a new PDF_AUTO_VERTICAL, the same class as this listener's
            // activity.
            SharedPreferences.Editor prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            prefs.putString("TOPIC_NAME", activity.lessonTitles[which]);
            prefs.putString("SUBJECT", activity.lessonTitles[which]);
            prefs.putString("TEACHER", teachers[which]);
            prefs.putString("EXE", codes[which]);
            prefs.commit();
            intent = new Intent(activity, PDF_AUTO_VERTICAL.class);



        } else if (codes[which].equals("46")) {


            // Code "46" opens NOTES.
            SharedPreferences.Editor prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            prefs.putString("TOPIC_NAME", activity.lessonTitles[which]);
            prefs.putString("SUBJECT", activity.lessonTitles[which]);
            prefs.putString("TEACHER", teachers[which]);
            prefs.putString("EXE", codes[which]);
            prefs.commit();
            intent = new Intent(activity, NOTES.class);



        } else if (codes[which].equals("45")) {


            // Code "45" opens MULTIPLE_OPEN.
            SharedPreferences.Editor prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            prefs.putString("TOPIC_NAME", activity.lessonTitles[which]);
            prefs.putString("SUBJECT", activity.lessonTitles[which]);
            prefs.putString("TEACHER", teachers[which]);
            prefs.putString("EXE", codes[which]);
            prefs.commit();
            intent = new Intent(activity, MULTIPLE_OPEN.class);



        } else if (codes[which].equals("44")) {


            // Code "44" opens MULTIPLE_2_PICTURES.
            SharedPreferences.Editor prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            prefs.putString("TOPIC_NAME", activity.lessonTitles[which]);
            prefs.putString("SUBJECT", activity.lessonTitles[which]);
            prefs.putString("TEACHER", teachers[which]);
            prefs.putString("EXE", codes[which]);
            prefs.commit();
            intent = new Intent(activity, MULTIPLE_2_PICTURES.class);



        } else if (codes[which].equals("mathview")) {


            // Code "mathview" opens MULTIPLE_44_Equations.
            SharedPreferences.Editor prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            prefs.putString("TOPIC_NAME", activity.lessonTitles[which]);
            prefs.putString("SUBJECT", activity.lessonTitles[which]);
            prefs.putString("TEACHER", teachers[which]);
            prefs.putString("EXE", codes[which]);
            prefs.commit();
            intent = new Intent(activity, MULTIPLE_44_Equations.class);



        } else if (codes[which].equals("random")) {


            // Code "random" opens MULTIPLE_44_RANDOM.
            SharedPreferences.Editor prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            prefs.putString("TOPIC_NAME", activity.lessonTitles[which]);
            prefs.putString("SUBJECT", activity.lessonTitles[which]);
            prefs.putString("TEACHER", teachers[which]);
            prefs.putString("EXE", codes[which]);
            prefs.commit();
            intent = new Intent(activity, MULTIPLE_44_RANDOM.class);



        } else if (codes[which].equals("43")) {


            // Code "43" opens MULTIPLE_3_PICTURES.
            SharedPreferences.Editor prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            prefs.putString("TOPIC_NAME", activity.lessonTitles[which]);
            prefs.putString("SUBJECT", activity.lessonTitles[which]);
            prefs.putString("TEACHER", teachers[which]);
            prefs.putString("EXE", codes[which]);
            prefs.commit();
            intent = new Intent(activity, MULTIPLE_3_PICTURES.class);
        } else {
            // An unknown code such as "5" ends here without writing preferences or starting
            // anything.
            return;
        }

        // Reached only after a branch has assigned intent.
        activity.startActivity(intent);
    }


}
