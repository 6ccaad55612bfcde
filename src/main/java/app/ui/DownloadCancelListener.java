/*
 * Dialog button listener for the results hub with two behaviours, chosen by mode. Mode 0 clears
 * the hub's dialogShowing flag and reloads the results. Any other mode removes the recorded
 * download from DownloadManager, resets the id to -1 and dismisses the dialog.
 */
package app.ui;

import android.app.DownloadManager;
import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.RESULTS_HUB;

public final class DownloadCancelListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final RESULTS_HUB hub;

    public DownloadCancelListener(RESULTS_HUB hub, int mode) {
        this.mode = mode; this.hub = hub;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                RESULTS_HUB results = hub;
                results.dialogShowing = false;
                results.reloadResults();
                break;
            }

            default: {
                RESULTS_HUB results = hub;
                String url = RESULTS_HUB.resultsUrl;
                try {
                    DownloadManager manager = results.downloadManager;
                    // -1 means no download is recorded, so remove is called only with a real id.
                    // Any exception from remove is ignored, and the reset below still happens.
                    if (manager != null && results.downloadId != -1L) {
                        manager.remove(results.downloadId);
                    }
                } catch (Exception ignore) {}
                results.downloadId = -1L;
                dialog.dismiss();
                break;
            }
        }
    }

}
