/*
 * Click handler for the topic list dialog on SLIDES, where the clicked position indexes four
 * parallel sources: slides.choices and the exeCodes, teachers and modules arrays. The exercise
 * code picks the screen: "1", "2", "3" and "4" open MULTIPLE_11, MULTIPLE_22, MULTIPLE_33 and
 * MULTIPLE_44, "pdf2" opens PDF_VIEW3, and any other code does nothing. Before the launch it saves
 * the chosen topic, teacher, module and code to the shared settings file.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22;
import zw.co.gotronicsafrica.bursys.MULTIPLE_33;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44;
import zw.co.gotronicsafrica.bursys.PDF_VIEW3;
import zw.co.gotronicsafrica.bursys.SLIDES;

public class TopicSelectListener2 implements DialogInterface.OnClickListener {

    public final SLIDES slides;

    /**
     * Entry i holds the exercise code for choice i, and it is compared exactly and
     * case-sensitively.
     */
    public final String[] exeCodes;

    /**
     * Parallel to the choices: entry i is the teacher saved for choice i.
     */
    public final String[] teachers;

    /**
     * Parallel to the choices: entry i is the module saved for choice i.
     */
    public final String[] modules;

    /**
     * onClick indexes all three arrays and slides.choices with the same position, so each must
     * have an entry at every position the dialog can report; a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public TopicSelectListener2(SLIDES slides, String[] strArr, String[] strArr2, String[] strArr3) {
        this.slides = slides;
        this.exeCodes = strArr;
        this.teachers = strArr2;
        this.modules = strArr3;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent;
        // For example, code "3" at position 2 stores choices[2] as both TOPIC_NAME and SUBJECT,
        // stores teachers[2], modules[2] and "3", and opens MULTIPLE_33.
        if (this.exeCodes[i].equals("2")) {
            SharedPreferences.Editor editor = this.slides.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            // The same choice text is written under both TOPIC_NAME and SUBJECT.
            editor.putString("TOPIC_NAME", this.slides.choices[i]);
            editor.putString("SUBJECT", this.slides.choices[i]);
            editor.putString("TEACHER", this.teachers[i]);
            editor.putString("MODULE", this.modules[i]);
            editor.putString("EXE", this.exeCodes[i]);
            // commit() writes synchronously, so the values are on disk before startActivity runs.
            editor.commit();
            intent = new Intent(this.slides, MULTIPLE_22.class);
        } else if (this.exeCodes[i].equals("3")) {
            SharedPreferences.Editor editor = this.slides.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", this.slides.choices[i]);
            editor.putString("SUBJECT", this.slides.choices[i]);
            editor.putString("TEACHER", this.teachers[i]);
            editor.putString("MODULE", this.modules[i]);
            editor.putString("EXE", this.exeCodes[i]);
            editor.commit();
            intent = new Intent(this.slides, MULTIPLE_33.class);
        } else if (this.exeCodes[i].equals("4")) {
            SharedPreferences.Editor editor = this.slides.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", this.slides.choices[i]);
            editor.putString("SUBJECT", this.slides.choices[i]);
            editor.putString("TEACHER", this.teachers[i]);
            editor.putString("MODULE", this.modules[i]);
            editor.putString("EXE", this.exeCodes[i]);
            editor.commit();
            intent = new Intent(this.slides, MULTIPLE_44.class);
        } else if (this.exeCodes[i].equals("1")) {
            SharedPreferences.Editor editor = this.slides.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", this.slides.choices[i]);
            editor.putString("SUBJECT", this.slides.choices[i]);
            editor.putString("TEACHER", this.teachers[i]);
            editor.putString("MODULE", this.modules[i]);
            editor.putString("EXE", this.exeCodes[i]);
            editor.commit();
            intent = new Intent(this.slides, MULTIPLE_11.class);
        } else {
            // Unknown codes return before anything is written, so the stored settings keep their
            // earlier values and no screen opens.
            if (!this.exeCodes[i].equals("pdf2")) {
                return;
            }
            SharedPreferences.Editor editor = this.slides.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            editor.putString("TOPIC_NAME", this.slides.choices[i]);
            editor.putString("SUBJECT", this.slides.choices[i]);
            editor.putString("TEACHER", this.teachers[i]);
            editor.putString("MODULE", this.modules[i]);
            editor.putString("EXE", this.exeCodes[i]);
            editor.commit();
            intent = new Intent(this.slides, PDF_VIEW3.class);
        }
        // Reached only for the five known codes, each of which has set intent.
        this.slides.startActivity(intent);
    }
}
