/*
 * Button handler that cancels a dialog and opens a list screen picked from the saved "CHOOSE"
 * setting: MY_LIST2 when it holds "STUDENT", and MY_LIST for any other value.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION2_DATABASE;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

public class ChooseListClickListener3 implements View.OnClickListener {

    public final Dialog dialog;
    public final MULTIPLE_11_FRACTION2_DATABASE activity;

    public ChooseListClickListener3(MULTIPLE_11_FRACTION2_DATABASE activity,Dialog dialog) {

        this.activity = activity;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View view) {

        // The dialog is cancelled before the next screen starts, so it is not left showing over
        // the calling activity.
        dialog.cancel();

        SharedPreferences settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // With no saved choice the default "nothing" is used and leads to MY_LIST; the test is
        // case-sensitive, so "student" goes there too.
        String lastChoice = settings.getString("CHOOSE", "nothing");

        Intent intent;

        if(lastChoice.equals("STUDENT")){
            intent =  new Intent(activity, MY_LIST2.class);
        } else {

            intent =  new Intent(activity, MY_LIST.class);
        }

        activity.startActivity(intent);
    }


}
