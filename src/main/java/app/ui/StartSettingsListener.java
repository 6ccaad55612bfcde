/*
 * Dialog button handler that cancels the dialog and then opens the
 * MULTIPLE_CHOICE_BY_PDFF_SETTINGS screen from the MATHEMATICS_GEN_EDIT activity, whichever button
 * was pressed.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MATHEMATICS_GEN_EDIT;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;

public class StartSettingsListener implements DialogInterface.OnClickListener {
	public final MATHEMATICS_GEN_EDIT activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		Intent intent = new Intent(this.activity, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
		this.activity.startActivity(intent);
	}

	public StartSettingsListener(MATHEMATICS_GEN_EDIT activity) {
		this.activity = activity;
	}
}
