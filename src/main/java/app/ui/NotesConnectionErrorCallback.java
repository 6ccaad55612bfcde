/*
 * Volley error handler for the NOTES screen: it shows the error's text in a long toast, dismisses
 * the progress dialog, and shows a "CONNECTION ERROR" alert whose single button closes it.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.NOTES;
import zw.co.gotronicsafrica.studsys66666.R;

public class NotesConnectionErrorCallback implements com.android.volley.Response.ErrorListener {

    public final NOTES notes;
    public final ProgressDialog dialog;

    public NotesConnectionErrorCallback(NOTES this_multi, ProgressDialog dialog) {
        this.notes = this_multi;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

        Toast.makeText(this.notes,error.toString(),Toast.LENGTH_LONG).show();

        dialog.dismiss();

        // The alert is built on the NOTES activity, so it shows over that screen.
        AlertDialog alertDialog = DialogFactory.create(
                new AlertDialog.Builder(notes), //set icon
                R.mipmap.ic_launcher,
                "Alert", false,
                "CONNECTION ERROR");

        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This dialog is the alert handed to the callback, not the progress dialog field,
                // which the parameter name hides here.
                dialog.cancel();

            }
        });

        alertDialog.show();
    }

}
