/*
 * Handles the button click of a dialog in the MULTIPLE_33 quiz. It cancels the dialog and clears
 * the question field. While the stored DATE_EDIT is still TRIAL and the quizzz3 table has at least
 * 4 rows, it commits BANG = 3. It then advances the quiz.
 */
package app.ui;

import static android.content.Context.MODE_PRIVATE;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.MULTIPLE_33;

public class ExpiredTrialClickListener implements DialogInterface.OnClickListener  {

    public final MULTIPLE_33 activity ;
    public ExpiredTrialClickListener(MULTIPLE_33 activity){

        super();
        this.activity = activity;

    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {

        arg0.cancel();

        activity.questionEdit.setText(null);

        SharedPreferences settings = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // A missing DATE_EDIT defaults to TRIAL, so a fresh install is treated as trial.
        String  DATE_EDIT = settings.getString("DATE_EDIT","TRIAL");

        String query = "SELECT COUNT(*) FROM quizzz3"  ;




        // The && short-circuits, so the COUNT query runs only in trial. With 4 rows, 4 >= 4 holds
        // and the flag is written; with 3 it is not.
        if(DATE_EDIT.equals("TRIAL") && ( (int) DatabaseUtils.longForQuery(activity.database, query,null) >=  4) ) {

            SharedPreferences.Editor prefsEditor = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();

            prefsEditor.putString("BANG","3");

            prefsEditor.commit();


        }



        // The quiz advances whether or not the flag was written.
        MULTIPLE_33.advanceQuiz3(activity);



    }
}
