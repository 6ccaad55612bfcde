/*
 * Handles a failed Volley request for the AI_CONTENT_CREATOR_AUTO screen by closing the progress
 * dialog the caller passed in, showing an alert built by DialogFactory from the launcher icon and
 * the strings "Alert" and "CONNECTION ERROR", and showing the error text in a long toast.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO;
import zw.co.gotronicsafrica.studsys66666.R;

public class ConnectionErrorListener10 implements com.android.volley.Response.ErrorListener {
    public final ProgressDialog progressDialog;
    public final AI_CONTENT_CREATOR_AUTO activity;

    public ConnectionErrorListener10(AI_CONTENT_CREATOR_AUTO activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Dismissing first means the caller's spinner does not stay up behind the alert.
        this.progressDialog.dismiss();
        AlertDialog alert = DialogFactory.create(new AlertDialog.Builder(this.activity), R.mipmap.ic_launcher, "Alert", false, "CONNECTION ERROR");
        alert.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alert.show();
        // The alert stays generic, while the toast shows the VolleyError's toString with its
        // exception type and message.
        Toast toast = Toast.makeText(this.activity, error.toString(), Toast.LENGTH_LONG);
        toast.show();
    }
}
