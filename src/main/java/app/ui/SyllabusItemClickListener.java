/*
 * On a list tap, writes the tapped entry to both NAME and SUBJECT in the shared preferences file,
 * then starts STRUCTURED_QUESTIONS.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.PDF_VIEW_SYLLABUS;
import zw.co.gotronicsafrica.bursys.STRUCTURED_QUESTIONS;

/** Syllabus picker: stashes the tapped entry under {@code NAME}/{@code SUBJECT}
 * preference keys and launches {@link STRUCTURED_QUESTIONS}. */
public class SyllabusItemClickListener implements DialogInterface.OnClickListener {
    public final PDF_VIEW_SYLLABUS syllabus;

    public SyllabusItemClickListener(PDF_VIEW_SYLLABUS syllabus) {
        this.syllabus = syllabus;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences prefs = syllabus.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // which is the tapped row, so syllabus.items must be in the same order as the list the
        // dialog shows. commit finishes before the activity below starts.
        editor.putString("NAME", syllabus.items[which]);
        editor.putString("SUBJECT", syllabus.items[which]);
        editor.commit();

        Intent intent = new Intent(syllabus, STRUCTURED_QUESTIONS.class);
        syllabus.startActivity(intent);
    }
}
