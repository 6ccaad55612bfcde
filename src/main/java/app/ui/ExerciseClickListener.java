/*
 * Opens the exercise or document screen picked from a dialog list, chosen by the code at the
 * tapped index. For a recognised code it first commits the item's title (as both TOPIC_NAME and
 * SUBJECT), the teacher and the code to a shared preferences file, and then starts the activity
 * mapped to that code. An unrecognised code writes nothing and starts nothing. exeCodes, teachers
 * and the host's titles are parallel arrays indexed by dialog position.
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
import zw.co.gotronicsafrica.bursys.PDF_VIEW3;

public class ExerciseClickListener implements DialogInterface.OnClickListener {

    /**
     * Host screen that supplies the titles and preferences and starts the next activity; its type,
     * PdfViewerActivity, is also what the "pdf" code launches.
     */
    public final PdfViewerActivity activity;
    /**
     * Exercise code for each dialog position; each compared entry must be non-null, since equals
     * is called on it.
     */
    public final String[] exeCodes;
    /**
     * Teacher for each dialog position, saved under TEACHER.
     */
    public final String[] teachers;

    public ExerciseClickListener(PdfViewerActivity activity, String[] exeCodes, String[] teachers) {
        this.activity = activity;
        this.exeCodes = exeCodes;
        this.teachers = teachers;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Stays null only on the unmatched path, and that path returns before startActivity.
        Intent intent=null;

        // Every branch writes the same four keys from index which; only the target class differs.
        if ((exeCodes[which]).equals("2")) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

            editor.putString("TOPIC_NAME", activity.titles[which]);
            editor.putString("SUBJECT", activity.titles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", exeCodes[which]);
            // commit writes synchronously, so the values are stored before startActivity runs.
            editor.commit();

            intent = new Intent(activity, MULTIPLE_22.class);

        }else if ((exeCodes[which]).equals("3")) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

            editor.putString("TOPIC_NAME", activity.titles[which]);
            editor.putString("SUBJECT", activity.titles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", exeCodes[which]);
            editor.commit();

            intent = new Intent(activity, MULTIPLE_33.class);

        }else if ((exeCodes[which]).equals("4")) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

            editor.putString("TOPIC_NAME", activity.titles[which]);
            editor.putString("SUBJECT", activity.titles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", exeCodes[which]);
            editor.commit();

            intent = new Intent(activity, MULTIPLE_44.class);

        }else if ((exeCodes[which]).equals("1")) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

            editor.putString("TOPIC_NAME", activity.titles[which]);
            editor.putString("SUBJECT", activity.titles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", exeCodes[which]);
            editor.commit();

            intent = new Intent(activity, MULTIPLE_11.class);

        }else if ((exeCodes[which]).equals("pdf2")) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

            editor.putString("TOPIC_NAME", activity.titles[which]);
            editor.putString("SUBJECT", activity.titles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", exeCodes[which]);
            editor.commit();

            intent = new Intent(activity, PDF_VIEW3.class);

        }else if ((exeCodes[which]).equals("pdf")) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

            editor.putString("TOPIC_NAME", activity.titles[which]);
            editor.putString("SUBJECT", activity.titles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", exeCodes[which]);
            editor.commit();

            intent = new Intent(activity, PdfViewerActivity.class);

        }else if ((exeCodes[which]).equals("46")) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

            editor.putString("TOPIC_NAME", activity.titles[which]);
            editor.putString("SUBJECT", activity.titles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", exeCodes[which]);
            editor.commit();

            intent = new Intent(activity, NOTES.class);

        }else if ((exeCodes[which]).equals("45")) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

            editor.putString("TOPIC_NAME", activity.titles[which]);
            editor.putString("SUBJECT", activity.titles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", exeCodes[which]);
            editor.commit();

            intent = new Intent(activity, MULTIPLE_OPEN.class);

        }else if ((exeCodes[which]).equals("44")) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

            editor.putString("TOPIC_NAME", activity.titles[which]);
            editor.putString("SUBJECT", activity.titles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", exeCodes[which]);
            editor.commit();

            intent = new Intent(activity, MULTIPLE_2_PICTURES.class);

        }else if ((exeCodes[which]).equals("mathview")) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

            editor.putString("TOPIC_NAME", activity.titles[which]);
            editor.putString("SUBJECT", activity.titles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", exeCodes[which]);
            editor.commit();

            intent = new Intent(activity, MULTIPLE_44_Equations.class);

        }else if ((exeCodes[which]).equals("random")) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

            editor.putString("TOPIC_NAME", activity.titles[which]);
            editor.putString("SUBJECT", activity.titles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", exeCodes[which]);
            editor.commit();

            intent = new Intent(activity, MULTIPLE_44_RANDOM.class);

        } else if ((exeCodes[which]).equals("43")) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

            editor.putString("TOPIC_NAME", activity.titles[which]);
            editor.putString("SUBJECT", activity.titles[which]);
            editor.putString("TEACHER", teachers[which]);
            editor.putString("EXE", exeCodes[which]);
            editor.commit();

            intent = new Intent(activity, MULTIPLE_3_PICTURES.class);
        }

        else {
            // Any other code, including an unlisted number, ends here with no preferences written
            // and no screen started.
            return;
        }

        activity.startActivity(intent);
    }
}
