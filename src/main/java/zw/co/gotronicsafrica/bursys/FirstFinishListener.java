/*
 * Ends the activity of the FIRST database copy task when the dialog button it is set on is
 * clicked, whichever button.
 */
package zw.co.gotronicsafrica.bursys;

import android.content.DialogInterface;

public class FirstFinishListener implements DialogInterface.OnClickListener {
    public final FIRST.DatabaseCopyTask owner;

    public FirstFinishListener(FIRST.DatabaseCopyTask owner1)
    {
        this.owner=owner1;
    }
    public void onClick(DialogInterface dialog, int which)
    {
    	owner.activity.finish();
    }
}
