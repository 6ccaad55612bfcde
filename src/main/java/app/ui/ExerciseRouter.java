/*
 * Routes a tapped list entry to a practice or reading screen, chosen by that entry's exercise
 * code. The click index selects, in parallel, a code from exeCodes, a teacher from teacherNames
 * and a topic from the host's topics array. Before starting the screen, it commits the topic (as
 * both TOPIC_NAME and SUBJECT), the teacher and the code into the MyApp_Settings00xbn preferences.
 * Codes are compared as exact strings, and a code that matches none of them does nothing.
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_SYNONYMS;
import zw.co.gotronicsafrica.bursys.PDF_VIEW3;

public class ExerciseRouter implements DialogInterface.OnClickListener {

    /**
     * The host supplies the topics array and also serves as the Context and starter for the chosen
     * screen.
     */
    public final PDF_AUTO_SYNONYMS activity;
    /**
     * Holds one code per entry, indexed like the host's topics and teacherNames; choice must be a
     * valid index into all three arrays, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public final String[] exeCodes;
    /**
     * The teacher stored under TEACHER for the entry at the same index.
     */
    public final String[] teacherNames;

    public ExerciseRouter(PDF_AUTO_SYNONYMS activity, String[] exeCodes, String[] teacherNames) {
        this.activity = activity;
        this.exeCodes = exeCodes;
        this.teacherNames = teacherNames;
    }

    @Override
    public void onClick(DialogInterface dialog, int choice) {
        SharedPreferences.Editor pre_edit;
        Intent i;

        // Codes are tested in order with case-sensitive String.equals: 2 MULTIPLE_22, 3
        // MULTIPLE_33, 4 MULTIPLE_44, 1 MULTIPLE_11, pdf2 PDF_VIEW3, pdf PDF_AUTO_SYNONYMS, 46
        // NOTES, 45 MULTIPLE_OPEN, 44 MULTIPLE_2_PICTURES, mathview MULTIPLE_44_Equations, random
        // MULTIPLE_44_RANDOM, 43 MULTIPLE_3_PICTURES; a null code throws NullPointerException
        // here.
        if (exeCodes[choice].equals("2")) {

            // Every branch writes the same four keys; e.g. a choice with code 3, topic T and
            // teacher R stores TOPIC_NAME T, SUBJECT T, TEACHER R and EXE 3, then targets
            // MULTIPLE_33.
            pre_edit = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            pre_edit.putString("TOPIC_NAME", activity.topics[choice]);
            pre_edit.putString("SUBJECT", activity.topics[choice]);
            pre_edit.putString("TEACHER", teacherNames[choice]);
            pre_edit.putString("EXE", exeCodes[choice]);
            // commit() finishes writing before the startActivity call at the end, so the values
            // are in place when the target screen starts.
            pre_edit.commit();

            i = new Intent(activity, MULTIPLE_22.class);

        } else if (exeCodes[choice].equals("3")) {

            pre_edit = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            pre_edit.putString("TOPIC_NAME", activity.topics[choice]);
            pre_edit.putString("SUBJECT", activity.topics[choice]);
            pre_edit.putString("TEACHER", teacherNames[choice]);
            pre_edit.putString("EXE", exeCodes[choice]);
            pre_edit.commit();

            i = new Intent(activity, MULTIPLE_33.class);

        } else if (exeCodes[choice].equals("4")) {

            pre_edit = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            pre_edit.putString("TOPIC_NAME", activity.topics[choice]);
            pre_edit.putString("SUBJECT", activity.topics[choice]);
            pre_edit.putString("TEACHER", teacherNames[choice]);
            pre_edit.putString("EXE", exeCodes[choice]);
            pre_edit.commit();

            i = new Intent(activity, MULTIPLE_44.class);

        } else if (exeCodes[choice].equals("1")) {

            pre_edit = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            pre_edit.putString("TOPIC_NAME", activity.topics[choice]);
            pre_edit.putString("SUBJECT", activity.topics[choice]);
            pre_edit.putString("TEACHER", teacherNames[choice]);
            pre_edit.putString("EXE", exeCodes[choice]);
            pre_edit.commit();

            i = new Intent(activity, MULTIPLE_11.class);

        } else if (exeCodes[choice].equals("pdf2")) {

            pre_edit = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            pre_edit.putString("TOPIC_NAME", activity.topics[choice]);
            pre_edit.putString("SUBJECT", activity.topics[choice]);
            pre_edit.putString("TEACHER", teacherNames[choice]);
            pre_edit.putString("EXE", exeCodes[choice]);
            pre_edit.commit();

            i = new Intent(activity, PDF_VIEW3.class);

        } else if (exeCodes[choice].equals("pdf")) {

            pre_edit = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            pre_edit.putString("TOPIC_NAME", activity.topics[choice]);
            pre_edit.putString("SUBJECT", activity.topics[choice]);
            pre_edit.putString("TEACHER", teacherNames[choice]);
            pre_edit.putString("EXE", exeCodes[choice]);
            pre_edit.commit();

            // The code pdf starts another instance of the host's own class, with the new topic
            // already saved.
            i = new Intent(activity, PDF_AUTO_SYNONYMS.class);

        } else if (exeCodes[choice].equals("46")) {

            pre_edit = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            pre_edit.putString("TOPIC_NAME", activity.topics[choice]);
            pre_edit.putString("SUBJECT", activity.topics[choice]);
            pre_edit.putString("TEACHER", teacherNames[choice]);
            pre_edit.putString("EXE", exeCodes[choice]);
            pre_edit.commit();

            i = new Intent(activity, NOTES.class);

        } else if (exeCodes[choice].equals("45")) {

            pre_edit = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            pre_edit.putString("TOPIC_NAME", activity.topics[choice]);
            pre_edit.putString("SUBJECT", activity.topics[choice]);
            pre_edit.putString("TEACHER", teacherNames[choice]);
            pre_edit.putString("EXE", exeCodes[choice]);
            pre_edit.commit();

            i = new Intent(activity, MULTIPLE_OPEN.class);

        } else if (exeCodes[choice].equals("44")) {

            pre_edit = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            pre_edit.putString("TOPIC_NAME", activity.topics[choice]);
            pre_edit.putString("SUBJECT", activity.topics[choice]);
            pre_edit.putString("TEACHER", teacherNames[choice]);
            pre_edit.putString("EXE", exeCodes[choice]);
            pre_edit.commit();

            i = new Intent(activity, MULTIPLE_2_PICTURES.class);

        } else if (exeCodes[choice].equals("mathview")) {

            pre_edit = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            pre_edit.putString("TOPIC_NAME", activity.topics[choice]);
            pre_edit.putString("SUBJECT", activity.topics[choice]);
            pre_edit.putString("TEACHER", teacherNames[choice]);
            pre_edit.putString("EXE", exeCodes[choice]);
            pre_edit.commit();

            i = new Intent(activity, MULTIPLE_44_Equations.class);

        } else if (exeCodes[choice].equals("random")) {

            pre_edit = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            pre_edit.putString("TOPIC_NAME", activity.topics[choice]);
            pre_edit.putString("SUBJECT", activity.topics[choice]);
            pre_edit.putString("TEACHER", teacherNames[choice]);
            pre_edit.putString("EXE", exeCodes[choice]);
            pre_edit.commit();

            i = new Intent(activity, MULTIPLE_44_RANDOM.class);

        } else if (exeCodes[choice].equals("43")) {

            pre_edit = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            pre_edit.putString("TOPIC_NAME", activity.topics[choice]);
            pre_edit.putString("SUBJECT", activity.topics[choice]);
            pre_edit.putString("TEACHER", teacherNames[choice]);
            pre_edit.putString("EXE", exeCodes[choice]);
            pre_edit.commit();

            i = new Intent(activity, MULTIPLE_3_PICTURES.class);

        } else {
            // For an unknown code, the preferences are left untouched, no screen starts, and this
            // method does not close the dialog.
            return;
        }

        // Every branch that reaches this line has assigned i.
        activity.startActivity(i);
    }
}
