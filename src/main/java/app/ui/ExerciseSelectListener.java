/*
 * Handles a tap in a list dialog by position: the same index i is read from the activity's choices
 * array and from this listener's codes and teachers arrays, so all three must be aligned and long
 * enough for i. When the code matches one of twelve known values, the choice text, teacher and
 * code are committed to the MyApp_Settings00xbn preferences and the activity for that code is
 * started; an unknown code does nothing. Every matched branch writes the same four keys, so
 * whichever activity starts can read TOPIC_NAME, SUBJECT, TEACHER and EXE.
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_ADJECTIVES;
import zw.co.gotronicsafrica.bursys.PDF_VIEW3;

/**
 * Dialog click listener for the exercise / topic picker shown in
 * {@link PDF_AUTO_ADJECTIVES}.
 *
 * Stores the chosen topic, teacher and exercise code, then opens the
 * activity that matches the exercise code.
 */
public class ExerciseSelectListener implements DialogInterface.OnClickListener {

    public final PDF_AUTO_ADJECTIVES activity;
    /**
     * Exercise codes, compared exactly and case-sensitively; a null entry at the tapped index
     * throws NullPointerException.
     */
    public final String[] codes;
    /**
     * Teacher for each position, stored under TEACHER.
     */
    public final String[] teachers;

    public ExerciseSelectListener(PDF_AUTO_ADJECTIVES activity, String[] codes, String[] teachers) {
        this.activity = activity;
        this.codes    = codes;
        this.teachers = teachers;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // Stays unassigned until a branch matches; the final else returns, so intent is always set
        // when it is used.
        Intent intent;

        // String.equals is used, so "4", "43", "44", "45" and "46" are separate codes rather than
        // prefixes of each other.
        if (codes[i].equals("2")) {

            SharedPreferences.Editor editor = activity
                    .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            // TOPIC_NAME and SUBJECT both receive the same choice text.
            editor.putString("TOPIC_NAME", activity.choices[i]);
            editor.putString("SUBJECT", activity.choices[i]);
            editor.putString("TEACHER", teachers[i]);
            editor.putString("EXE", codes[i]);
            // commit writes synchronously, so the values are stored before the next activity
            // starts and reads them.
            editor.commit();

            intent = new Intent(activity, MULTIPLE_22.class);

        } else if (codes[i].equals("3")) {

            SharedPreferences.Editor editor = activity
                    .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", activity.choices[i]);
            editor.putString("SUBJECT", activity.choices[i]);
            editor.putString("TEACHER", teachers[i]);
            editor.putString("EXE", codes[i]);
            editor.commit();

            intent = new Intent(activity, MULTIPLE_33.class);

        } else if (codes[i].equals("4")) {

            SharedPreferences.Editor editor = activity
                    .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", activity.choices[i]);
            editor.putString("SUBJECT", activity.choices[i]);
            editor.putString("TEACHER", teachers[i]);
            editor.putString("EXE", codes[i]);
            editor.commit();

            intent = new Intent(activity, MULTIPLE_44.class);

        } else if (codes[i].equals("1")) {

            SharedPreferences.Editor editor = activity
                    .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", activity.choices[i]);
            editor.putString("SUBJECT", activity.choices[i]);
            editor.putString("TEACHER", teachers[i]);
            editor.putString("EXE", codes[i]);
            editor.commit();

            intent = new Intent(activity, MULTIPLE_11.class);

        } else if (codes[i].equals("pdf2")) {

            SharedPreferences.Editor editor = activity
                    .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", activity.choices[i]);
            editor.putString("SUBJECT", activity.choices[i]);
            editor.putString("TEACHER", teachers[i]);
            editor.putString("EXE", codes[i]);
            editor.commit();

            intent = new Intent(activity, PDF_VIEW3.class);

        } else if (codes[i].equals("pdf")) {

            SharedPreferences.Editor editor = activity
                    .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", activity.choices[i]);
            editor.putString("SUBJECT", activity.choices[i]);
            editor.putString("TEACHER", teachers[i]);
            editor.putString("EXE", codes[i]);
            editor.commit();

            // Code "pdf" starts a new instance of the current activity class, which then reads the
            // values just stored.
            intent = new Intent(activity, PDF_AUTO_ADJECTIVES.class);

        } else if (codes[i].equals("46")) {

            SharedPreferences.Editor editor = activity
                    .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", activity.choices[i]);
            editor.putString("SUBJECT", activity.choices[i]);
            editor.putString("TEACHER", teachers[i]);
            editor.putString("EXE", codes[i]);
            editor.commit();

            intent = new Intent(activity, NOTES.class);

        } else if (codes[i].equals("45")) {

            SharedPreferences.Editor editor = activity
                    .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", activity.choices[i]);
            editor.putString("SUBJECT", activity.choices[i]);
            editor.putString("TEACHER", teachers[i]);
            editor.putString("EXE", codes[i]);
            editor.commit();

            intent = new Intent(activity, MULTIPLE_OPEN.class);

        } else if (codes[i].equals("44")) {

            SharedPreferences.Editor editor = activity
                    .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", activity.choices[i]);
            editor.putString("SUBJECT", activity.choices[i]);
            editor.putString("TEACHER", teachers[i]);
            editor.putString("EXE", codes[i]);
            editor.commit();

            // Example: tapping index 2 when codes[2] is "44" stores EXE "44", along with
            // choices[2] and teachers[2], and opens MULTIPLE_2_PICTURES.
            intent = new Intent(activity, MULTIPLE_2_PICTURES.class);

        } else if (codes[i].equals("mathview")) {

            SharedPreferences.Editor editor = activity
                    .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", activity.choices[i]);
            editor.putString("SUBJECT", activity.choices[i]);
            editor.putString("TEACHER", teachers[i]);
            editor.putString("EXE", codes[i]);
            editor.commit();

            intent = new Intent(activity, MULTIPLE_44_Equations.class);

        } else if (codes[i].equals("random")) {

            SharedPreferences.Editor editor = activity
                    .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", activity.choices[i]);
            editor.putString("SUBJECT", activity.choices[i]);
            editor.putString("TEACHER", teachers[i]);
            editor.putString("EXE", codes[i]);
            editor.commit();

            intent = new Intent(activity, MULTIPLE_44_RANDOM.class);

        } else if (codes[i].equals("43")) {

            SharedPreferences.Editor editor = activity
                    .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", activity.choices[i]);
            editor.putString("SUBJECT", activity.choices[i]);
            editor.putString("TEACHER", teachers[i]);
            editor.putString("EXE", codes[i]);
            editor.commit();

            intent = new Intent(activity, MULTIPLE_3_PICTURES.class);

        } else {
            // No preferences are written for an unrecognized code, so the previous selection stays
            // stored and no screen opens.
            return;
        }

        // Reached only after one of the twelve matched branches has committed its values and set
        // intent.
        activity.startActivity(intent);
    }
}
