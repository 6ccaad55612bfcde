/*
 * A dialog button listener that closes its dialog and opens MULTIPLE_CHOICE_BY_PDFF_SETTINGS from
 * the PDF_AUTO_VERTICAL screen it holds.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;
import zw.co.gotronicsafrica.bursys.PDF_AUTO_VERTICAL;

public class VerticalSettingsListener
implements DialogInterface.OnClickListener {

	public final PDF_AUTO_VERTICAL activity;

	public VerticalSettingsListener(PDF_AUTO_VERTICAL activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Cancelled first, so the dialog is not left showing under the settings screen.
		dialog.cancel();
		Intent c = new Intent(activity, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
		activity.startActivity(c);
	}

}
