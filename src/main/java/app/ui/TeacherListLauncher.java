/*
 * A Runnable that opens MY_LIST2_TEACHERS from an Exercise43Activity, whenever whatever posts it
 * chooses to run it.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;

public class TeacherListLauncher implements Runnable
{
    public final Exercise43Activity context;

    public TeacherListLauncher(Exercise43Activity context)
    {
        this.context = context;
    }

    @Override
    public void run()
    {
        SharedPreferences prefs =
                context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

        Intent next;

        // A STUDENT role and any other CHOOSE value, including an unset one, both lead to
        // MY_LIST2_TEACHERS.
        if (prefs.getString("CHOOSE", "nothing").equals("STUDENT")) {
            next = new Intent(context, MY_LIST2_TEACHERS.class);
        } else {
            next = new Intent(context, MY_LIST2_TEACHERS.class);
        }

        context.startActivity(next);
    }
}
