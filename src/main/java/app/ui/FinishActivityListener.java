/*
 * Dialog click listener that closes the PDF viewer activity only when it was created with the flag
 * set.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_OPEN_VIEW;

/**
 * Finishes {@link PDF_OPEN_VIEW} when the flag passed in is set.
 */
public final class FinishActivityListener implements DialogInterface.OnClickListener {
    public final PDF_OPEN_VIEW activity;
    public final boolean fromList;

    public FinishActivityListener(PDF_OPEN_VIEW activity, boolean fromList) {
        this.activity = activity;
        this.fromList = fromList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If fromList is false, this handler does nothing.
        if (fromList) activity.finish();
    }
}
