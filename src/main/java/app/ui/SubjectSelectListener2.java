/*
 * When a row of the activity's items list is clicked, stores that entry's text under both NAME and
 * SUBJECT in the shared settings and opens STRUCTURED_QUESTIONS.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.MATHEMATICS_GEN_EDIT;
import zw.co.gotronicsafrica.bursys.STRUCTURED_QUESTIONS;

public class SubjectSelectListener2 implements DialogInterface.OnClickListener {

    private static final String PREFS_NAME = "MyApp_Settings00xbn";

    public final MATHEMATICS_GEN_EDIT activity;

    public SubjectSelectListener2(MATHEMATICS_GEN_EDIT activity2) {this.activity=activity2; }

    @Override
    public void onClick( DialogInterface arg0, int arg1) {

        SharedPreferences settings = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        // arg1 is the clicked row's index into activity.items, so the dialog must list those same
        // items in the same order.
        editor.putString("NAME",activity.items[arg1]);
        editor.putString("SUBJECT",activity.items[arg1]);

        // Committed synchronously so the questions screen reads the new subject when it starts.
        editor.commit();

        Intent i=new Intent(activity, STRUCTURED_QUESTIONS.class);

        activity.startActivity(i);


    }
}
