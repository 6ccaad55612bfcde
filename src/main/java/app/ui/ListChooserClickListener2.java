/*
 * Click listener that closes the dialog and then opens a list screen based on the CHOOSE setting.
 * It opens MY_LIST2 when the setting equals STUDENT, and MY_LIST for any other value.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44_PICTURES;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

public class ListChooserClickListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public final MULTIPLE_44_PICTURES activity;
    public ListChooserClickListener2(MULTIPLE_44_PICTURES activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.cancel();
        SharedPreferences sharedPreferences = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String no = sharedPreferences.getString("CHOOSE", "nothing");
        // The default "nothing" means an unset choice also goes to MY_LIST. The comparison is
        // case-sensitive, so "student" goes there too.
        Intent intent = no.equals("STUDENT") ? new Intent(activity, MY_LIST2.class) : new Intent(activity, MY_LIST.class);
        activity.startActivity(intent);
    }
}
