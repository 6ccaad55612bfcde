/*
 * Handles a tap on item which of a choice dialog by looking up that item's exercise code in
 * kinds[which]. For each recognised code it saves the item name from activity.choiceItems under
 * both TOPIC_NAME and SUBJECT, along with teachers[which] and the code itself under EXE. These go
 * into the "MyApp_Settings00xbn" preferences, and then the screen mapped to that code starts.
 * kinds, teachers and choiceItems are parallel arrays read at the same position. A code that
 * matches no branch saves nothing and starts nothing.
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_TENSES;
import zw.co.gotronicsafrica.bursys.PDF_VIEW3;

/**
 * All three arrays must be at least as long as any position the dialog can report, or the lookup
 * throws ArrayIndexOutOfBoundsException.
 */
public class ExerciseSelectListener3 implements DialogInterface.OnClickListener {
    public final PDF_AUTO_TENSES activity;
    /**
     * Compared with equals, so case and exact text matter, and a null entry throws
     * NullPointerException.
     */
    public final String[] kinds;
    /**
     * Read at the same position as kinds and stored under TEACHER.
     */
    public final String[] teachers;

    public ExerciseSelectListener3(PDF_AUTO_TENSES act, String[] kinds, String[] teachers) {
        this.activity = act;
        this.kinds = kinds;
        this.teachers = teachers;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Stays null when no code matches, which the final check uses to skip starting anything.
        Intent target = null;

        // Matching is exact rather than by prefix, so "pdf2" never falls into the "pdf" branch.
        if (kinds[which].equals("2")) {
            // commit writes synchronously, so the values are stored before startActivity runs at
            // the end.
            SharedPreferences.Editor e = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            e.putString("TOPIC_NAME", activity.choiceItems[which]);
            // The same item name is stored under two keys.
            e.putString("SUBJECT", activity.choiceItems[which]);
            e.putString("TEACHER", teachers[which]);
            e.putString("EXE", kinds[which]);
            e.commit();
            // Code "2" opens MULTIPLE_22.
            target = new Intent(activity, MULTIPLE_22.class);
        } else if (kinds[which].equals("3")) {
            SharedPreferences.Editor e = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            e.putString("TOPIC_NAME", activity.choiceItems[which]);
            e.putString("SUBJECT", activity.choiceItems[which]);
            e.putString("TEACHER", teachers[which]);
            e.putString("EXE", kinds[which]);
            e.commit();
            // Code "3" opens MULTIPLE_33.
            target = new Intent(activity, MULTIPLE_33.class);
        } else if (kinds[which].equals("4")) {
            SharedPreferences.Editor e = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            e.putString("TOPIC_NAME", activity.choiceItems[which]);
            e.putString("SUBJECT", activity.choiceItems[which]);
            e.putString("TEACHER", teachers[which]);
            e.putString("EXE", kinds[which]);
            e.commit();
            // Code "4" opens MULTIPLE_44.
            target = new Intent(activity, MULTIPLE_44.class);
        } else if (kinds[which].equals("1")) {
            SharedPreferences.Editor e = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            e.putString("TOPIC_NAME", activity.choiceItems[which]);
            e.putString("SUBJECT", activity.choiceItems[which]);
            e.putString("TEACHER", teachers[which]);
            e.putString("EXE", kinds[which]);
            e.commit();
            // Code "1" opens MULTIPLE_11.
            target = new Intent(activity, MULTIPLE_11.class);
        } else if (kinds[which].equals("pdf2")) {
            SharedPreferences.Editor e = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            e.putString("TOPIC_NAME", activity.choiceItems[which]);
            e.putString("SUBJECT", activity.choiceItems[which]);
            e.putString("TEACHER", teachers[which]);
            e.putString("EXE", kinds[which]);
            e.commit();
            // Code "pdf2" opens PDF_VIEW3.
            target = new Intent(activity, PDF_VIEW3.class);
        } else if (kinds[which].equals("pdf")) {
            SharedPreferences.Editor e = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            e.putString("TOPIC_NAME", activity.choiceItems[which]);
            e.putString("SUBJECT", activity.choiceItems[which]);
            e.putString("TEACHER", teachers[which]);
            e.putString("EXE", kinds[which]);
            e.commit();
            // Code "pdf" starts a new PDF_AUTO_TENSES on top of the current one, the same class as
            // the host activity.
            target = new Intent(activity, PDF_AUTO_TENSES.class);
        } else if (kinds[which].equals("46")) {
            SharedPreferences.Editor e = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            e.putString("TOPIC_NAME", activity.choiceItems[which]);
            e.putString("SUBJECT", activity.choiceItems[which]);
            e.putString("TEACHER", teachers[which]);
            e.putString("EXE", kinds[which]);
            e.commit();
            // Code "46" opens NOTES.
            target = new Intent(activity, NOTES.class);
        } else if (kinds[which].equals("45")) {
            SharedPreferences.Editor e = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            e.putString("TOPIC_NAME", activity.choiceItems[which]);
            e.putString("SUBJECT", activity.choiceItems[which]);
            e.putString("TEACHER", teachers[which]);
            e.putString("EXE", kinds[which]);
            e.commit();
            // Code "45" opens MULTIPLE_OPEN.
            target = new Intent(activity, MULTIPLE_OPEN.class);
        } else if (kinds[which].equals("44")) {
            SharedPreferences.Editor e = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            e.putString("TOPIC_NAME", activity.choiceItems[which]);
            e.putString("SUBJECT", activity.choiceItems[which]);
            e.putString("TEACHER", teachers[which]);
            e.putString("EXE", kinds[which]);
            e.commit();
            // Code "44" opens MULTIPLE_2_PICTURES.
            target = new Intent(activity, MULTIPLE_2_PICTURES.class);
        } else if (kinds[which].equals("mathview")) {
            SharedPreferences.Editor e = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            e.putString("TOPIC_NAME", activity.choiceItems[which]);
            e.putString("SUBJECT", activity.choiceItems[which]);
            e.putString("TEACHER", teachers[which]);
            e.putString("EXE", kinds[which]);
            e.commit();
            // Code "mathview" opens MULTIPLE_44_Equations.
            target = new Intent(activity, MULTIPLE_44_Equations.class);
        } else if (kinds[which].equals("random")) {
            SharedPreferences.Editor e = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            e.putString("TOPIC_NAME", activity.choiceItems[which]);
            e.putString("SUBJECT", activity.choiceItems[which]);
            e.putString("TEACHER", teachers[which]);
            e.putString("EXE", kinds[which]);
            e.commit();
            // Code "random" opens MULTIPLE_44_RANDOM.
            target = new Intent(activity, MULTIPLE_44_RANDOM.class);
        } else if (kinds[which].equals("43")) {
            SharedPreferences.Editor e = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            e.putString("TOPIC_NAME", activity.choiceItems[which]);
            e.putString("SUBJECT", activity.choiceItems[which]);
            e.putString("TEACHER", teachers[which]);
            e.putString("EXE", kinds[which]);
            e.commit();
            // Code "43" opens MULTIPLE_3_PICTURES.
            target = new Intent(activity, MULTIPLE_3_PICTURES.class);
        }
        // Unrecognised codes end here silently with no screen change.
        if (target != null) {
            activity.startActivity(target);
        }
    }
}
