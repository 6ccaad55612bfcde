/*
 * Handles a tap on a choice-dialog item by opening the screen that matches that item's exercise
 * code. The tapped index selects entries from three parallel arrays: exeCodes chooses the target
 * activity, while teachers and the host activity's choiceTitles supply values. Those values are
 * committed to a private shared-preferences file before the activity starts. A code that matches
 * no branch leaves the tap without effect.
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_PROJECTS;
import zw.co.gotronicsafrica.bursys.PDF_VIEW3;

public class TopicClickListener
        implements DialogInterface.OnClickListener {
    /**
     * The host activity serves as the Context for every Intent and preferences file, and owns
     * choiceTitles, which must line up by index with exeCodes and teachers.
     */
    public final PDF_AUTO_PROJECTS projects;
    /**
     * Matched with case-sensitive equals against fixed strings such as "2", "pdf2" or "mathview".
     */
    public final String[] exeCodes;
    public final String[] teachers;

    public TopicClickListener(PDF_AUTO_PROJECTS projects, String[] exeCodes, String[] teachers) {
        this.projects = projects;
        this.exeCodes = exeCodes;
        this.teachers = teachers;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Assigned in every matching branch, while the final else returns before startActivity.
        Intent intent;
        // which is the tapped item's position and indexes exeCodes, teachers and choiceTitles, so
        // all three must be at least that long, and a null entry in exeCodes throws here.
        if (this.exeCodes[which].equals("2")) {
            intent = new Intent(this.projects, MULTIPLE_22.class);
            // commit writes synchronously, so the values are stored before startActivity runs.
            SharedPreferences.Editor editor = this.projects.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            // TOPIC_NAME and SUBJECT both receive the item's title, and TEACHER and EXE carry the
            // teacher and the code itself.
            editor.putString("TOPIC_NAME", this.projects.choiceTitles[which]);
            editor.putString("SUBJECT", this.projects.choiceTitles[which]);
            editor.putString("TEACHER", this.teachers[which]);
            editor.putString("EXE", this.exeCodes[which]);
            editor.commit();
        } else if (this.exeCodes[which].equals("3")) {
            intent = new Intent(this.projects, MULTIPLE_33.class);
            SharedPreferences.Editor editor = this.projects.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", this.projects.choiceTitles[which]);
            editor.putString("SUBJECT", this.projects.choiceTitles[which]);
            editor.putString("TEACHER", this.teachers[which]);
            editor.putString("EXE", this.exeCodes[which]);
            editor.commit();
        } else if (this.exeCodes[which].equals("4")) {
            intent = new Intent(this.projects, MULTIPLE_44.class);
            SharedPreferences.Editor editor = this.projects.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", this.projects.choiceTitles[which]);
            editor.putString("SUBJECT", this.projects.choiceTitles[which]);
            editor.putString("TEACHER", this.teachers[which]);
            editor.putString("EXE", this.exeCodes[which]);
            editor.commit();
        } else if (this.exeCodes[which].equals("1")) {
            intent = new Intent(this.projects, MULTIPLE_11.class);
            SharedPreferences.Editor editor = this.projects.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", this.projects.choiceTitles[which]);
            editor.putString("SUBJECT", this.projects.choiceTitles[which]);
            editor.putString("TEACHER", this.teachers[which]);
            editor.putString("EXE", this.exeCodes[which]);
            editor.commit();
        } else if (this.exeCodes[which].equals("pdf2")) {
            intent = new Intent(this.projects, PDF_VIEW3.class);
            SharedPreferences.Editor editor = this.projects.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", this.projects.choiceTitles[which]);
            editor.putString("SUBJECT", this.projects.choiceTitles[which]);
            editor.putString("TEACHER", this.teachers[which]);
            editor.putString("EXE", this.exeCodes[which]);
            editor.commit();
        } else if (this.exeCodes[which].equals("pdf")) {
            // The "pdf" code starts a fresh PDF_AUTO_PROJECTS, the same activity class as the
            // host, after writing the new preference values.
            intent = new Intent(this.projects, PDF_AUTO_PROJECTS.class);
            SharedPreferences.Editor editor = this.projects.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", this.projects.choiceTitles[which]);
            editor.putString("SUBJECT", this.projects.choiceTitles[which]);
            editor.putString("TEACHER", this.teachers[which]);
            editor.putString("EXE", this.exeCodes[which]);
            editor.commit();
        } else if (this.exeCodes[which].equals("46")) {
            intent = new Intent(this.projects, NOTES.class);
            SharedPreferences.Editor editor = this.projects.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", this.projects.choiceTitles[which]);
            editor.putString("SUBJECT", this.projects.choiceTitles[which]);
            editor.putString("TEACHER", this.teachers[which]);
            editor.putString("EXE", this.exeCodes[which]);
            editor.commit();
        } else if (this.exeCodes[which].equals("45")) {
            intent = new Intent(this.projects, MULTIPLE_OPEN.class);
            SharedPreferences.Editor editor = this.projects.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", this.projects.choiceTitles[which]);
            editor.putString("SUBJECT", this.projects.choiceTitles[which]);
            editor.putString("TEACHER", this.teachers[which]);
            editor.putString("EXE", this.exeCodes[which]);
            editor.commit();
        } else if (this.exeCodes[which].equals("44")) {
            intent = new Intent(this.projects, MULTIPLE_2_PICTURES.class);
            SharedPreferences.Editor editor = this.projects.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", this.projects.choiceTitles[which]);
            editor.putString("SUBJECT", this.projects.choiceTitles[which]);
            editor.putString("TEACHER", this.teachers[which]);
            editor.putString("EXE", this.exeCodes[which]);
            editor.commit();
        } else if (this.exeCodes[which].equals("mathview")) {
            intent = new Intent(this.projects, MULTIPLE_44_Equations.class);
            SharedPreferences.Editor editor = this.projects.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", this.projects.choiceTitles[which]);
            editor.putString("SUBJECT", this.projects.choiceTitles[which]);
            editor.putString("TEACHER", this.teachers[which]);
            editor.putString("EXE", this.exeCodes[which]);
            editor.commit();
        } else if (this.exeCodes[which].equals("random")) {
            intent = new Intent(this.projects, MULTIPLE_44_RANDOM.class);
            SharedPreferences.Editor editor = this.projects.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", this.projects.choiceTitles[which]);
            editor.putString("SUBJECT", this.projects.choiceTitles[which]);
            editor.putString("TEACHER", this.teachers[which]);
            editor.putString("EXE", this.exeCodes[which]);
            editor.commit();
        } else if (this.exeCodes[which].equals("43")) {
            intent = new Intent(this.projects, MULTIPLE_3_PICTURES.class);
            SharedPreferences.Editor editor = this.projects.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", this.projects.choiceTitles[which]);
            editor.putString("SUBJECT", this.projects.choiceTitles[which]);
            editor.putString("TEACHER", this.teachers[which]);
            editor.putString("EXE", this.exeCodes[which]);
            editor.commit();
        } else {
            // An unknown code writes no preferences and starts no activity.
            return;
        }
        // The Intent carries no extras, so the chosen item reaches the target only through the
        // preferences committed above.
        this.projects.startActivity(intent);
    }
}
