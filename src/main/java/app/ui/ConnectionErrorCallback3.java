/*
 * Volley error listener that closes the caller's progress dialog and then tells the user about the
 * failure twice. It shows a modal alert with a fixed connection message, and a long toast with the
 * error's own text, both on the activity it holds.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF;
import zw.co.gotronicsafrica.studsys66666.R;

public class ConnectionErrorCallback3 implements com.android.volley.Response.ErrorListener {

    public final AI_CONTENT_CREATOR_AUTO_PDF p;
    public final ProgressDialog dialog;

    public ConnectionErrorCallback3(AI_CONTENT_CREATOR_AUTO_PDF p, ProgressDialog dialog) {
        this.p = p;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // The progress dialog is closed first so it does not stay over the alert.
        dialog.dismiss();
        AlertDialog alert = new AlertDialog.Builder(p).create();
        alert.setIcon(R.mipmap.ic_launcher);
        alert.setTitle("Alert");
        // The alert cannot be cancelled, so it closes only through its button.
        alert.setCancelable(false);
        alert.setMessage("CONNECTION ERROR");
        alert.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alert.show();
        Toast.makeText(p, error.toString(), Toast.LENGTH_LONG).show();
    }
}
