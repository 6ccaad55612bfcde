/*
 * Volley error listener for the antonyms content screen. It first dismisses the progress dialog,
 * then shows an alert reading CONNECTION ERROR whose single button only closes it, and finally a
 * long toast with the error's text.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS;
import zw.co.gotronicsafrica.studsys66666.R;

public class ProgressErrorHandler implements com.android.volley.Response.ErrorListener {
    public final AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS activity;
    public final ProgressDialog progressDialog;

    public ProgressErrorHandler(AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // The progress dialog is closed before the alert appears, so the two are never on screen
        // together.
        progressDialog.dismiss();
        AlertDialog.Builder builder11 = new AlertDialog.Builder(activity);
        AlertDialog alert11 = DialogFactory.create(builder11, R.mipmap.ic_launcher, "Alert", false, "CONNECTION ERROR");
        alert11.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alert11.show();
        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
    }
}
