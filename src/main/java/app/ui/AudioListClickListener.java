/*
 * Handles a click inside a dialog by cancelling that dialog, then reading the CHOOSE value from
 * the MyApp_Settings00xbn preferences to decide which list activity the host activity starts next.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_WITH_AUDIO;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

// Closes the dialog and opens the student list or the default list
public class AudioListClickListener implements View.OnClickListener {

    public final MULTIPLE_11_WITH_AUDIO activity;
    public final Dialog dialog;

    public AudioListClickListener(MULTIPLE_11_WITH_AUDIO activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        SharedPreferences settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // Only the exact, case-sensitive value STUDENT picks MY_LIST2; a missing key falls back to
        // "nothing", so it and any other value open MY_LIST.
        Intent intent = settings.getString("CHOOSE", "nothing").equals("STUDENT")
                ? new Intent(activity, MY_LIST2.class)
                : new Intent(activity, MY_LIST.class);
        activity.startActivity(intent);
    }
}
