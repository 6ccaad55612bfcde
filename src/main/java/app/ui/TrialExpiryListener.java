package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_DATABASE;

/** Dialog listener that checks the trial limit before continuing. */
public class TrialExpiryListener implements DialogInterface.OnClickListener {
    /**
     * The activity whose answer field, preferences and database are used on each click.
     */
    public final MULTIPLE_11_DATABASE host;
    public TrialExpiryListener(MULTIPLE_11_DATABASE host) { this.host = host; }
    @Override public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed and the answer cleared before either outcome, so the next screen
        // starts with an empty field.
        dialog.cancel();
        host.answerEdit.setText(null);
        String state = host.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("DATE_EDIT","TRIAL");
        // Only a missing DATE_EDIT or the value "TRIAL" combined with at least four quizzz3 rows
        // blocks the user: e.g. three rows load the next question, and any other DATE_EDIT value
        // continues whatever the count.
        if (state.equals("TRIAL") && (int) DatabaseUtils.longForQuery(host.database, "SELECT COUNT(*) FROM quizzz3", null) >= 4) {
            SharedPreferences.Editor e = host.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            // commit writes BANG synchronously, so the value is stored before ImageView2 starts.
            e.putString("BANG", "3"); e.commit();
            Intent intent = new Intent(host, ImageView2.class);
            host.startActivity(intent);
        } else {
            MULTIPLE_11_DATABASE.loadNextQuestion(host); } }
}
