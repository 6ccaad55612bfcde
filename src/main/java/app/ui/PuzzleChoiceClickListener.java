package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_PUZZLE;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_RANDOM;

/**
 * Click listener that closes the dialog and opens MY_RANDOM or MY_LIST
 * depending on the CHOOSE setting.
 */
public class PuzzleChoiceClickListener implements View.OnClickListener {

    public final MULTIPLE_11_PUZZLE activity;
    public final Dialog dialog;

    public PuzzleChoiceClickListener(MULTIPLE_11_PUZZLE activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before navigating so it does not remain behind the next screen.
        dialog.cancel();

        // Open MY_RANDOM only if CHOOSE mode is STUDENT
        boolean isStudentChoose = activity
                .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                .getString("CHOOSE", "nothing")
                .equals("STUDENT");

        // The comparison is case-sensitive. A missing CHOOSE key reads as "nothing" and opens
        // MY_LIST.
        Intent intent = isStudentChoose
                ? new Intent(activity, MY_RANDOM.class)
                : new Intent(activity, MY_LIST.class);

        activity.startActivity(intent);
    }
}
