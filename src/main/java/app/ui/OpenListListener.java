/*
 * Click handler that closes its dialog and opens MY_LIST2 when the stored CHOOSE preference equals
 * "STUDENT". It opens MY_LIST for any other value, including a missing key, where the "nothing"
 * default applies.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

public class OpenListListener implements View.OnClickListener {
	public final LegacyActivity activity;
	public final Dialog dialog;

	@Override
	public void onClick(View v) {
		this.dialog.cancel();
		Intent intent = this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
				.getString("CHOOSE", "nothing").equals("STUDENT")
				? new Intent(this.activity, MY_LIST2.class)
				: new Intent(this.activity, MY_LIST.class);
		this.activity.startActivity(intent);
	}

	public OpenListListener(LegacyActivity quizActivity2, Dialog dialog) {
		this.activity = quizActivity2;
		this.dialog = dialog;
	}
}
