/*
 * Reacts to a failed Volley request on an AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES screen. It
 * dismisses the caller's progress dialog, then shows an alert built by DialogFactory.create with
 * one neutral button that cancels it, and finally shows the error text as a long toast.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES;
import zw.co.gotronicsafrica.studsys66666.R;

public class ConnectionErrorHandler2 implements com.android.volley.Response.ErrorListener {
    public final AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES activity;
    public final ProgressDialog progressDialog;

    public ConnectionErrorHandler2(AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // The progress dialog is dismissed before the alert is built, so the spinner does not stay
        // on screen once the request has failed.
        progressDialog.dismiss();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDialog alertDialog = DialogFactory.create(builder, R.mipmap.ic_launcher, "Alert", false, "CONNECTION ERROR");
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });
               alertDialog.show(); 
        // For a VolleyError, toString() gives the exception class name followed by any message.
        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
    }
}
