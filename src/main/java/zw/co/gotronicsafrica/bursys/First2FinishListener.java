/*
 * Ends the activity of the FIRST2 import task when the dialog button it is set on is clicked,
 * whichever button that is.
 */
package zw.co.gotronicsafrica.bursys;

import android.content.DialogInterface;

public class First2FinishListener implements DialogInterface.OnClickListener {
    public final FIRST2.ImportTask owner;

    public First2FinishListener(FIRST2.ImportTask owner1)
    {
        this.owner=owner1;
    }
    public void onClick(DialogInterface dialog, int which)
    {
    	owner.activity.finish();
    }
}
