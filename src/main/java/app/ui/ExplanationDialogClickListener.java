/*
 * Click handler for a dialog in MULTIPLE_CHOICE_BY_4_EXPLANATION that cancels the dialog and
 * starts a list activity chosen from the CHOOSE preference in MyApp_Settings00xbn.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_EXPLANATION;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2_RANDOM;

public class ExplanationDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final MULTIPLE_CHOICE_BY_4_EXPLANATION activity;

    public ExplanationDialogClickListener(MULTIPLE_CHOICE_BY_4_EXPLANATION activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();

        // When CHOOSE has never been saved the default nothing is returned, so MY_LIST opens.
        String CHOOSE = activity.getSharedPreferences("MyApp_Settings00xbn" ,Context.MODE_PRIVATE).getString("CHOOSE" , "nothing");

        Intent intent;

        // Only the exact value STUDENT, compared case-sensitively, leads to MY_LIST2_RANDOM.
        if (CHOOSE.equals("STUDENT")) {
            intent = new Intent(activity, MY_LIST2_RANDOM.class);
        } else {
            intent = new Intent(activity, MY_LIST.class);
        }

        activity.startActivity(intent);
    }
}
