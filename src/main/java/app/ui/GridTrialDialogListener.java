/*
 * Dialog button handler on the picture grid quiz. It closes the dialog and clears the answer
 * field, then either moves to the next question or, in trial mode with at least four rows in
 * quizzz3, sets BANG to "3" and opens ImageView2 instead.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES432_GRIDVIEW;

public class GridTrialDialogListener implements DialogInterface.OnClickListener {
    public final MULTIPLE_PICTURES432_GRIDVIEW gridview;

    public GridTrialDialogListener(MULTIPLE_PICTURES432_GRIDVIEW gridview) {
        this.gridview = gridview;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        gridview.answerEdit.setText(null);
        // An unset DATE_EDIT counts as TRIAL, so trial rules apply until that setting is changed.
        if (gridview.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("DATE_EDIT", "TRIAL").equals("TRIAL")) {
            final int count10 = (int) DatabaseUtils.longForQuery(gridview.database, "SELECT COUNT(*) FROM quizzz3", null);
            // With 3 rows the quiz continues; with 4 or more it stops and opens ImageView2, and no
            // next question is shown.
            if (count10 >= 4) {
                SharedPreferences.Editor editor10 = gridview.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                editor10.putString("BANG", "3");
                editor10.commit();
                Intent intent10 = new Intent(gridview, ImageView2.class);
                gridview.startActivity(intent10);
            } else {
                MULTIPLE_PICTURES432_GRIDVIEW.showNextQuestion(gridview);
            }
        } else {
            MULTIPLE_PICTURES432_GRIDVIEW.showNextQuestion(gridview);
        }
    }
}
