/*
 * Dialog button handler that cancels the dialog and opens the MULTIPLE_CHOICE_BY_PDFF_SETTINGS
 * screen from the stored activity.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;
import zw.co.gotronicsafrica.bursys.PDF_AUTO_PREPOSITIONS;

public class PrepositionsSettingsListener2 implements DialogInterface.OnClickListener {
    public final PDF_AUTO_PREPOSITIONS activity;

    public PrepositionsSettingsListener2(PDF_AUTO_PREPOSITIONS MULTIPLE_CHOICE_BY_PDF) {
        this.activity=MULTIPLE_CHOICE_BY_PDF;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The dialog is cancelled before the new screen starts, so it is gone when the activity
        // returns.
        dialog.cancel();


            // The stored activity is the Context for both the Intent and startActivity, so it must
            // still be alive when the button is pressed.
            Intent ii=new Intent(activity, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
            activity.startActivity(ii);

    }
}
