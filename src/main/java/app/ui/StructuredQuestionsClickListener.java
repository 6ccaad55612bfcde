/*
 * Dialog button listener that closes its dialog and then starts the AI_STUCTURED_QUESTIONS screen
 * from the stored MATHEMATICS_GEN_EDIT activity.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.AI_STUCTURED_QUESTIONS;
import zw.co.gotronicsafrica.bursys.MATHEMATICS_GEN_EDIT;

public class StructuredQuestionsClickListener implements DialogInterface.OnClickListener {
    public final MATHEMATICS_GEN_EDIT activity;

    public StructuredQuestionsClickListener(MATHEMATICS_GEN_EDIT activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(DialogInterface dialog, int id) {
		// The dialog is cancelled before the new screen starts, so it is closed by the time the
		// user returns.
		dialog.cancel();
    	Intent i = new Intent(activity, AI_STUCTURED_QUESTIONS.class);
		activity.startActivity(i);
	}
}
