/*
 * Handles a failed Volley request for a QUESTIONS_EDIT activity. It dismisses the progress dialog,
 * then shows the error's string form in a long toast.
 */
package app.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.QUESTIONS_EDIT;

public class ErrorCallback implements com.android.volley.Response.ErrorListener {
    public final QUESTIONS_EDIT activity;
    public final ProgressDialog pDialog;
    public ErrorCallback(QUESTIONS_EDIT activity, ProgressDialog p) { this.activity = activity; this.pDialog = p; }
    @Override public void onErrorResponse(com.android.volley.VolleyError error) {
        pDialog.dismiss();
        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
    }
}
