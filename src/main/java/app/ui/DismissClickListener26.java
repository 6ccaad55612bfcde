package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_AUTO_PREPOSITIONS;

/**
 * Click listener that dismisses whatever dialog it is attached to. The activity passed to the
 * constructor is not kept.
 */
public class DismissClickListener26 implements DialogInterface.OnClickListener {
	public DismissClickListener26(PDF_AUTO_PREPOSITIONS activity) {
	}

	public void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
	}
}
