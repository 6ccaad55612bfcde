/*
 * Handles a failed structured-questions request. It closes the progress dialog, shows a CONNECTION
 * ERROR alert whose single neutral button cancels it, and shows the error in a toast.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import zw.co.gotronicsafrica.bursys.AI_STUCTURED_QUESTIONS;
import zw.co.gotronicsafrica.studsys66666.R;

public class StructuredQuestionsErrorListener implements Response.ErrorListener {

    public final AI_STUCTURED_QUESTIONS activity;
    public final ProgressDialog progressDialog;

    public StructuredQuestionsErrorListener(AI_STUCTURED_QUESTIONS activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Dismissing first keeps the progress dialog from staying above the alert.
        progressDialog.dismiss();
        AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(activity), R.mipmap.ic_launcher, "Alert", false, "CONNECTION ERROR");
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        dialog.show();
        // The toast shows VolleyError.toString, which holds the class name and message, since the
        // alert text names no cause.
        Toast.makeText(activity, volleyError.toString(), Toast.LENGTH_LONG).show();
    }
}
