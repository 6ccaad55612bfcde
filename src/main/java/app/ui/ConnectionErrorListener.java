/*
 * Volley error callback for the NOTES_GEN_EDIT screen. It shows the raw error as a long toast and
 * closes the progress dialog the caller opened for the request. It then opens a "CONNECTION ERROR"
 * alert whose only button cancels it.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.NOTES_GEN_EDIT;
import zw.co.gotronicsafrica.studsys66666.R;

public class ConnectionErrorListener implements com.android.volley.Response.ErrorListener {
    public final NOTES_GEN_EDIT activity;
    public final ProgressDialog progressDialog;

    public ConnectionErrorListener(NOTES_GEN_EDIT activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error )
    {
        // error.toString() gives the error's class name and message, so the user sees the cause
        // before the alert appears.
        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
        progressDialog.dismiss();
        AlertDialog alert5 = DialogFactory.create(new AlertDialog.Builder(activity), R.mipmap.ic_launcher, "Alert", false, "CONNECTION ERROR");
        // The neutral button is added to the already created dialog before show(), and it only
        // cancels the dialog.
        alert5.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });
        alert5.show();
    }
}
