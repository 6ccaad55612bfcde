package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Deletes a saved work entry, after a confirmation: its work row and its question rows go from
 * the saved work database, and the row leaves the list.
 */
public class DeleteClickListener2 implements View.OnClickListener {
    public final ScreenHolder host;
    public final WorkItem item;

    public DeleteClickListener2(ScreenHolder host, WorkItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(host.context)
                .setTitle("DELETE")
                .setMessage("Delete " + item.title + " from your saved work?")
                .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        host.workDb.execSQL("DELETE FROM work WHERE name=?", new Object[]{item.title});
                        host.workDb.execSQL("DELETE FROM " + ExerciseLauncher.quizTable(item.type) + " WHERE title=?",
                                new Object[]{item.title});
                        host.items.remove(item);
                        host.notifyDataSetChanged();
                    }
                })
                .setNegativeButton("CANCEL", null)
                .show();
    }
}
