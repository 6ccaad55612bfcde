/*
 * Dialog button handler for RESULTS_HUB that always clears its dialogShowing flag; with mode 0 it
 * also finishes the activity, while any other mode only clears the flag.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.RESULTS_HUB;

public final class HubDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0: {
                this.hub.dialogShowing = false;
                this.hub.finish();
                break;
            }
            default: {
                this.hub.dialogShowing = false;
            }
        }
    }

    public HubDialogClickListener(RESULTS_HUB results_hub, int i) {
        // The mode decides whether the click also closes the hub.
        this.mode = i;
        this.hub = results_hub;
    }

    public final int mode;
    public final RESULTS_HUB hub;
}
