package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Asks for confirmation, then removes a work entry: its work row and the questions filed under its
 * name, and the row leaves the list.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final WorkListAdapter host;
    public final WorkItem item;

    public DeleteClickListener(WorkListAdapter host, WorkItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(host.context)
                .setTitle("Alert message")
                .setMessage("Are you sure you want to delete " + item.title + " from the database.")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        host.database.execSQL("delete from work where name=?", new Object[]{item.title});
                        host.database.execSQL("delete from " + ExerciseLauncher.quizTable(item.type) + " where title=?",
                                new Object[]{item.title});
                        host.items.remove(item);
                        host.notifyDataSetChanged();
                    }
                })
                .setNegativeButton("No,Cancel", null)
                .show();
    }
}
