/*
 * Cancels the dialog and opens a list screen for the stored role. CHOOSE in the
 * MyApp_Settings00xbn preferences equal to "STUDENT" starts MY_LIST2, and any other value starts
 * MY_LIST.
 */
package app.ui;

import static android.content.Context.MODE_PRIVATE;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11_MISSING;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;

public class MissingDialogClickListener implements View.OnClickListener
{
    public final Dialog dialog;
    public final MULTIPLE_11_MISSING missing;

    public MissingDialogClickListener(MULTIPLE_11_MISSING missing, Dialog dialog)
    {
        this.missing = missing;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v)
    {
        dialog.cancel();
        Intent intent;
        SharedPreferences SP = missing.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // A missing CHOOSE reads as "nothing" and takes the MY_LIST path. The comparison is exact,
        // so differences in case or spacing also fall through to MY_LIST.
        String noq = SP.getString("CHOOSE", "nothing");
        if(noq.equals("STUDENT"))
        {
            intent = new Intent(missing, MY_LIST2.class);
        }
        else
        {
            intent = new Intent(missing, MY_LIST.class);
        }
        missing.startActivity(intent);
    }
}
