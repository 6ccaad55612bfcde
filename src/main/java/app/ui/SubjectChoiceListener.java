/*
 * Opens the exercise screen for the entry chosen in a list dialog of MATHEMATICS_GEN_EDIT. The
 * index which selects one position across four parallel arrays: activity.items for the name, plus
 * the types, teachers and modules arrays given at construction. The type string picks the target
 * activity. Before the target starts, the choice is written to the MyApp_Settings00xbn
 * preferences, where the next screen can read it. A type that matches no branch writes nothing and
 * opens nothing.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.MATHEMATICS_GEN_EDIT;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22_INFANTS;
import zw.co.gotronicsafrica.bursys.MULTIPLE_2_PICTURES;
import zw.co.gotronicsafrica.bursys.MULTIPLE_33;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44_Equations;
import zw.co.gotronicsafrica.bursys.MULTIPLE_OPEN;
import zw.co.gotronicsafrica.bursys.PDF_VIEW2;
import zw.co.gotronicsafrica.bursys.PDF_VIEW3;

public class SubjectChoiceListener implements DialogInterface.OnClickListener {

    public final MATHEMATICS_GEN_EDIT activity;
    /**
     * Each entry holds an exercise type, and each branch below tests one exact string, so case and
     * spacing must match.
     */
    public final String[] types;
    public final String[] teachers;
    public final String[] modules;

    /**
     * All three arrays must line up index by index with activity.items and must hold an entry at
     * every position the dialog can report.
     */
    public SubjectChoiceListener(MATHEMATICS_GEN_EDIT activity,String[] types, String[] teachers, String[] modules) {
        this.activity = activity;
        this.types = types;
        this.teachers =  teachers;
        this.modules = modules;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intentopen =null;
        // Type "2" opens MULTIPLE_22. For example, with which = 1 and types {"1","2"}, items[1]
        // becomes both TOPIC_NAME and SUBJECT, teachers[1] goes to TEACHER, modules[1] goes to
        // MODULE, and EXE is set to "2".
        if (types[which].equals("2")) {
            SharedPreferences settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("TOPIC_NAME", activity.items[which]);
            editor.putString("SUBJECT", activity.items[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("MODULE", modules[which]);
            editor.putString("EXE", types[which]);
            // commit() writes synchronously before startActivity runs, so the preference file
            // already holds these values when the next screen is created.
            editor.commit();
            intentopen = new Intent(activity, MULTIPLE_22.class);
    }
        else if	(types[which].equals("3")){
            // Type "3" opens MULTIPLE_33 with the same five keys.
            final SharedPreferences settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = settings.edit();
            editor.putString("TOPIC_NAME", activity.items[which]);
            editor.putString("SUBJECT", activity.items[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("MODULE", modules[which]);
            editor.putString("EXE", types[which]);
            editor.commit();
            intentopen = new Intent(activity, MULTIPLE_33.class);
    }
        else if	(types[which].equals("4")){
            // Type "4" opens MULTIPLE_44 with the same five keys.
            final SharedPreferences settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = settings.edit();
            editor.putString("TOPIC_NAME", activity.items[which]);
            editor.putString("SUBJECT", activity.items[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("MODULE", modules[which]);
            editor.putString("EXE", types[which]);
            editor.commit();
            intentopen = new Intent(activity, MULTIPLE_44.class);
    }
        else if (types[which].equals("1")) {
            // Type "1" opens MULTIPLE_11. It is tested after "2", "3" and "4", but because every
            // test is an exact match, the order does not change the outcome.
            final SharedPreferences settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = settings.edit();
            editor.putString("TOPIC_NAME", activity.items[which]);
            editor.putString("SUBJECT", activity.items[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("MODULE", modules[which]);
            editor.putString("EXE", types[which]);
            editor.commit();
            intentopen = new Intent(activity, MULTIPLE_11.class);
    }
        else if (types[which].equals("pdf2")) {
            // Type "pdf2" opens PDF_VIEW3, while plain "pdf" below opens PDF_VIEW2.
            final SharedPreferences settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = settings.edit();
            editor.putString("TOPIC_NAME", activity.items[which]);
            editor.putString("SUBJECT", activity.items[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("MODULE", modules[which]);
            editor.putString("EXE", types[which]);
            editor.commit();

            intentopen = new Intent(activity, PDF_VIEW3.class);

        }
        else if (types[which].equals("pdf")) {
            final SharedPreferences settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = settings.edit();
            editor.putString("TOPIC_NAME", activity.items[which]);
            editor.putString("SUBJECT", activity.items[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("MODULE", modules[which]);
            editor.putString("EXE", types[which]);
            // Only the "pdf" branch also sets TOPIC_NAME2 and LEARNING, both to the entry's name.
            editor.putString("TOPIC_NAME2", activity.items[which]).putString("LEARNING", activity.items[which]);
            editor.commit();

            intentopen = new Intent(activity, PDF_VIEW2.class);


        }
        else if (types[which].equals("2_infant")) {
            // Type "2_infant" opens MULTIPLE_22_INFANTS and writes no MODULE, so any MODULE stored
            // by an earlier choice stays in the preferences.
            final SharedPreferences settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = settings.edit();
            editor.putString("TOPIC_NAME", activity.items[which]);
            editor.putString("SUBJECT", activity.items[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", types[which]);
            editor.commit();

            intentopen = new Intent(activity, MULTIPLE_22_INFANTS.class);


        }
        else if (types[which].equals("46")) {
            // Type "46" starts MATHEMATICS_GEN_EDIT again from within itself, with the chosen
            // entry stored.
            final SharedPreferences settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = settings.edit();
            editor.putString("TOPIC_NAME", activity.items[which]);
            editor.putString("SUBJECT", activity.items[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("MODULE", modules[which]);
            editor.putString("EXE", types[which]);
            editor.commit();

            intentopen = new Intent(activity, MATHEMATICS_GEN_EDIT.class);

        }
        else if (types[which].equals("mathview")) {
            // Type "mathview" opens MULTIPLE_44_Equations and, like "2_infant", leaves MODULE as
            // it was previously stored.
            final SharedPreferences settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = settings.edit();
            editor.putString("TOPIC_NAME", activity.items[which]);
            editor.putString("SUBJECT", activity.items[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", types[which]);
            editor.commit();

            intentopen = new Intent(activity, MULTIPLE_44_Equations.class);

        }

        else if (types[which].equals("45")){

            // Type "45" opens MULTIPLE_OPEN.
            final SharedPreferences settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = settings.edit();
            editor.putString("TOPIC_NAME", activity.items[which]);
            editor.putString("SUBJECT", activity.items[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("MODULE", modules[which]);
            editor.putString("EXE", types[which]);
            editor.commit();

            intentopen = new Intent(activity, MULTIPLE_OPEN.class);
    }
        else if (types[which].equals("44")){

            // Type "44" opens MULTIPLE_2_PICTURES.
            final SharedPreferences settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = settings.edit();
            editor.putString("TOPIC_NAME", activity.items[which]);
            editor.putString("SUBJECT", activity.items[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("MODULE", modules[which]);
            editor.putString("EXE", types[which]);
            editor.commit();

            intentopen = new Intent(activity, MULTIPLE_2_PICTURES.class);
        }
        else {
            // Unknown exercise type: nothing to open
            return;
        }


        // This line is reached only when a branch assigned intentopen, because the unmatched case
        // returns first.
        activity.startActivity(intentopen);

    }
}
