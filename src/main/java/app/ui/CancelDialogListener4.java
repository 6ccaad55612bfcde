/*
 * Click listener that only cancels its dialog; the activity passed to the constructor is not kept.
 */
package app.ui;

import android.content.DialogInterface;

import zw.co.gotronicsafrica.bursys.PDF_AUTO_VERBS;

public class CancelDialogListener4 implements DialogInterface.OnClickListener {


	public CancelDialogListener4(PDF_AUTO_VERBS act) {
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
