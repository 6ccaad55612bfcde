/*
 * Handles a dialog button press with one of three actions, chosen by which constructor built it.
 * It either runs a Runnable or finishes an OPEN_WITH or PDF_OPEN_VIEW activity.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.OPEN_WITH;
import zw.co.gotronicsafrica.bursys.PDF_OPEN_VIEW;

public final class DismissActionListener implements DialogInterface.OnClickListener {

    public final Object target;
    public final int kind;

    // Constructor for Runnable action
    public DismissActionListener(Runnable action) {
        // kind selects the branch in onClick, and target holds the object that branch casts to.
        this.kind = 0;
        this.target = action;
    }

    // Constructor for OPEN_WITH activity
    public DismissActionListener(OPEN_WITH activity) {
        this.kind = 1;
        this.target = activity;
    }

    // Constructor for PDF_OPEN_VIEW activity
    public DismissActionListener(PDF_OPEN_VIEW activity) {
        this.kind = 2;
        this.target = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // kind 0 does nothing when the Runnable is null. Any kind other than 0 or 1 falls to the
        // PDF_OPEN_VIEW branch.
        switch (kind) {
            case 0: {
                Runnable action = (Runnable) target;
                if (action != null) {
                    action.run();
                }
                break;
            }

            case 1: { // OPEN_WITH
                OPEN_WITH activity = (OPEN_WITH) target;
                activity.finish();
                break;
            }

            default: { // PDF_OPEN_VIEW
                PDF_OPEN_VIEW activity = (PDF_OPEN_VIEW) target;
                activity.finish();
                break;
            }
        }
    }
}
