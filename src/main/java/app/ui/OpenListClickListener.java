/*
 * Click handler that closes the given dialog and starts a list activity from
 * MULTIPLE_11_DRAG_TRAY_DATABASE. A CHOOSE setting of exactly "STUDENT" leads to MY_LIST2, and
 * every other value, including the "nothing" default when it is missing, leads to MY_LIST.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_DRAG_TRAY_DATABASE;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

public class OpenListClickListener implements View.OnClickListener {

    public final MULTIPLE_11_DRAG_TRAY_DATABASE activity;

    public final Dialog dialog;

    public OpenListClickListener(MULTIPLE_11_DRAG_TRAY_DATABASE multiple_11_DRAG_TRAY_DATABASE, Dialog dialog) {
        this.activity = multiple_11_DRAG_TRAY_DATABASE;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // cancel() also runs any cancel listener attached to the dialog, which dismiss() would
        // not.
        this.dialog.cancel();
        Intent intent = this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing")
                .equals("STUDENT") ? new Intent(this.activity, MY_LIST2.class) : new Intent(this.activity, MY_LIST.class);
        this.activity.startActivity(intent);
    }
}
