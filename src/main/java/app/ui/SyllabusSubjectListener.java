/*
 * Saves the tapped subject name under both NAME and SUBJECT in shared preferences, then opens the
 * PROJECTS screen.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.PDF_VIEW_SYLLABUS;
import zw.co.gotronicsafrica.bursys.PROJECTS;

public class SyllabusSubjectListener implements DialogInterface.OnClickListener {
    public final PDF_VIEW_SYLLABUS syllabus;

    public SyllabusSubjectListener(PDF_VIEW_SYLLABUS activity) { this.syllabus = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes subjectNames unchecked; commit finishes writing before startActivity is
        // called.
        SharedPreferences.Editor prefs = syllabus.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        prefs.putString("NAME", syllabus.subjectNames[which]);
        prefs.putString("SUBJECT", syllabus.subjectNames[which]);
        prefs.commit();
        Intent intent = new Intent(syllabus, PROJECTS.class);
        syllabus.startActivity(intent);

    }

}
