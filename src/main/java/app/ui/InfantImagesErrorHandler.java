/*
 * Error listener for the infant-images request. It shows the VolleyError text in a long toast,
 * then an alert built by DialogFactory with a CONNECTION ERROR message and a single neutral button
 * that cancels it.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_1_INFANT_IMAGES;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Error listener that shows a toast and a connection error alert dialog
 * when the infant images request fails.
 */
public class InfantImagesErrorHandler implements com.android.volley.Response.ErrorListener {

    public final AI_CONTENT_CREATOR_1_INFANT_IMAGES activity;

    public InfantImagesErrorHandler(AI_CONTENT_CREATOR_1_INFANT_IMAGES activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Throwable.toString gives the exception class name followed by its message, if any.
        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();

        AlertDialog alertDialog = DialogFactory.create(
                new AlertDialog.Builder(activity),
                R.mipmap.ic_launcher,
                "Alert",
                false,
                "CONNECTION ERROR"
        );
        // The label is the string "0K", as written.
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
}
