/*
 * Volley error handler for the teachers list screen. It closes the progress dialog and shows a
 * modal alert telling the user to keep working offline, followed by the error's text.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import java.util.Locale;

import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;
import zw.co.gotronicsafrica.studsys66666.R;

public class TeachersOfflineAlert implements com.android.volley.Response.ErrorListener{
    public final ProgressDialog progressDialog;
    public final MY_LIST2_TEACHERS teachers;

    public TeachersOfflineAlert(MY_LIST2_TEACHERS teachers, ProgressDialog progressDialog) {
        this.teachers = teachers;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError e) {


        progressDialog.dismiss();
        AlertDialog alertDialog=new AlertDialog.Builder(teachers).create();

        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle("Alert message");
        // The alert cannot be closed with the back button, so the OK button is the way out.
        alertDialog.setCancelable(false);
        // Only the fixed sentence is upper-cased, using Locale.ROOT so no locale-specific case
        // rules apply. The appended error string keeps its own case and follows "CONNECTED." with
        // no separator.
        alertDialog.setMessage("INTERNET CONNECTION ERROR.\n\nContinue using offline till you get connected.".toUpperCase(Locale.ROOT)+e.toString());
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Dismissing only closes the alert; the screen stays open for offline use.
                dialogInterface.dismiss();
            }
        });
        alertDialog.show();

    }
}
