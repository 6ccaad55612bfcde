package app.ui;

import android.app.AlertDialog;
import android.view.View;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;
import zw.co.gotronicsafrica.bursys.SelfMarkHomework;

/**
 * Dismisses the AlertDialog given at construction whatever kind it was built with; kind only picks
 * which activity class's static string array is read just before the dismiss.
 */
public final class DismissClickListener14 implements View.OnClickListener {
    public final int kind;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View v) {
        // Kind 0 takes the first branch and every other value the default one, and both end in the
        // same dismiss call on the same dialog.
        switch (kind) {
            case 0: {
                AlertDialog d = dialog;
                String[] safe = REPORT_PREVIEW_HIGH.TERMS;
                d.dismiss();
                break;
            }
            default: {
                AlertDialog d = dialog;
                String[] safe = SelfMarkHomework.subjects;
                d.dismiss();
                break;
            }
        }
    }

    public DismissClickListener14(AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }
}
