/*
 * Runnable that resets a ProgressDialog to a determinate 0-of-total state with a matching message;
 * with total 12 it shows "Generating 0 / 12".
 */
package app.ui;

import android.app.ProgressDialog;

public final class ProgressDialogSetup implements Runnable {
    public final ProgressDialog pd;
    public final int total;

    public ProgressDialogSetup(ProgressDialog pd, int total) {
        this.pd = pd;
        this.total = total;
    }

    @Override
    public void run() {
        pd.setIndeterminate(false);
        pd.setMax(total);
        pd.setProgress(0);
        pd.setMessage("Generating 0 / " + total);
    }
}
