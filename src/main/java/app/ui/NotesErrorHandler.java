/*
 * Volley error listener for the notes screen: it toasts the error's text, dismisses the progress
 * dialog, then shows an alert reading CONNECTION ERROR whose single button only closes it.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.NOTES;
import zw.co.gotronicsafrica.studsys66666.R;

public class NotesErrorHandler implements com.android.volley.Response.ErrorListener {
    public final NOTES notes;
    public final ProgressDialog progressDialog;

    public NotesErrorHandler(NOTES notes, ProgressDialog progressDialog) {
        this.notes = notes;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Toast.makeText(notes, error.toString(), Toast.LENGTH_LONG).show();
        // Dismissing the progress dialog here keeps it from staying on screen once the request has
        // failed.
        progressDialog.dismiss();
        AlertDialog.Builder builder11 = new AlertDialog.Builder(notes);
        AlertDialog alert11 = DialogFactory.create(builder11, R.mipmap.ic_launcher, "Alert", false, "CONNECTION ERROR");
        alert11.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alert11.show();
    }
}
