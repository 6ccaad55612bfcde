/*
 * Handles a failed Volley request for the AI_CONTENT_CREATOR_AUTO_PDF_PAST_TENSE screen. It closes
 * the progress dialog, shows a connection-error alert whose single button closes it, and toasts
 * the error text.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_PAST_TENSE;
import zw.co.gotronicsafrica.studsys66666.R;

public class ConnectionErrorListener12 implements Response.ErrorListener {

    public final AI_CONTENT_CREATOR_AUTO_PDF_PAST_TENSE activity;
    public final ProgressDialog progressDialog;

    public ConnectionErrorListener12(AI_CONTENT_CREATOR_AUTO_PDF_PAST_TENSE activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The progress dialog is dismissed first, so it does not stay open under the alert.
        progressDialog.dismiss();
        // DialogFactory builds the alert from the builder, the app icon, a title, a flag and the
        // message. The neutral button is added afterwards.
        final AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(activity), R.mipmap.ic_launcher, "Alert", false, "CONNECTION ERROR");
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
        // VolleyError.toString() gives the exception class name followed by any message, so the
        // toast adds detail to the fixed alert text.
        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
    }
}
