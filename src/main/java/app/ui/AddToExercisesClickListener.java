/*
 * Marks a work-list entry for the random exercise pool. On click it sets the date column to the
 * marker 'que' for every work row whose name equals the item's title, using the adapter's
 * database, and then shows a confirmation toast.
 */
package app.ui;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

public class AddToExercisesClickListener implements View.OnClickListener {
    public final WorkListAdapter host;
    public final WorkItem item;

    public AddToExercisesClickListener(WorkListAdapter host, WorkItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        SQLiteDatabase database = host.database;
        // The title is bound as a parameter, so quotes in it need no escaping. The toast below is
        // shown whether or not any row matched.
        database.execSQL("update work set date='que' where name=?", new Object[]{item.title});
        Toast.makeText(host.context, "SUCCESSFULLY ADDED TO RANDOM EXERCISES", Toast.LENGTH_SHORT).show();
    }
}
