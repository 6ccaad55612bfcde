package app.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

/**
 * Runs on the UI thread once the work database has been uploaded: closes the progress dialog and
 * shows what the portal answered.
 */
public class AreaAddListener implements Runnable {
    public final ResponseCallback callback;
    public final ProgressDialog progressDialog;
    public final String responseMessage;

    public AreaAddListener(ResponseCallback callback, ProgressDialog progressDialog, String responseMessage) {
        this.callback = callback;
        this.progressDialog = progressDialog;
        this.responseMessage = responseMessage;
    }

    @Override
    public void run() {
        progressDialog.dismiss();
        Toast.makeText(callback.activity, "Upload complete: " + responseMessage, Toast.LENGTH_LONG).show();
    }
}
