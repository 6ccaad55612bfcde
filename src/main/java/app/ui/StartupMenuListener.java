/*
 * Popup menu handler for the ASSESSMENTS screen. Whichever item is chosen, it saves START_UP as
 * "x" in MyApp_Settings00xbn, starts FIRST and finishes the current screen.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.PopupMenu;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.FIRST;

public final class StartupMenuListener implements PopupMenu.OnMenuItemClickListener {
	public final ASSESSMENTS assessments;

	public StartupMenuListener(ASSESSMENTS assessments) {
		this.assessments = assessments;
	}

	@Override
	public final boolean onMenuItemClick(final MenuItem items) {
		final Activity activity = assessments;
		final String[] assessmentTypes = ASSESSMENTS.assessmentTypes;
		final SharedPreferences.Editor editor = activity.getSharedPreferences(
				"MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
		editor.putString("START_UP", "x");
		// Committed synchronously before FIRST starts, so the new value is already stored when
		// that screen runs.
		editor.commit();
		final Intent intent = new Intent(activity, FIRST.class);
		activity.startActivity(intent);
		activity.finish();
		// Returning true marks the click as handled.
		return true;
	}
}
