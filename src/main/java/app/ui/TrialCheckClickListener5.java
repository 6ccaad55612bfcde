/*
 * Dialog button handler that clears the answer field and then either advances to the next question
 * or opens ImageView2. With DATE_EDIT at "TRIAL" (also the default when unset) and four or more
 * rows in quizzz3, BANG is set to "3" and ImageView2 starts; in every other case nextQuestion
 * runs.
 */
package app.ui;

import static android.content.Context.MODE_PRIVATE;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_WITH_AUDIO_DATABASE;

public class TrialCheckClickListener5 implements DialogInterface.OnClickListener
{
    public final MULTIPLE_11_WITH_AUDIO_DATABASE database;

    public TrialCheckClickListener5(MULTIPLE_11_WITH_AUDIO_DATABASE database)
    {
        this.database = database;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
        database.answerInput.setText(null);
        SharedPreferences SP;
        SP = database.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String EDIT_STA = SP.getString("DATE_EDIT", "TRIAL");
        if(EDIT_STA.equals("TRIAL"))
        {
            // The whole table is counted: with 3 rows nextQuestion still runs, while at 4 rows
            // ImageView2 starts.
            int totalQuestions = (int) DatabaseUtils.longForQuery(database.database, "SELECT COUNT(*) FROM quizzz3", null);
            if(totalQuestions>=4)
            {
                SP = database.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                SharedPreferences.Editor editor = SP.edit();
                editor.putString("BANG", "3");
                editor.commit();
                // ImageView2 starts on top of this screen; this listener does not finish the
                // current activity.
                Intent intent=new Intent(database,ImageView2.class);
                database.startActivity(intent);
            }
            else
            {
                MULTIPLE_11_WITH_AUDIO_DATABASE.nextQuestion(database);
            }
        }
        else
        {
            MULTIPLE_11_WITH_AUDIO_DATABASE.nextQuestion(database);
        }

    }
}
