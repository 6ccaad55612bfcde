/*
 * Runnable that starts MY_LIST2_TEACHERS from the MULTIPLE_3_PICTURES screen. It reads CHOOSE from
 * the MyApp_Settings00xbn preferences, but the "STUDENT" branch and the other branch build the
 * same intent, so the same screen opens for every role.
 */
package app.ui;

import static android.content.Context.MODE_PRIVATE;

import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.MULTIPLE_3_PICTURES;
import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;

public class OpenTeachersListRunnable implements Runnable
{
    public final MULTIPLE_3_PICTURES pictures;

    public OpenTeachersListRunnable(MULTIPLE_3_PICTURES pictures)
    {
        this.pictures = pictures;
    }

    @Override
    public void run()
    {
        Intent intent;
        SharedPreferences SP = pictures.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String noq = SP.getString("CHOOSE", "nothing");
        if(noq.equals("STUDENT"))
        {
            intent = new Intent(pictures, MY_LIST2_TEACHERS.class);
        }
        else
        {
            intent = new Intent(pictures, MY_LIST2_TEACHERS.class);
        }
        pictures.startActivity(intent);
    }
}
