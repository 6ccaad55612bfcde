/*
 * Volley error listener for a questions upload: it shows the error text in a toast, closes the
 * progress dialog, and then shows a "CONNECTION ERROR" alert. It takes the QUESTIONS_EDIT screen,
 * used as the Context, and the ProgressDialog that the caller shows during the request.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import zw.co.gotronicsafrica.bursys.QUESTIONS_EDIT;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Callback whose onErrorResponse receives a VolleyError. It shows that value, closes the progress dialog and tells the
 * user the connection failed.
 */
public class QuestionsUploadCallback implements Response.ErrorListener {

    public final QUESTIONS_EDIT edit;
    public final ProgressDialog progressDialog;

    public QuestionsUploadCallback(QUESTIONS_EDIT edit, ProgressDialog progressDialog) {

        this.edit = edit;
        this.progressDialog = progressDialog;
    }

    /**
     * Volley calls this when the request fails; the error's toString() goes into the toast.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

        Toast.makeText(edit, error.toString(), Toast.LENGTH_LONG).show();

        // The progress dialog is dismissed before the alert is shown, so it does not stay on
        // screen behind the alert.
        progressDialog.dismiss();

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(edit);
        dialogBuilder.setTitle("Alert");
        dialogBuilder.setIcon(R.mipmap.ic_launcher);
        dialogBuilder.setMessage("CONNECTION ERROR");
        // The alert cannot be dismissed by Back or an outside touch, so the user has to press its
        // single "0K" button.
        dialogBuilder.setCancelable(false);
        final AlertDialog dialog2 = dialogBuilder.create();
        dialog2.setButton(dialog2.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialog2.show();
    }
}
