/*
 * Dialog button handler for MULTIPLE_11_INFANT3 that clears the answer field and either moves to
 * the next question or, while DATE_EDIT is TRIAL and quizzz3 already holds four or more rows,
 * stores BANG as 3 and opens ImageView2.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_INFANT3;

public class TrialLimitClickListener implements DialogInterface.OnClickListener {

    public final MULTIPLE_11_INFANT3 activity;
    public TrialLimitClickListener(MULTIPLE_11_INFANT3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

        activity.answerEdit.setText(null);

        // A missing DATE_EDIT key defaults to TRIAL, so the row limit applies until another value
        // is saved.
        String dateEdit = activity.getSharedPreferences("MyApp_Settings00xbn" ,Context.MODE_PRIVATE).getString("DATE_EDIT" , "TRIAL");

        if (dateEdit.equals("TRIAL")){

            String count = "SELECT COUNT(*) FROM quizzz3";
            int noDB = (int) DatabaseUtils.longForQuery(activity.database, count, null);


            // The limit counts every row of quizzz3, e.g. with 3 rows the next question loads and
            // with 4 ImageView2 opens.
            if (noDB >= 4) {

                SharedPreferences.Editor editor12 = activity.getSharedPreferences("MyApp_Settings00xbn" ,Context.MODE_PRIVATE).edit();

                editor12.putString("BANG" , "3");
                editor12.commit();

                Intent intent99 = new Intent(activity, ImageView2.class);
                activity.startActivity(intent99);

            } else {
                MULTIPLE_11_INFANT3.nextQuestion(activity);
            }


        } else {

            MULTIPLE_11_INFANT3.nextQuestion(activity);
        }
    }
}
