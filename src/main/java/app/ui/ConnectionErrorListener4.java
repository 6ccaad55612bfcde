/*
 * Handles a failed request on the notes screen in three steps. It toasts the error text, closes
 * the progress dialog, and then shows a "CONNECTION ERROR" alert that can only be closed with its
 * single button.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.NOTES_NOIMAGES;
import zw.co.gotronicsafrica.studsys66666.R;

public class ConnectionErrorListener4 implements com.android.volley.Response.ErrorListener {

    public final NOTES_NOIMAGES activity;
    public final ProgressDialog progressDialog;

    public ConnectionErrorListener4(NOTES_NOIMAGES noImages, ProgressDialog dialog) {
        this.activity = noImages;
        this.progressDialog = dialog;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        Toast.makeText(activity, volleyError.toString(), Toast.LENGTH_LONG).show();

        // Dismissed here so the progress dialog does not stay open after the request fails.
        progressDialog.dismiss();

        AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
        // With setCancelable(false), back cannot close the alert, so the neutral button added
        // below is the only way out.
        AlertDialog.Builder builder = builder2
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("Alert")
                .setCancelable(false)
                .setMessage("CONNECTION ERROR");

        AlertDialog alert = builder.create();
        alert.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        alert.show();
    }
}
