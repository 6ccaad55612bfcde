/*
 * When the menu item is clicked, sets the START_UP setting to "x", opens the FIRST screen and
 * closes the current one.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import zw.co.gotronicsafrica.bursys.FIRST;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

// Clears START_UP then opens the FIRST page.
public final class StartupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final REPORT_PREVIEW activity;
    public StartupMenuItemListener(REPORT_PREVIEW activity) {
        this.activity = activity;
    }
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Activity activity = this.activity;
        // commit writes synchronously, so the value is stored before the next screen starts.
        activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                .edit().putString("START_UP", "x").commit();
        activity.startActivity(new Intent(activity, FIRST.class));
        activity.finish();
        // Returning true marks the click as handled.
        return true;
    }
}
