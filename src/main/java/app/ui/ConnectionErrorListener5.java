/*
 * Handles a failed Volley request from the AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL screen. It
 * dismisses the progress dialog given at construction and shows an alert built by DialogFactory,
 * with one neutral button that cancels it. It then toasts the error's text.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Error listener that dismisses the progress dialog and reports a connection error.
 */
public class ConnectionErrorListener5 implements com.android.volley.Response.ErrorListener {

    public final ProgressDialog progressDialog;
    public final AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL activity;

    public ConnectionErrorListener5(AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // The spinner is dismissed first, so it does not stay on screen over the alert.
        progressDialog.dismiss();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDialog alerts = DialogFactory.create(builder, R.mipmap.ic_launcher, "Alert", false, "CONNECTION ERROR");

        alerts.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        alerts.show();

        // The toast carries error.toString(), a detail the alert itself does not show.
        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
    }
}
