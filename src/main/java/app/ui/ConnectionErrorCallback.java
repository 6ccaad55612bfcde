/*
 * Handles a failed Volley request from QUESTIONS_EDIT by showing the error text and replacing the
 * progress dialog with a connection-error alert.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.QUESTIONS_EDIT;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Error listener for QUESTIONS_EDIT requests.
 * Shows a toast, dismisses the progress dialog, and presents an alert.
 */
public class ConnectionErrorCallback implements com.android.volley.Response.ErrorListener {
    public final QUESTIONS_EDIT edit; public final ProgressDialog dialog;
    public ConnectionErrorCallback(QUESTIONS_EDIT edit, ProgressDialog dialog) { this.edit = edit; this.dialog = dialog; }
    @Override public void onErrorResponse(com.android.volley.VolleyError e) {
        // The toast shows the raw VolleyError text, which names the error class and its message.
        Toast.makeText(edit, e.toString(), Toast.LENGTH_LONG).show();
        dialog.dismiss();
        AlertDialog d = DialogFactory.create(new AlertDialog.Builder(edit), R.mipmap.ic_launcher, "Alert", false, "CONNECTION ERROR");
        // The neutral button is attached to the built dialog before it is shown, and it only
        // cancels the alert; nothing is retried.
        d.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface d, int w) { d.cancel(); }
        });
        d.show();
    }
}
