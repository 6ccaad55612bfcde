/*
 * Volley error handler for the results hub: it clears the hub's requestInFlight flag, dismisses
 * the progress dialog if there is one, and picks a dialog by error type only when showErrors is
 * set. Connection and network errors go to the hub's no-internet dialog. Timeouts, server errors
 * and any other error get a message dialog with a "TRY AGAIN" button, whose action is
 * DispatchRunnable2 for a timeout and TaskRunner for the rest.
 */
package app.ui;

import android.app.ProgressDialog;
import android.util.Log;

import zw.co.gotronicsafrica.bursys.RESULTS_HUB;

public final class ResultsLoadErrorHandler implements com.android.volley.Response.ErrorListener {
    public final RESULTS_HUB resultsHub;
    public final ProgressDialog progressDialog;
    public final boolean showErrors;

    public ResultsLoadErrorHandler(RESULTS_HUB resultsHub, ProgressDialog progressDialog, boolean showErrors) {
        this.resultsHub = resultsHub;
        this.progressDialog = progressDialog;
        this.showErrors = showErrors;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        RESULTS_HUB host = this.resultsHub;
        ProgressDialog progressDialogLocal = this.progressDialog;
        boolean showErrorsLocal = this.showErrors;
        // Cleared on every error, even when showErrors is false, so the flag never stays set after
        // a failed request.
        host.requestInFlight = false;
        if (progressDialogLocal != null) {
            progressDialogLocal.dismiss();
        }
        if (showErrorsLocal) {
            Log.w("RESULTS_HUB", "load error: " + error);
            if (error instanceof com.android.volley.NoConnectionError
                    || error instanceof com.android.volley.NetworkError) {
                host.showNoInternetDialog();
                // Network failures return here, before any message dialog is built.
                return;
            }
            String title;
            String message;
            Runnable listener;
            // TimeoutError and ServerError are tested before the catch-all, so an AuthFailureError
            // or a ParseError, for example, falls through to "Could Not Load Results".
            if (error instanceof com.android.volley.TimeoutError) {
                title = "Slow Connection";
                message = "Your internet is very slow right now.\n\nPlease move to a place with better network signal and try again.";
                listener = new DispatchRunnable2(host);
            } else if (error instanceof com.android.volley.ServerError) {
                title = "Cannot Reach School Server";
                message = "The school server is not answering at the moment.\n\nPlease try again in a few minutes.\n\nIf the problem continues, contact your child's teacher.";
                listener = new TaskRunner(host);
            } else {
                title = "Could Not Load Results";
                message = "We could not fetch the results right now.\n\nPlease check that your phone is connected to the internet and try again.";
                listener = new TaskRunner(host);
            }
            host.showMessageDialog(title, message, "TRY AGAIN", listener);
        }
    }
}
