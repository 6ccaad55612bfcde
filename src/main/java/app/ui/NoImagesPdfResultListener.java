/*
 * Handles a failed Volley request for the AI_CONTENT_CREATOR_PDF_NOIMAGES screen by removing its
 * progress dialog and showing the error's text in a long toast.
 */
package app.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_NOIMAGES;

public class NoImagesPdfResultListener implements com.android.volley.Response.ErrorListener {
    public final AI_CONTENT_CREATOR_PDF_NOIMAGES activity;
    public final ProgressDialog progressDialog;

    public NoImagesPdfResultListener(AI_CONTENT_CREATOR_PDF_NOIMAGES activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // No retry or alert follows; the screen otherwise stays as it was.
        progressDialog.dismiss();
        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
    }
}
