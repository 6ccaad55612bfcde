/*
 * Dialog list handler that saves the tapped entry of the activity's items under both NAME and
 * SUBJECT, then opens the PROJECTS screen.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.MATHEMATICS_GEN_EDIT;
import zw.co.gotronicsafrica.bursys.PROJECTS;

public class SubjectPickListener implements DialogInterface.OnClickListener
{

    public final MATHEMATICS_GEN_EDIT activity;

    public SubjectPickListener(MATHEMATICS_GEN_EDIT activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {

        // This is the same settings file that AuthJsonRequest4 reads.
        SharedPreferences.Editor edit = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
        // n is the tapped row and must index into items.
        edit.putString("NAME", activity.items[n]);
        edit.putString("SUBJECT", activity.items[n]);
        // commit finishes the write before the next screen starts, so both keys are in place if it
        // reads them.
        edit.commit();

        Intent i = new Intent(activity, PROJECTS.class);
        activity.startActivity(i);
    }
}
