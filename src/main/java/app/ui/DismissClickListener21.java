package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_VIEW2;

/** Simple "dismiss" button for {@link PDF_VIEW2} — cancels the dialog without
 * any further action. */
public class DismissClickListener21 implements DialogInterface.OnClickListener {
    /**
     * The activity argument is accepted but not kept.
     */
    public DismissClickListener21(PDF_VIEW2 activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
