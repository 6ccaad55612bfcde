/*
 * Handles a failed network request on the three-images content screen. It shows the error text in
 * a long toast and dismisses the progress dialog that was shown while waiting. It then builds an
 * alert through DialogFactory with the launcher icon, the title text Alert, a false flag and the
 * message CONNECTION ERROR, and shows it with one button that closes it.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_3_IMAGES;
import zw.co.gotronicsafrica.studsys66666.R;

public class ConnectionErrorListener8 implements com.android.volley.Response.ErrorListener {
    public final AI_CONTENT_CREATOR_3_IMAGES activity;
    public final ProgressDialog dialog;

    public ConnectionErrorListener8(AI_CONTENT_CREATOR_3_IMAGES activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
        // The progress dialog is dismissed before the alert appears, so the two are not on screen
        // together.
        dialog.dismiss();

        // Get a reference to the AlertDialog builder
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDialog alertDialog =
                DialogFactory.create(builder, R.mipmap.ic_launcher, "Alert", false
                        , "CONNECTION ERROR");
        // Set a listener for the OK button
        // Add a 0K button
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This dialog parameter is the alert itself, not the ProgressDialog field,
                        // which it shadows inside this method.
                        dialog.cancel();
                    }
                });
        // Show the dialog
        alertDialog.show();
    }
}
