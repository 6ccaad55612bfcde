/*
 * A Runnable that carries one small UI update, chosen by kind. Kinds 0 and 1 move a progress
 * dialog to a position and show the position over the list size. Kind 2 adds a device entry to the
 * WIFI_SHARE list. The two constructors store different types in the shared target and payload
 * fields, and reuse position for either progress or signal strength, so run casts them back
 * according to kind.
 */
package app.ui;

import android.app.ProgressDialog;

import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;
import zw.co.gotronicsafrica.bursys.WIFI_SHARE;

/**
 * Small tasks used for UI updates.
 *
 * kind 0: update progress dialog
 * kind 1: update progress dialog
 * kind 2: add a deduplicated entry in WIFI_SHARE
 */
public final class ListUpdateTask implements Runnable {
    /**
     * Any kind other than 0 or 1 takes the WIFI_SHARE branch. The first constructor must therefore
     * get 0 or 1, or the casts in run fail.
     */
    public final int kind;
    public final Object target;
    public final int position;
    public final Object payload;

    /** kind 0 / 1 */
    public ListUpdateTask(ProgressDialog dialog, int progress, List list, int kind) {
        this.kind = kind;
        this.target = dialog;
        this.position = progress;
        this.payload = list;
    }

    /** kind 2 (WIFI_SHARE) */
    public ListUpdateTask(WIFI_SHARE activity, String deviceName, int signalStrength) {
        this.kind = 2;
        this.target = activity;
        this.payload = deviceName;
        this.position = signalStrength;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ProgressDialog dialog = (ProgressDialog) target;
                int position = this.position;
                List list = (List) payload;
                String[] terms = REPORT_PREVIEW.TERMS;
                dialog.setProgress(position);
                // For example, position 3 with a 10-item list shows "Generating 3 / 10". The size
                // is read when run executes, not at construction.
                dialog.setMessage("Generating " + position + " / " + list.size());
                return;
            }

            case 1: {
                ProgressDialog dialog = (ProgressDialog) target;
                int position = this.position;
                List list = (List) payload;
                String[] terms = REPORT_PREVIEW_HIGH.TERMS;
                dialog.setProgress(position);
                dialog.setMessage("Generating " + position + " / " + list.size());
                return;
            }

            default: {
                WIFI_SHARE activity = (WIFI_SHARE) target;
                String deviceName = (String) payload;
                int signalStrength = this.position;
                int statusIdle = WIFI_SHARE.STATUS_IDLE;
                // The key joins the name and the strength, so "Tab" at 72 gives "Tab:72". The same
                // device at a new strength becomes a new entry, while an exact repeat is skipped.
                // addressMap maps each key back to the bare name.
                String key = deviceName + ":" + signalStrength;
                if (!activity.items.contains(key)) {
                    activity.items.add(key);
                    activity.addressMap.put(key, deviceName);
                    // The adapter is refreshed only when an entry was actually added.
                    activity.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
