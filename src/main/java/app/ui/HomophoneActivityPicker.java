/*
 * Launches one of several exercise screens for a tapped list item, using its position to read
 * three parallel arrays: the activity's titles, the exercise codes and the teacher names. For a
 * recognised code it stores the title under both TOPIC_NAME and SUBJECT, plus TEACHER and EXE, in
 * one shared-preferences file. It then starts the class mapped to that code. An unrecognised code
 * returns without writing or launching. All three arrays must be at least as long as the list
 * shown, or the lookup throws ArrayIndexOutOfBoundsException.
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_HOMOPHONES;
import zw.co.gotronicsafrica.bursys.PDF_VIEW3;

/**
 * Click handler for a list of exercises, where each item's exe code selects the screen to open.
 */
public class HomophoneActivityPicker implements DialogInterface.OnClickListener {
    /**
     * Host screen that supplies the titles array and the preferences, and launches every intent.
     */
    public final PDF_AUTO_HOMOPHONES activity;
    /**
     * Exercise codes indexed by list position. Matching is exact and case-sensitive, so "PDF" does
     * not match "pdf". A null entry throws at the first equals call.
     */
    public final String[] exeCodes;
    /**
     * Teacher names in the same order as exeCodes; each launch stores the entry at the tapped
     * position.
     */
    public final String[] teachers;
    public HomophoneActivityPicker(PDF_AUTO_HOMOPHONES activity, String[] exeCodes, String[] teachers) {
        this.activity = activity;
        this.exeCodes = exeCodes;
        this.teachers = teachers;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Assigned in every matched branch. The final else returns, which keeps i definitely
        // assigned at the launch.
        Intent i;

        // Codes are compared one at a time, and since all listed codes are distinct strings, the
        // order of checks does not change the result. Example: position 2 with code "4" and title
        // "Topic A" stores "Topic A" as TOPIC_NAME and SUBJECT, stores "4" as EXE, and opens
        // MULTIPLE_44.
        if (exeCodes[which].equals("2")) {
            SharedPreferences sp = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor e = sp.edit();
            // Both keys get the same title from the tapped position, and the code itself is saved
            // as EXE.
            e.putString("TOPIC_NAME", activity.titles[which]);
            e.putString("SUBJECT", activity.titles[which]);
            e.putString("TEACHER", teachers[which]);
            e.putString("EXE", exeCodes[which]);
            // commit() writes synchronously, so all four keys are stored before startActivity
            // below.
            e.commit();
            i = new Intent(activity, MULTIPLE_22.class);
        }
        else if (exeCodes[which].equals("3")) {
            SharedPreferences sp = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor e = sp.edit();
            e.putString("TOPIC_NAME", activity.titles[which]);
            e.putString("SUBJECT", activity.titles[which]);
            e.putString("TEACHER", teachers[which]);
            e.putString("EXE", exeCodes[which]);
            e.commit();
            i = new Intent(activity, MULTIPLE_33.class);
        }
        else if (exeCodes[which].equals("4")) {
            SharedPreferences sp = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor e = sp.edit();
            e.putString("TOPIC_NAME", activity.titles[which]);
            e.putString("SUBJECT", activity.titles[which]);
            e.putString("TEACHER", teachers[which]);
            e.putString("EXE", exeCodes[which]);
            e.commit();
            i = new Intent(activity, MULTIPLE_44.class);
        }
        else if (exeCodes[which].equals("1")) {
            SharedPreferences sp = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor e = sp.edit();
            e.putString("TOPIC_NAME", activity.titles[which]);
            e.putString("SUBJECT", activity.titles[which]);
            e.putString("TEACHER", teachers[which]);
            e.putString("EXE", exeCodes[which]);
            e.commit();
            i = new Intent(activity, MULTIPLE_11.class);
        }
        else if (exeCodes[which].equals("pdf2")) {
            SharedPreferences sp = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor e = sp.edit();
            e.putString("TOPIC_NAME", activity.titles[which]);
            e.putString("SUBJECT", activity.titles[which]);
            e.putString("TEACHER", teachers[which]);
            e.putString("EXE", exeCodes[which]);
            e.commit();
            i = new Intent(activity, PDF_VIEW3.class);
        }

        else if (exeCodes[which].equals("pdf")) {
            SharedPreferences sp = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor e = sp.edit();
            e.putString("TOPIC_NAME", activity.titles[which]);
            e.putString("SUBJECT", activity.titles[which]);
            e.putString("TEACHER", teachers[which]);
            e.putString("EXE", exeCodes[which]);
            e.commit();
            i = new Intent(activity, PDF_AUTO_HOMOPHONES.class);
        }
        else if (exeCodes[which].equals("46")) {
            SharedPreferences sp = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor e = sp.edit();
            e.putString("TOPIC_NAME", activity.titles[which]);
            e.putString("SUBJECT", activity.titles[which]);
            e.putString("TEACHER", teachers[which]);
            e.putString("EXE", exeCodes[which]);
            e.commit();
            i = new Intent(activity, NOTES.class);
        }
        else if (exeCodes[which].equals("45")) {
            SharedPreferences sp = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor e = sp.edit();
            e.putString("TOPIC_NAME", activity.titles[which]);
            e.putString("SUBJECT", activity.titles[which]);
            e.putString("TEACHER", teachers[which]);
            e.putString("EXE", exeCodes[which]);
            e.commit();
            i = new Intent(activity, MULTIPLE_OPEN.class);
        }
        else if (exeCodes[which].equals("44")) {
            SharedPreferences sp = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor e = sp.edit();
            e.putString("TOPIC_NAME", activity.titles[which]);
            e.putString("SUBJECT", activity.titles[which]);
            e.putString("TEACHER", teachers[which]);
            e.putString("EXE", exeCodes[which]);
            e.commit();
            i = new Intent(activity, MULTIPLE_2_PICTURES.class);
        }
        else if (exeCodes[which].equals("mathview")) {
            SharedPreferences sp = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor e = sp.edit();
            e.putString("TOPIC_NAME", activity.titles[which]);
            e.putString("SUBJECT", activity.titles[which]);
            e.putString("TEACHER", teachers[which]);
            e.putString("EXE", exeCodes[which]);
            e.commit();
            i = new Intent(activity, MULTIPLE_44_Equations.class);
        }
        else if (exeCodes[which].equals("random")) {
            SharedPreferences sp = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor e = sp.edit();
            e.putString("TOPIC_NAME", activity.titles[which]);
            e.putString("SUBJECT", activity.titles[which]);
            e.putString("TEACHER", teachers[which]);
            e.putString("EXE", exeCodes[which]);
            e.commit();
            i = new Intent(activity, MULTIPLE_44_RANDOM.class);
        }
        else if (exeCodes[which].equals("43")) {
            SharedPreferences sp = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor e = sp.edit();
            e.putString("TOPIC_NAME", activity.titles[which]);
            e.putString("SUBJECT", activity.titles[which]);
            e.putString("TEACHER", teachers[which]);
            e.putString("EXE", exeCodes[which]);
            e.commit();
            i = new Intent(activity, MULTIPLE_3_PICTURES.class);
        }
        else return;

        // Single launch point for every matched code.
        activity.startActivity(i);
    }
}
