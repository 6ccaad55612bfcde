/*
 * Volley error listener that ends a pending request's progress state and reports the failure
 * twice: once as a modal "CONNECTION ERROR" alert and once as a long toast carrying the error's
 * text. It owns no state of its own beyond the activity, which serves as the UI context, and the
 * progress dialog it closes.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Shows a connection error alert for AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.
 */
public class ConnectionErrorListener7 implements Response.ErrorListener {
    public final AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES activity;
    public final ProgressDialog progressDialog;

    public ConnectionErrorListener7(AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The spinner is dismissed first so it does not sit on top of the alert.
        progressDialog.dismiss();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The dialog's icon, title, message and flag are all set through the shared factory, so
        // only the button is added here.
        AlertDialog alertDialog = DialogFactory.create(builder, R.mipmap.ic_launcher, "Alert", false, "CONNECTION ERROR");
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The single button only closes the alert and takes no further action.
                dialog.cancel();
            }
        });
        alertDialog.show();

        // The raw VolleyError text is shown in addition to the generic alert, for example the name
        // of a timeout or no-connection error.
        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
    }
}
