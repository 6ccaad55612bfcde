/*
 * Reports a failed generate request. Volley calls onErrorResponse on the main thread once the
 * retry policy set in GenerateClickListener is used up, and the progress dialog it shares with
 * ResponseHandler is dismissed first so it does not stay over the screen.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.ui.DialogFactory;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Runs when the request finally fails. It closes the progress and shows a "CONNECTION ERROR"
 * alert and a toast with the error text.
 */
public class ErrorHandler implements Response.ErrorListener {
    /**
     * Only the listener's activity is used, as the context for the alert and the toast.
     */
    private final GenerateClickListener listener;
    private final ProgressDialog progressDialog;

    public ErrorHandler(GenerateClickListener listener, ProgressDialog progressDialog) {
        this.listener = listener;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        progressDialog.dismiss();
        AlertDialog dialog = DialogFactory.create(new AlertDialog.Builder(listener.activity), R.mipmap.ic_launcher, "Alert", false, "CONNECTION ERROR");
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        dialog.show();
        // The toast shows the VolleyError text, such as a timeout, beside the generic alert.
        Toast.makeText(listener.activity, error.toString(), Toast.LENGTH_LONG).show();
    }
}
