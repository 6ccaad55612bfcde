/*
 * Handles a failed Volley request for the adverbs screen. It hides the progress dialog, shows a
 * CONNECTION ERROR alert with a single button that closes it, and shows the error text in a toast.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS;
import zw.co.gotronicsafrica.studsys66666.R;

public class ConnectionErrorListener2 implements Response.ErrorListener {
    public final AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS activity;
    public final ProgressDialog progressDialog;

    public ConnectionErrorListener2(AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError t) {
        // The progress dialog is dismissed first so that it does not stay over the alert.
        progressDialog.dismiss();
        AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(activity), R.mipmap.ic_launcher, "Alert", false, "CONNECTION ERROR");
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog2, int which) {
                dialog2.cancel();
            }
        });
        dialog.show();
        // The toast shows the VolleyError's toString, which holds its class name and message, so
        // the alert text can stay generic.
        Toast.makeText(activity, t.toString(), Toast.LENGTH_LONG).show();
    }
}
