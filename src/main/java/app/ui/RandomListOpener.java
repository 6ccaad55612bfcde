/*
 * Runnable that opens a list screen from the MULTIPLE_44_PICTURES screen based on the stored role.
 * CHOOSE equal to "STUDENT" in the MyApp_Settings00xbn preferences starts MY_LIST2_RANDOM. Any
 * other value, including the default "nothing" when the key is absent, starts MY_LIST.
 */
package app.ui;

import static android.content.Context.MODE_PRIVATE;

import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.MULTIPLE_44_PICTURES;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2_RANDOM;

public class RandomListOpener implements Runnable
{
    public final MULTIPLE_44_PICTURES pictures;

    public RandomListOpener(MULTIPLE_44_PICTURES pictures)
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
            intent = new Intent(pictures, MY_LIST2_RANDOM.class);
        }
        else
        {
            intent = new Intent(pictures, MY_LIST.class);
        }
        pictures.startActivity(intent);
    }
}
