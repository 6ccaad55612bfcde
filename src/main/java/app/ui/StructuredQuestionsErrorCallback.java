/*
 * Error callback for an AI_STUCTURED_QUESTIONS request. It closes progressDialog4, shows a
 * CONNECTION ERROR alert whose OK button only cancels it, and shows a toast with the error text.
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

public class StructuredQuestionsErrorCallback implements Response.ErrorListener {
    public final AI_STUCTURED_QUESTIONS activity;
    public final ProgressDialog progressDialog4;

    public StructuredQuestionsErrorCallback(AI_STUCTURED_QUESTIONS activity, ProgressDialog progressDialog4) {
        this.activity = activity;
        this.progressDialog4 = progressDialog4;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The progress dialog is dismissed before the alert so the two are not shown at once.
        progressDialog4.dismiss();
        AlertDialog alertDialog2 = DialogFactory.create(new AlertDialog.Builder(activity),R.mipmap.ic_launcher,"Alert",false,"CONNECTION ERROR");
        alertDialog2.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface imageError, int which) {
                        imageError.cancel();
                    }
                });
        alertDialog2.show();
        // The toast shows error.toString() for LENGTH_LONG alongside the alert, giving the detail
        // that the fixed alert message lacks.
        Toast.makeText(activity,error.toString(), Toast.LENGTH_LONG).show();

    }

}
