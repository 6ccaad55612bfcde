/*
 * A dialog button listener that closes its dialog and opens MULTIPLE_CHOICE_BY_PDFF_SETTINGS from
 * the PDF_AUTO_PREPOSITIONS screen it holds.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;
import zw.co.gotronicsafrica.bursys.PDF_AUTO_PREPOSITIONS;

public class PrepositionsSettingsListener
implements DialogInterface.OnClickListener {

	public final PDF_AUTO_PREPOSITIONS activity;

	public PrepositionsSettingsListener(PDF_AUTO_PREPOSITIONS activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Cancelled before the settings screen starts, so the dialog is gone on return.
		dialog.cancel();
		Intent c = new Intent(activity, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
		activity.startActivity(c);
	}

}
