/*
 * On a failed PDF-synonyms request, it first dismisses the given progress dialog. It then shows a
 * CONNECTION ERROR alert from DialogFactory with one neutral button that cancels it. Last, it
 * shows a long toast with the VolleyError text.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_SYNONYMS;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Error handler for PDF synonyms fetch; notifies the user and stops progress.
 */
public class PdfSynonymsErrorListener implements com.android.volley.Response.ErrorListener {

    public final AI_CONTENT_CREATOR_AUTO_PDF_SYNONYMS sactivity;
    public final ProgressDialog host;

    public PdfSynonymsErrorListener(AI_CONTENT_CREATOR_AUTO_PDF_SYNONYMS sactivity, ProgressDialog host) {
        this.sactivity = sactivity;
        this.host = host;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Dismissing first means the spinner does not stay over the alert.
        host.dismiss();
        android.app.AlertDialog alertDialog = DialogFactory.create(
                new android.app.AlertDialog.Builder(sactivity),
                R.mipmap.ic_launcher,
                "Alert",
                false,
                "CONNECTION ERROR");

        alertDialog.setButton(android.app.AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });
        alertDialog.show();

        // The toast is queued after the alert is shown, so both are visible together.
        Toast.makeText(sactivity, error.toString(), Toast.LENGTH_LONG).show();
    }
}
