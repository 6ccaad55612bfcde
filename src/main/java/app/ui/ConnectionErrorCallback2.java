package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * On a request error, closes the progress dialog, shows a fixed connection-error alert and toasts
 * the error text.
 */
public class ConnectionErrorCallback2 implements Response.ErrorListener {
    public final Context activity;
    public final ProgressDialog progressDialog;

    public ConnectionErrorCallback2(Context activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        progressDialog.dismiss();
        AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(activity), R.mipmap.ic_launcher, "Alert", false, "CONNECTION ERROR");
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
    }
}
