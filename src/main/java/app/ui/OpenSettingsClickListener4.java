/*
 * Dialog button listener that cancels its dialog and then starts the
 * MULTIPLE_CHOICE_BY_PDFF_SETTINGS activity. The stored PDF_AUTO_MATH activity serves both as the
 * intent's context and as the component that launches it.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;
import zw.co.gotronicsafrica.bursys.PDF_AUTO_MATH;

public class OpenSettingsClickListener4 implements DialogInterface.OnClickListener {

    public final PDF_AUTO_MATH activity;

    public OpenSettingsClickListener4(final PDF_AUTO_MATH activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
        final Intent settingsIntent = new Intent(activity, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
        activity.startActivity(settingsIntent);
    }
}
