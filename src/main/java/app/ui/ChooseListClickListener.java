package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_DRAG_TRAY;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

/**
 * Opens the list screen chosen earlier and stored in settings.
 */
public class ChooseListClickListener implements View.OnClickListener {
    public final MULTIPLE_11_DRAG_TRAY tray;
    public final Dialog dialog;

    /**
     * Creates a listener for the choose-list row.
     *
     * @param tray   activity whose SharedPreferences store the selected list type
     * @param dialog chooser dialog to dismiss after selection
     */
    public ChooseListClickListener(MULTIPLE_11_DRAG_TRAY tray, Dialog dialog) {
        this.tray = tray;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The chooser is dismissed before the next activity starts.
        dialog.cancel();
        SharedPreferences sp = tray.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String selected = sp.getString("CHOOSE", "nothing");
        // Only the exact, case-sensitive value "STUDENT" opens MY_LIST2; any other value,
        // including a missing key, opens MY_LIST.
        Intent intent = selected.equals("STUDENT") ? new Intent(tray, MY_LIST2.class) : new Intent(tray, MY_LIST.class);
        tray.startActivity(intent);
    }
}
