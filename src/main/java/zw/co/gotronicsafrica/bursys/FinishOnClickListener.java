/*
 * Dialog button listener that finishes the activity held by the given copy-database task,
 * whichever button was pressed.
 */
package zw.co.gotronicsafrica.bursys;

import android.content.DialogInterface;

public class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final FIRST3.CopyDatabaseTask task;

    public FinishOnClickListener(FIRST3.CopyDatabaseTask copyDatabaseTask) {
        this.task = copyDatabaseTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.task.activity.finish();
    }
}
