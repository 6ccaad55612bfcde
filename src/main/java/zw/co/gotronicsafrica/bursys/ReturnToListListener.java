/*
 * On a dialog click, closes the download task's activity and opens MY_LIST2_TEACHERS in its place.
 */
package zw.co.gotronicsafrica.bursys;

import android.content.DialogInterface;
import android.content.Intent;

public class ReturnToListListener implements DialogInterface.OnClickListener
{
    public final DOWNLOAD_DATA.DownloadTask owner;

    public ReturnToListListener(DOWNLOAD_DATA.DownloadTask owner1)
    {
        this.owner=owner1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // finish only marks the activity to close, so it can still start the next screen
        // afterwards.
        this.owner.activity.finish();
       	Intent first = new Intent(this.owner.activity, MY_LIST2_TEACHERS.class);
        this.owner.activity.startActivity(first);
 
    }
}
