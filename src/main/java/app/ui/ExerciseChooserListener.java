/*
 * Handles a pick from a list of lessons in PDF_AUTO_MATH: the clicked index selects an exercise
 * code, and that code decides which screen opens. Before the start, the lesson title at the same
 * index is written under both TOPIC_NAME and SUBJECT, the teacher under TEACHER and the code
 * itself under EXE, all in one private preferences file. The index is applied to exeCodes,
 * teachers and the activity's lessonTitles together, so the three arrays must line up entry for
 * entry and be at least as long as the list shown. A code with no matching branch returns without
 * writing anything or starting a screen.
 */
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_MATH;
import zw.co.gotronicsafrica.bursys.PDF_VIEW3;

/**
 * The constructor keeps the arrays by reference, so changes the caller makes to their entries
 * later are seen on each click.
 */
public class ExerciseChooserListener implements DialogInterface.OnClickListener {

    /**
     * Supplies lessonTitles, the preferences and the Intent context; it is also the target for
     * code "pdf", which opens PDF_AUTO_MATH again.
     */
    public final PDF_AUTO_MATH mathActivity;
    /**
     * Codes are matched with equals, so case and spacing must match exactly, and a null entry at
     * the clicked index throws NullPointerException before any branch runs.
     */
    public final String[] exeCodes;
    /**
     * Teacher names, read at the clicked index and stored under TEACHER.
     */
    public final String[] teachers;

    public ExerciseChooserListener(PDF_AUTO_MATH mathActivity, String[] exeCodes, String[] teachers) {
        this.mathActivity = mathActivity;
        this.exeCodes = exeCodes;
        this.teachers = teachers;
    }

    /**
     * Tests the code against a fixed chain of strings; the first match writes preferences and sets
     * the Intent, and one startActivity at the end serves every branch. Example: if
     * exeCodes[which] is "3", lessonTitles[which] goes to TOPIC_NAME and SUBJECT, teachers[which]
     * to TEACHER, "3" to EXE, and MULTIPLE_33 opens.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Every matching branch assigns this, and the final else returns, so it is never used
        // unset.
        Intent i31;
        if (exeCodes[which].equals("2")) {

            final SharedPreferences.Editor edit4 = mathActivity.getSharedPreferences("MyApp_Settings00xbn",
                    mathActivity.MODE_PRIVATE).edit();
            edit4.putString("TOPIC_NAME", mathActivity.lessonTitles[which]);
            edit4.putString("SUBJECT", mathActivity.lessonTitles[which]);
            edit4.putString("TEACHER", teachers[which]);
            edit4.putString("EXE", exeCodes[which]);

            // commit is synchronous, so all four values are saved before the next screen starts.
            edit4.commit();

            i31 = new Intent(mathActivity, MULTIPLE_22.class);

        } else if (exeCodes[which].equals("3")) {

            final SharedPreferences.Editor edit4 = mathActivity.getSharedPreferences("MyApp_Settings00xbn",
                    mathActivity.MODE_PRIVATE).edit();
            edit4.putString("TOPIC_NAME", mathActivity.lessonTitles[which]);
            edit4.putString("SUBJECT", mathActivity.lessonTitles[which]);
            edit4.putString("TEACHER", teachers[which]);
            edit4.putString("EXE", exeCodes[which]);

            edit4.commit();

            i31 = new Intent(mathActivity, MULTIPLE_33.class);

        } else if (exeCodes[which].equals("4")) {

            final SharedPreferences.Editor edit4 = mathActivity.getSharedPreferences("MyApp_Settings00xbn",
                    mathActivity.MODE_PRIVATE).edit();
            edit4.putString("TOPIC_NAME", mathActivity.lessonTitles[which]);
            edit4.putString("SUBJECT", mathActivity.lessonTitles[which]);
            edit4.putString("TEACHER", teachers[which]);
            edit4.putString("EXE", exeCodes[which]);

            edit4.commit();

            i31 = new Intent(mathActivity, MULTIPLE_44.class);

        } else if (exeCodes[which].equals("1")) {

            final SharedPreferences.Editor edit4 = mathActivity.getSharedPreferences("MyApp_Settings00xbn",
                    mathActivity.MODE_PRIVATE).edit();
            edit4.putString("TOPIC_NAME", mathActivity.lessonTitles[which]);
            edit4.putString("SUBJECT", mathActivity.lessonTitles[which]);
            edit4.putString("TEACHER", teachers[which]);
            edit4.putString("EXE", exeCodes[which]);

            edit4.commit();

            // Code "1" is tested after "2", "3" and "4"; since the codes are distinct, the order
            // of tests does not change which branch runs.
            i31 = new Intent(mathActivity, MULTIPLE_11.class);

        } else if (exeCodes[which].equals("pdf2")) {

            final SharedPreferences.Editor edit4 = mathActivity.getSharedPreferences("MyApp_Settings00xbn",
                    mathActivity.MODE_PRIVATE).edit();
            edit4.putString("TOPIC_NAME", mathActivity.lessonTitles[which]);
            edit4.putString("SUBJECT", mathActivity.lessonTitles[which]);
            edit4.putString("TEACHER", teachers[which]);
            edit4.putString("EXE", exeCodes[which]);

            edit4.commit();

            i31 = new Intent(mathActivity, PDF_VIEW3.class);


        } else if (exeCodes[which].equals("pdf")) {

            // Reached only for exactly "pdf"; equals compares whole strings, so "pdf2" was already
            // handled by the branch above.
            final SharedPreferences.Editor edit4 = mathActivity.getSharedPreferences("MyApp_Settings00xbn",
                    mathActivity.MODE_PRIVATE).edit();
            edit4.putString("TOPIC_NAME", mathActivity.lessonTitles[which]);
            edit4.putString("SUBJECT", mathActivity.lessonTitles[which]);
            edit4.putString("TEACHER", teachers[which]);
            edit4.putString("EXE", exeCodes[which]);

            edit4.commit();

            // Starts a new PDF_AUTO_MATH on top of the current one, after the chosen title and
            // code are saved.
            i31 = new Intent(mathActivity, PDF_AUTO_MATH.class);


        } else if (exeCodes[which].equals("46")) {

            final SharedPreferences.Editor edit4 = mathActivity.getSharedPreferences("MyApp_Settings00xbn",
                    mathActivity.MODE_PRIVATE).edit();
            edit4.putString("TOPIC_NAME", mathActivity.lessonTitles[which]);
            edit4.putString("SUBJECT", mathActivity.lessonTitles[which]);
            edit4.putString("TEACHER", teachers[which]);
            edit4.putString("EXE", exeCodes[which]);

            edit4.commit();

            i31 = new Intent(mathActivity, NOTES.class);


        } else if (exeCodes[which].equals("45")) {

            final SharedPreferences.Editor edit4 = mathActivity.getSharedPreferences("MyApp_Settings00xbn",
                    mathActivity.MODE_PRIVATE).edit();
            edit4.putString("TOPIC_NAME", mathActivity.lessonTitles[which]);
            edit4.putString("SUBJECT", mathActivity.lessonTitles[which]);
            edit4.putString("TEACHER", teachers[which]);
            edit4.putString("EXE", exeCodes[which]);

            edit4.commit();

            i31 = new Intent(mathActivity, MULTIPLE_OPEN.class);


        } else if (exeCodes[which].equals("44")) {

            final SharedPreferences.Editor edit4 = mathActivity.getSharedPreferences("MyApp_Settings00xbn",
                    mathActivity.MODE_PRIVATE).edit();
            edit4.putString("TOPIC_NAME", mathActivity.lessonTitles[which]);
            edit4.putString("SUBJECT", mathActivity.lessonTitles[which]);
            edit4.putString("TEACHER", teachers[which]);
            edit4.putString("EXE", exeCodes[which]);

            edit4.commit();

            i31 = new Intent(mathActivity, MULTIPLE_2_PICTURES.class);


        } else if (exeCodes[which].equals("mathview")) {

            final SharedPreferences.Editor edit4 = mathActivity.getSharedPreferences("MyApp_Settings00xbn",
                    mathActivity.MODE_PRIVATE).edit();
            edit4.putString("TOPIC_NAME", mathActivity.lessonTitles[which]);
            edit4.putString("SUBJECT", mathActivity.lessonTitles[which]);
            edit4.putString("TEACHER", teachers[which]);
            edit4.putString("EXE", exeCodes[which]);

            edit4.commit();

            i31 = new Intent(mathActivity, MULTIPLE_44_Equations.class);


        } else if (exeCodes[which].equals("random")) {

            final SharedPreferences.Editor edit4 = mathActivity.getSharedPreferences("MyApp_Settings00xbn",
                    mathActivity.MODE_PRIVATE).edit();
            edit4.putString("TOPIC_NAME", mathActivity.lessonTitles[which]);
            edit4.putString("SUBJECT", mathActivity.lessonTitles[which]);
            edit4.putString("TEACHER", teachers[which]);
            edit4.putString("EXE", exeCodes[which]);

            edit4.commit();

            i31 = new Intent(mathActivity, MULTIPLE_44_RANDOM.class);


        } else if (exeCodes[which].equals("43")) {

            final SharedPreferences.Editor edit4 = mathActivity.getSharedPreferences("MyApp_Settings00xbn",
                    mathActivity.MODE_PRIVATE).edit();
            edit4.putString("TOPIC_NAME", mathActivity.lessonTitles[which]);
            edit4.putString("SUBJECT", mathActivity.lessonTitles[which]);
            edit4.putString("TEACHER", teachers[which]);
            edit4.putString("EXE", exeCodes[which]);

            edit4.commit();

            i31 = new Intent(mathActivity, MULTIPLE_3_PICTURES.class);

        } else {
            // Unknown code: no preferences change and no screen starts.
            return;
        }


        // One start covers every branch that matched; nothing here closes the dialog.
        mathActivity.startActivity(i31);

    }
}
