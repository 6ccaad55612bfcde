/*
 * Dialog handler that clears the answer field and then either ends the trial or moves on. When the
 * DATE_EDIT preference is "TRIAL" (also its default when unset) and the quizzz3 table holds at
 * least four rows, it stores "3" under BANG and opens ImageView2. Otherwise it shows the next
 * question.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION3_DATABASE;

public class TrialCheckListener implements DialogInterface.OnClickListener {
	public final MULTIPLE_11_FRACTION3_DATABASE activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		this.activity.answerEdit.setText(null);
		// Because && short-circuits, the count query only runs while DATE_EDIT is "TRIAL".
		if (this.activity.getSharedPreferences("MyApp_Settings00xbn", 0)
				.getString("DATE_EDIT", "TRIAL").equals("TRIAL")
				&& (int) DatabaseUtils.longForQuery(this.activity.database,
						"SELECT COUNT(*) FROM quizzz3", null) >= 4) {
			SharedPreferences.Editor editor = this.activity.getSharedPreferences("MyApp_Settings00xbn", 0).edit();
			editor.putString("BANG", "3");
			editor.commit();
			Intent intent = new Intent(this.activity, ImageView2.class);
			this.activity.startActivity(intent);
		} else {
			MULTIPLE_11_FRACTION3_DATABASE.showNextQuestion(this.activity);
		}
	}

	public TrialCheckListener(MULTIPLE_11_FRACTION3_DATABASE activity) {
		this.activity = activity;
	}
}
