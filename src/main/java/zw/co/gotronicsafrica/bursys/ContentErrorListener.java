/*
 * Reports a failed content request: dismisses the progress dialog opened by the submit listener,
 * then shows an alert reading "CONNECTION ERROR" and a long toast with the error's text. Only the
 * activity is read from the submit listener.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Runs on any Volley failure, including a timeout after the single retry. It closes the progress.
 */
public class ContentErrorListener implements Response.ErrorListener {

    public final SubmitClickListener clickListener;
    public final ProgressDialog progressDialog;

    public ContentErrorListener(SubmitClickListener clickListener, ProgressDialog progressDialog) {
        this.clickListener = clickListener;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        progressDialog.dismiss();

        AlertDialog.Builder builder =
                new AlertDialog.Builder(clickListener.activity);

        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("Alert");
        // Not cancelable, so back or an outside tap cannot close the alert; only its neutral
        // button does.
        builder.setCancelable(false);
        builder.setMessage("CONNECTION ERROR");

        final AlertDialog alert = builder.create();

        alert.setButton(
                DialogInterface.BUTTON_NEUTRAL,
                "0K",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }
        );

        alert.show();

        // The toast gives the error's class and message, which the alert leaves out.
        Toast.makeText(
                clickListener.activity,
                error.toString(),
                Toast.LENGTH_LONG
        ).show();
    }
}
