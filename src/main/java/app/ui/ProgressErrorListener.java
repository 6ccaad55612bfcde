/*
 * Volley error callback for a NOTES_GEN_EDIT request: it dismisses the waiting dialog and shows
 * the error's text as a long toast on that screen.
 */
package app.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.NOTES_GEN_EDIT;

public class ProgressErrorListener implements com.android.volley.Response.ErrorListener {
    public final NOTES_GEN_EDIT NOTES_GEN_EDIT_;
    public final ProgressDialog progressDialog;

    public ProgressErrorListener(NOTES_GEN_EDIT notesGenEdit, ProgressDialog progressDialog) {
        this.NOTES_GEN_EDIT_ = notesGenEdit;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // The dialog is dismissed first, so it does not stay up behind the toast after a failed
        // request.
        progressDialog.dismiss();
        Toast.makeText(NOTES_GEN_EDIT_, error.toString(), Toast.LENGTH_LONG).show();

    }
}
