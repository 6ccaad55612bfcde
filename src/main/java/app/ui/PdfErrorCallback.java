/*
 * Volley error handler that dismisses the progress dialog and shows the error's text in a long
 * toast on the AI_CONTENT_CREATOR_PDF_DELL screen; no alert or retry follows.
 */
package app.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_DELL;

public class PdfErrorCallback implements com.android.volley.Response.ErrorListener {

    public final ProgressDialog dialog;
    public final AI_CONTENT_CREATOR_PDF_DELL dell;

    public PdfErrorCallback(AI_CONTENT_CREATOR_PDF_DELL dell, ProgressDialog dialog) {
        this.dell = dell;
        this.dialog = dialog;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

        dialog.dismiss();
        Toast.makeText(this.dell, error.toString(), Toast.LENGTH_LONG).show();
    }

}
