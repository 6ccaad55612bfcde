/*
 * Volley error handler for the AI content screen: it dismisses the progress dialog, shows a
 * "CONNECTION ERROR" alert with one button that closes it, and then shows the error's text in a
 * long toast.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_SUGGESTED_ANSWERS;
import zw.co.gotronicsafrica.studsys66666.R;

public class ConnectionErrorCallback4 implements com.android.volley.Response.ErrorListener {

    public final AI_CONTENT_CREATOR_AUTO_PDF_SUGGESTED_ANSWERS answers;
    public final ProgressDialog dialog;

    public ConnectionErrorCallback4(AI_CONTENT_CREATOR_AUTO_PDF_SUGGESTED_ANSWERS this_multi, ProgressDialog dialog) {
        this.answers = this_multi;
        this.dialog = dialog;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

        // The progress dialog goes first so it is not left spinning behind the alert.
        dialog.dismiss();

        AlertDialog alertDialog = DialogFactory.create(
                new AlertDialog.Builder(answers), //set icon
                R.mipmap.ic_launcher,
                "Alert", false,
                "CONNECTION ERROR");

        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This dialog is the alert handed to the callback, not the progress dialog field,
                // which the parameter name hides inside this method.
                dialog.cancel();

            }
        });

        alertDialog.show();

        Toast.makeText(answers,error.toString(),Toast.LENGTH_LONG).show();
    }

}
