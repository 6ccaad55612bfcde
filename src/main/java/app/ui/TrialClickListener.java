/*
 * Dialog click handler for the picture quiz with audio. It closes the dialog, clears the answer,
 * and then either advances to the next question or, once a trial limit is reached, stores BANG as
 * "3" and opens ImageView2.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_PICTURES4_WITH_AUDIO;

public class TrialClickListener implements DialogInterface.OnClickListener {

  public final MULTIPLE_PICTURES4_WITH_AUDIO activity;

  public TrialClickListener(MULTIPLE_PICTURES4_WITH_AUDIO activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

    dialog.cancel();
    activity.answerEdit.setText(null);
    // An unset DATE_EDIT counts as TRIAL. The row count of quizzz3 is queried on each click: 3
    // rows let the quiz continue, 4 or more open ImageView2.
    if(activity.getSharedPreferences("MyApp_Settings00xbn", 0).getString("DATE_EDIT", "TRIAL").equals("TRIAL") && (int) DatabaseUtils.longForQuery(activity.database, "SELECT COUNT(*) FROM quizzz3", null) >= 4){
      SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", 0).edit();
      editor.putString("BANG", "3");
      // The BANG value is committed before ImageView2 starts, so it is stored when that screen
      // opens.
      editor.commit();
      Intent myIntent = new Intent(activity, ImageView2.class);
      activity.startActivity(myIntent);
    }else{
      // Runs whenever the setting is not TRIAL, or while fewer than four rows exist.
      MULTIPLE_PICTURES4_WITH_AUDIO.nextQuestion(activity);
    }
  }
}
