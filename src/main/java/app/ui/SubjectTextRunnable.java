/*
 * Checks the subject field of the MULTIPLE_44_Equations screen. For subjects containing neither
 * "ebele" nor "hona", it reads either the saved SUBJECT preference or the current question text
 * without underscores.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44_Equations;

public class SubjectTextRunnable implements Runnable
{
    public final MULTIPLE_44_Equations activity;

    public SubjectTextRunnable(MULTIPLE_44_Equations activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        SharedPreferences prefs =
                activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

        if (!activity.subject.contains("ebele")
                && !activity.subject.contains("hona"))
        {
            // Only subjects starting with "Chishona" take the preference branch; all others take
            // the question at the static questionIndex.
            if (activity.subject.startsWith("Chishona"))
                prefs.getString("SUBJECT", "");
            else
                activity.questions[MULTIPLE_44_Equations.questionIndex]
                        .replace("_", "");
        }
    }
}
