/*
 * Handles a choice from a dialog list of exercises. The chosen index w picks entries from
 * exeCodes, teachers and the activity's itemTitles; those values are saved to the shared settings,
 * and then the activity for that exercise code is started. Twelve codes are recognised, each
 * mapping to one screen, and any other code leaves settings untouched and starts nothing.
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_GOOGLE_IMAGES;
import zw.co.gotronicsafrica.bursys.PDF_VIEW3;

public class ExerciseTypeClickListener implements DialogInterface.OnClickListener {
    /**
     * Parallel to exeCodes and images.itemTitles, so the index w must be valid in all three
     * arrays.
     */
    public final String[] teachers;
    public final PDF_AUTO_GOOGLE_IMAGES images;
    /**
     * Codes are matched by exact, case-sensitive string equality; the code at w alone decides
     * which screen opens.
     */
    public final String[] exeCodes;

    public ExerciseTypeClickListener(PDF_AUTO_GOOGLE_IMAGES images, String[] exeCodes, String[] teachers) {
        this.images = images;
        this.exeCodes = exeCodes;
        this.teachers = teachers;
    }

    @Override
    public void onClick(DialogInterface dialog, int w) {
        // Each branch writes the same four keys. TOPIC_NAME and SUBJECT both receive the item
        // title, TEACHER receives the teacher at the same index, and EXE keeps the chosen code. A
        // null entry in exeCodes throws here because equals is called on the entry.
        if (exeCodes[w].equals("2")) {
            SharedPreferences.Editor editors = images.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editors.putString("TOPIC_NAME", images.itemTitles[w]);
            editors.putString("SUBJECT", images.itemTitles[w]);
            editors.putString("TEACHER", teachers[w]);
            editors.putString("EXE", exeCodes[w]);
            // commit writes synchronously, so the values are stored before startActivity runs.
            editors.commit();
            images.startActivity(new Intent(images, MULTIPLE_22.class));
        } else if (exeCodes[w].equals("3")) {
            SharedPreferences.Editor editors = images.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editors.putString("TOPIC_NAME", images.itemTitles[w]);
            editors.putString("SUBJECT", images.itemTitles[w]);
            editors.putString("TEACHER", teachers[w]);
            editors.putString("EXE", exeCodes[w]);
            editors.commit();
            images.startActivity(new Intent(images, MULTIPLE_33.class));
        } else if (exeCodes[w].equals("4")) {
            SharedPreferences.Editor editors = images.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editors.putString("TOPIC_NAME", images.itemTitles[w]);
            editors.putString("SUBJECT", images.itemTitles[w]);
            editors.putString("TEACHER", teachers[w]);
            editors.putString("EXE", exeCodes[w]);
            editors.commit();
            images.startActivity(new Intent(images, MULTIPLE_44.class));
        } else if (exeCodes[w].equals("1")) {
            SharedPreferences.Editor editors = images.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editors.putString("TOPIC_NAME", images.itemTitles[w]);
            editors.putString("SUBJECT", images.itemTitles[w]);
            editors.putString("TEACHER", teachers[w]);
            editors.putString("EXE", exeCodes[w]);
            editors.commit();
            images.startActivity(new Intent(images, MULTIPLE_11.class));
        } else if (exeCodes[w].equals("pdf2")) {
            SharedPreferences.Editor editors = images.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editors.putString("TOPIC_NAME", images.itemTitles[w]);
            editors.putString("SUBJECT", images.itemTitles[w]);
            editors.putString("TEACHER", teachers[w]);
            editors.putString("EXE", exeCodes[w]);
            editors.commit();
            images.startActivity(new Intent(images, PDF_VIEW3.class));
        } else if (exeCodes[w].equals("pdf")) {
            SharedPreferences.Editor editors = images.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editors.putString("TOPIC_NAME", images.itemTitles[w]);
            editors.putString("SUBJECT", images.itemTitles[w]);
            editors.putString("TEACHER", teachers[w]);
            editors.putString("EXE", exeCodes[w]);
            editors.commit();
            images.startActivity(new Intent(images, PDF_AUTO_GOOGLE_IMAGES.class));
        } else if (exeCodes[w].equals("46")) {
            SharedPreferences.Editor editors = images.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editors.putString("TOPIC_NAME", images.itemTitles[w]);
            editors.putString("SUBJECT", images.itemTitles[w]);
            editors.putString("TEACHER", teachers[w]);
            editors.putString("EXE", exeCodes[w]);
            editors.commit();
            images.startActivity(new Intent(images, NOTES.class));
        } else if (exeCodes[w].equals("45")) {
            SharedPreferences.Editor editors = images.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editors.putString("TOPIC_NAME", images.itemTitles[w]);
            editors.putString("SUBJECT", images.itemTitles[w]);
            editors.putString("TEACHER", teachers[w]);
            editors.putString("EXE", exeCodes[w]);
            editors.commit();
            images.startActivity(new Intent(images, MULTIPLE_OPEN.class));
        } else if (exeCodes[w].equals("44")) {
            SharedPreferences.Editor editors = images.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editors.putString("TOPIC_NAME", images.itemTitles[w]);
            editors.putString("SUBJECT", images.itemTitles[w]);
            editors.putString("TEACHER", teachers[w]);
            editors.putString("EXE", exeCodes[w]);
            editors.commit();
            images.startActivity(new Intent(images, MULTIPLE_2_PICTURES.class));
        } else if (exeCodes[w].equals("mathview")) {
            SharedPreferences.Editor editors = images.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editors.putString("TOPIC_NAME", images.itemTitles[w]);
            editors.putString("SUBJECT", images.itemTitles[w]);
            editors.putString("TEACHER", teachers[w]);
            editors.putString("EXE", exeCodes[w]);
            editors.commit();
            images.startActivity(new Intent(images, MULTIPLE_44_Equations.class));
        } else if (exeCodes[w].equals("random")) {
            SharedPreferences.Editor editors = images.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editors.putString("TOPIC_NAME", images.itemTitles[w]);
            editors.putString("SUBJECT", images.itemTitles[w]);
            editors.putString("TEACHER", teachers[w]);
            editors.putString("EXE", exeCodes[w]);
            editors.commit();
            images.startActivity(new Intent(images, MULTIPLE_44_RANDOM.class));
        } else if (!exeCodes[w].equals("43")) {
            return;
        } else {
            // "43" is reached through the negated test above and opens MULTIPLE_3_PICTURES after
            // the usual settings write.
            SharedPreferences.Editor editors = images.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editors.putString("TOPIC_NAME", images.itemTitles[w]);
            editors.putString("SUBJECT", images.itemTitles[w]);
            editors.putString("TEACHER", teachers[w]);
            editors.putString("EXE", exeCodes[w]);
            editors.commit();
            images.startActivity(new Intent(images, MULTIPLE_3_PICTURES.class));
        }
    }
}
