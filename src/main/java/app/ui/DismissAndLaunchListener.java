/*
 * Click handler for a button inside a dialog on an explanation screen: it cancels the dialog, then
 * opens one of two list screens chosen by the CHOOSE value in the shared settings file.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_4_EXPLANATION;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2_RANDOM;

public class DismissAndLaunchListener implements View.OnClickListener {
    public final MULTIPLE_CHOICE_BY_4_EXPLANATION explanation;
    public final Dialog dialog;

    public DismissAndLaunchListener(MULTIPLE_CHOICE_BY_4_EXPLANATION explanation, Dialog dialog) {
        this.explanation = explanation;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        Intent intent10 = null;
        SharedPreferences preferences10 = explanation.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String title10 = preferences10.getString("CHOOSE", "nothing");
        // Only the exact value STUDENT opens MY_LIST2_RANDOM; any other value, including the
        // default "nothing" when CHOOSE was never set, opens MY_LIST.
        if (title10.equals("STUDENT")) {
            intent10 = new Intent(explanation, MY_LIST2_RANDOM.class);
        } else {
            intent10 = new Intent(explanation, MY_LIST.class);
        }
        // The explanation screen is not finished, so it stays on the back stack under the list.
        explanation.startActivity(intent10);
    }
}
