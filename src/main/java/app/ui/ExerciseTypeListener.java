/*
 * Handles a row click in an exercise list. `which` indexes three parallel arrays: the host's
 * `titles`, `exeCodes` and `teachers`. The code string at that index picks the screen to open.
 * Before the launch, the row's title, teacher and code are committed, so the opened screen can
 * read them. A code that matches no branch writes nothing and opens nothing.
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_VERBS;
import zw.co.gotronicsafrica.bursys.PDF_VIEW3;

/**
 * Stores the chosen exercise-type title, teacher code, and exercise code
 * to MyApp_Settings00xbn SharedPreferences, then opens the matching
 * activity for the selected exercise type.
 */
public class ExerciseTypeListener implements DialogInterface.OnClickListener {

    /**
     * Its `titles` array supplies TOPIC_NAME and SUBJECT. It is also the Context for preferences
     * and for the launch.
     */
    public final PDF_AUTO_VERBS activity;
    /**
     * `exeCodes[i]` and `teachers[i]` describe the same row as `activity.titles[i]`. Every array
     * must be longer than any `which` the list can deliver, or indexing throws
     * ArrayIndexOutOfBoundsException.
     */
    public final String[] exeCodes;
    public final String[] teachers;

    /**
     * The arrays are kept by reference without copying, so later changes made by the caller are
     * seen on the next click.
     */
    public ExerciseTypeListener(final PDF_AUTO_VERBS activity, String[] exeCodes, String[] teachers) {
        this.activity = activity;
        this.exeCodes = exeCodes;
        this.teachers = teachers;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Assigned in every matched branch. The final `else` returns before the launch.
        Intent senderx;

        // The comparison is exact and case-sensitive, so "PDF" or " 2" matches nothing. A null
        // entry throws NullPointerException here.
        if (exeCodes[which].equals("2")) {
            // Every branch writes the same four keys; only the target class differs. For example,
            // with titles[2]="ALGEBRA", teachers[2]="T1" and exeCodes[2]="3", the stored values
            // are TOPIC_NAME=SUBJECT="ALGEBRA", TEACHER="T1" and EXE="3", and MULTIPLE_33 opens.
            SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", activity.titles[which]);
            editor.putString("SUBJECT", activity.titles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", exeCodes[which]);
            // `commit` writes synchronously, so the values are stored before `startActivity`
            // creates the next screen.
            editor.commit();
            senderx = new Intent(activity, MULTIPLE_22.class);
        } else if (exeCodes[which].equals("3")) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", activity.titles[which]);
            editor.putString("SUBJECT", activity.titles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", exeCodes[which]);
            editor.commit();
            senderx = new Intent(activity, MULTIPLE_33.class);
        } else if (exeCodes[which].equals("4")) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", activity.titles[which]);
            editor.putString("SUBJECT", activity.titles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", exeCodes[which]);
            editor.commit();
            senderx = new Intent(activity, MULTIPLE_44.class);
        } else if (exeCodes[which].equals("1")) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", activity.titles[which]);
            editor.putString("SUBJECT", activity.titles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", exeCodes[which]);
            editor.commit();
            senderx = new Intent(activity, MULTIPLE_11.class);
        } else if (exeCodes[which].equals("pdf2")) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", activity.titles[which]);
            editor.putString("SUBJECT", activity.titles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", exeCodes[which]);
            editor.commit();
            senderx = new Intent(activity, PDF_VIEW3.class);
        } else if (exeCodes[which].equals("pdf")) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", activity.titles[which]);
            editor.putString("SUBJECT", activity.titles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", exeCodes[which]);
            editor.commit();
            senderx = new Intent(activity, PDF_AUTO_VERBS.class);
        } else if (exeCodes[which].equals("46")) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", activity.titles[which]);
            editor.putString("SUBJECT", activity.titles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", exeCodes[which]);
            editor.commit();
            senderx = new Intent(activity, NOTES.class);
        } else if (exeCodes[which].equals("45")) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", activity.titles[which]);
            editor.putString("SUBJECT", activity.titles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", exeCodes[which]);
            editor.commit();
            senderx = new Intent(activity, MULTIPLE_OPEN.class);
        } else if (exeCodes[which].equals("44")) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", activity.titles[which]);
            editor.putString("SUBJECT", activity.titles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", exeCodes[which]);
            editor.commit();
            senderx = new Intent(activity, MULTIPLE_2_PICTURES.class);
        } else if (exeCodes[which].equals("mathview")) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", activity.titles[which]);
            editor.putString("SUBJECT", activity.titles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", exeCodes[which]);
            editor.commit();
            senderx = new Intent(activity, MULTIPLE_44_Equations.class);
        } else if (exeCodes[which].equals("random")) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", activity.titles[which]);
            editor.putString("SUBJECT", activity.titles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", exeCodes[which]);
            editor.commit();
            senderx = new Intent(activity, MULTIPLE_44_RANDOM.class);
        } else if (exeCodes[which].equals("43")) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", activity.titles[which]);
            editor.putString("SUBJECT", activity.titles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", exeCodes[which]);
            editor.commit();
            senderx = new Intent(activity, MULTIPLE_3_PICTURES.class);
        } else {
            // Unknown code: no preference is written, no screen starts, and the dialog is not
            // closed by this listener.
            return;
        }
        // Single launch point, reached only after the chosen branch has committed its four values.
        activity.startActivity(senderx);
    }
}
