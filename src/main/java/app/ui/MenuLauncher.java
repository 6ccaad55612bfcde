/*
 * Handles a tap in a lesson list dialog, where the tapped index picks one entry from three
 * parallel arrays: codes and teachers here, and lessonTitles on the activity. Each recognised code
 * writes the same four settings keys, saving the lesson title as both topic and subject, and then
 * starts the activity class mapped to that code. A code that matches no branch writes nothing and
 * opens nothing.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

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
import zw.co.gotronicsafrica.bursys.PDF_AUTO;
import zw.co.gotronicsafrica.bursys.PDF_VIEW3;

// Stores the chosen lesson's settings and opens the activity that matches its exercise code.
public class MenuLauncher implements DialogInterface.OnClickListener {

    /**
     * Supplies the lesson titles and is the context used for the preferences and for
     * startActivity.
     */
    public final PDF_AUTO activity;
    /**
     * Decides which activity opens. It must have an element at every index the dialog can report,
     * and each element must be non-null, since equals is called on it.
     */
    public final String[] codes;
    /**
     * Read at the same index as codes, so it must be at least as long as codes.
     */
    public final String[] teachers;

    public MenuLauncher(PDF_AUTO activity, String[] codes, String[] teachers) {
        this.activity = activity;
        this.codes = codes;
        this.teachers = teachers;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The branches test the code in order and the first match wins. Every code in the chain is
        // distinct, so their order does not change the result.
        if (codes[which].equals("2")) {

            SharedPreferences sp = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            // For example, with which = 2 and codes[2] = "3", lessonTitles[2] is stored as both
            // TOPIC_NAME and SUBJECT, teachers[2] as TEACHER and "3" as EXE, and then MULTIPLE_33
            // opens.
            editor.putString("TOPIC_NAME",activity. lessonTitles[which]);
            editor.putString("SUBJECT",activity. lessonTitles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", codes[which]);
            // commit writes synchronously, so the four values are stored before startActivity is
            // called.
            editor.commit();

            // The intent carries no extras, so the chosen lesson reaches the next screen only
            // through these preferences.
            Intent intent = new Intent(activity, MULTIPLE_22.class);
            activity.startActivity(intent);

        } else if (codes[which].equals("3")) {

            SharedPreferences sp = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            editor.putString("TOPIC_NAME", activity.lessonTitles[which]);
            editor.putString("SUBJECT",activity. lessonTitles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", codes[which]);
            editor.commit();

            Intent intent = new Intent(activity, MULTIPLE_33.class);
            activity.startActivity(intent);

        } else if (codes[which].equals("4")) {

            SharedPreferences sp = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            editor.putString("TOPIC_NAME",activity. lessonTitles[which]);
            editor.putString("SUBJECT", activity.lessonTitles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", codes[which]);
            editor.commit();

            // Code "4" opens MULTIPLE_44, and code "1" below opens MULTIPLE_11.
            Intent intent = new Intent(activity, MULTIPLE_44.class);
            activity.startActivity(intent);

        } else if (codes[which].equals("1")) {

            SharedPreferences sp = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            editor.putString("TOPIC_NAME",activity. lessonTitles[which]);
            editor.putString("SUBJECT", activity.lessonTitles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", codes[which]);
            editor.commit();

            Intent intent = new Intent(activity, MULTIPLE_11.class);
            activity.startActivity(intent);

        } else if (codes[which].equals("pdf2")) {

            SharedPreferences sp = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            editor.putString("TOPIC_NAME",activity. lessonTitles[which]);
            editor.putString("SUBJECT",activity. lessonTitles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", codes[which]);
            editor.commit();

            // Code "pdf2" opens PDF_VIEW3.
            Intent intent = new Intent(activity, PDF_VIEW3.class);
            activity.startActivity(intent);

        } else if (codes[which].equals("pdf")) {

            SharedPreferences sp = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            editor.putString("TOPIC_NAME",activity. lessonTitles[which]);
            editor.putString("SUBJECT",activity. lessonTitles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", codes[which]);
            editor.commit();

            // Code "pdf" starts another instance of PDF_AUTO, the same activity class that owns
            // this listener.
            Intent intent = new Intent(activity, PDF_AUTO.class);
            activity.startActivity(intent);

        } else if (codes[which].equals("46")) {

            SharedPreferences sp = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            editor.putString("TOPIC_NAME",activity. lessonTitles[which]);
            editor.putString("SUBJECT",activity. lessonTitles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", codes[which]);
            editor.commit();

            // Code "46" opens NOTES, "45" opens MULTIPLE_OPEN and "44" opens MULTIPLE_2_PICTURES.
            Intent intent = new Intent(activity, NOTES.class);
            activity.startActivity(intent);

        } else if (codes[which].equals("45")) {

            SharedPreferences sp = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            editor.putString("TOPIC_NAME",activity. lessonTitles[which]);
            editor.putString("SUBJECT",activity. lessonTitles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", codes[which]);
            editor.commit();

            Intent intent = new Intent(activity, MULTIPLE_OPEN.class);
            activity.startActivity(intent);

        } else if (codes[which].equals("44")) {

            SharedPreferences sp = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            editor.putString("TOPIC_NAME",activity. lessonTitles[which]);
            editor.putString("SUBJECT",activity. lessonTitles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", codes[which]);
            editor.commit();

            Intent intent = new Intent(activity, MULTIPLE_2_PICTURES.class);
            activity.startActivity(intent);

        }else if (codes[which].equals("mathview")) {

            SharedPreferences sp = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            editor.putString("TOPIC_NAME",activity. lessonTitles[which]);
            editor.putString("SUBJECT",activity. lessonTitles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", codes[which]);
            editor.commit();

            // Code "mathview" opens MULTIPLE_44_Equations, and "random" below opens
            // MULTIPLE_44_RANDOM.
            Intent intent = new Intent(activity, MULTIPLE_44_Equations.class);
            activity.startActivity(intent);

        }else if (codes[which].equals("random")) {

            SharedPreferences sp = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            editor.putString("TOPIC_NAME",activity. lessonTitles[which]);
            editor.putString("SUBJECT",activity. lessonTitles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", codes[which]);
            editor.commit();

            Intent intent = new Intent(activity, MULTIPLE_44_RANDOM.class);
            activity.startActivity(intent);

        } else if (codes[which].equals("43")) {

            SharedPreferences sp = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            Editor editor = sp.edit();
            editor.putString("TOPIC_NAME",activity. lessonTitles[which]);
            editor.putString("SUBJECT", activity.lessonTitles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", codes[which]);
            editor.commit();

            // Code "43" is the last mapping; any other code falls through with no settings written
            // and no activity started.
            Intent intent = new Intent(activity, MULTIPLE_3_PICTURES.class);
            activity.startActivity(intent);

        }
    }
}
