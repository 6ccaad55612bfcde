/*
 * Reacts to a failed Volley request from the NOTES_GEN screen. It shows the error text in a long
 * toast, removes the progress dialog, and then shows an alert built by DialogFactory from the
 * launcher icon and the strings Alert and CONNECTION ERROR, with one neutral button that only
 * closes it.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.NOTES_GEN;
import zw.co.gotronicsafrica.studsys66666.R;

public class ConnectionErrorListener9 implements com.android.volley.Response.ErrorListener {
    public final NOTES_GEN activity;
     public final ProgressDialog progressDialog;

    public ConnectionErrorListener9(NOTES_GEN activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
        // The caller's loading indicator is dismissed here, whatever kind of error arrived.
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
    }
 
}
