/*
 * Volley error callback for the NOTES screen that lets the user edit the learning objectives when
 * the request fails. It closes the request's progress dialog and opens a dialog prefilled with the
 * saved "OBJECTIVES" text. Save copies the edited text to the activity's objectivesText and to the
 * preference, then calls NOTES.createPdf. Cancel changes neither.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.NOTES;

public class ObjectivesEditListener implements com.android.volley.Response.ErrorListener
{
    public final NOTES activity;
    public final ProgressDialog progressDialog;

    public ObjectivesEditListener(NOTES activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error )
    {
        progressDialog.dismiss();
        SharedPreferences prefs2 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // Defaults to an empty string, so the field starts blank when no objectives have been
        // saved yet.
        final String obj = prefs2.getString("OBJECTIVES", "");
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle("LEARNING OBJECTIVES");

        Context context = alert.getContext();
        final LinearLayout layout = new LinearLayout(activity);

        // ViewFactory2 puts an edit field into the layout and returns it. That returned field is
        // the one Save reads back.
        final EditText address = ViewFactory2.addEditText(layout, LinearLayout.VERTICAL, context, obj);

        alert.setView(layout);
        alert.setCancelable(false);

        alert.setPositiveButton("Save", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int whichButton)
            {
                Toast.makeText(activity, "Objectives changed", Toast.LENGTH_LONG).show();
                // objectivesText and the preference are both updated before NOTES.createPdf runs,
                // so the activity holds the new text when the PDF is built.
                activity.objectivesText = address.getText().toString();
                SharedPreferences.Editor editor66 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor66.putString("OBJECTIVES", activity.objectivesText);
                editor66.commit();
                NOTES.createPdf(activity);
            }
        });

        alert.setNeutralButton("Cancel", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int whichButton)
            {
                dialog.cancel();
            }
        });

        alert.show();

        // The error toast is shown after the dialog opens, so it appears on top of the dialog.
        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
    }
}
