/*
 * Reports a failed Volley request on the notes screen. The error text appears as a toast, the
 * progress dialog closes, and an alert reading CONNECTION ERROR is shown with one button that
 * cancels it.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.NOTES_DELL;
import zw.co.gotronicsafrica.studsys66666.R;

public class ConnectionErrorListener6 implements com.android.volley.Response.ErrorListener {

    public final NOTES_DELL activity;
    public final ProgressDialog pm;

    public ConnectionErrorListener6(NOTES_DELL notesDell, ProgressDialog pm2) {
        this.activity = notesDell;
        this.pm = pm2;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
        // The progress dialog is closed before the alert appears, so the two do not overlap.
        pm.dismiss();
        AlertDialog alertDialog2 = DialogFactory.create(new AlertDialog.Builder(activity), R.mipmap.ic_launcher, "Alert", false, "CONNECTION ERROR");
        // The neutral button only cancels the alert; nothing is retried.
        alertDialog2.setButton(DialogInterface.BUTTON_NEUTRAL, "0K",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        alertDialog2.show();
    }
}
