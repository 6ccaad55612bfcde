/*
 * Handles a Volley error for the AI_CONTENT_CREATOR_PDF_TOPICS screen by closing the progress
 * dialog and toasting the error text.
 */
package app.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_TOPICS;

public class TopicsErrorListener implements Response.ErrorListener {

    public final AI_CONTENT_CREATOR_PDF_TOPICS activity;
    public final ProgressDialog progressDialog;

    public TopicsErrorListener(AI_CONTENT_CREATOR_PDF_TOPICS activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        progressDialog.dismiss();
        // VolleyError.toString() gives the exception class name followed by any message.
        Toast.makeText(activity, error.toString(),
                Toast.LENGTH_LONG).show();
    }
}
