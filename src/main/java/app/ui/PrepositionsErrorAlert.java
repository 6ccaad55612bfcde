/*
 * Volley error handler for the prepositions content screen. It closes the progress dialog, shows a
 * "CONNECTION ERROR" alert built through DialogFactory with the launcher icon, and adds a long
 * toast with the error's text.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_PREPOSITIONS;
import zw.co.gotronicsafrica.studsys66666.R;

public class PrepositionsErrorAlert implements com.android.volley.Response.ErrorListener{
    public final ProgressDialog progressDialog;
    public final AI_CONTENT_CREATOR_AUTO_PDF_PREPOSITIONS activity;

    public PrepositionsErrorAlert(AI_CONTENT_CREATOR_AUTO_PDF_PREPOSITIONS activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError e) {

        // The progress dialog is closed first so the alert is not shown behind it.
        progressDialog.dismiss();
        AlertDialog alertDialog=DialogFactory.create(new AlertDialog.Builder(activity), R.mipmap.ic_launcher, "Alert", false, "CONNECTION ERROR");
        // The neutral button cancels the alert, giving the user a way to close it.
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });


        alertDialog.show();
        // The toast carries the VolleyError's string form, so the user sees the underlying cause
        // alongside the generic alert.
        Toast toast=Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG);
        toast.show();

    }
}
