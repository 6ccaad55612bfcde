/*
 * Error callback for an AiQuestionActivity request. It closes the progress dialog, shows a
 * CONNECTION ERROR alert and shows a toast with the error text.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import zw.co.gotronicsafrica.studsys66666.R;

public class ConnectionErrorCallback5 implements Response.ErrorListener {
    public final AiQuestionActivity activity;
    public final ProgressDialog progressDialog;

    public ConnectionErrorCallback5(AiQuestionActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The progress dialog is dismissed first so the spinner does not stay over the alert.
        progressDialog.dismiss();
        AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(activity), R.mipmap.ic_launcher, "Alert", false, "CONNECTION ERROR");

        // The neutral button is the only way out offered here; it just cancels the alert and
        // leaves the activity as it was.
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface imageError, int id) {
                imageError.cancel();
            }
        });

        dialog.show();
        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
    }

}
