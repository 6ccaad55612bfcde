/*
 * Confirms and then deletes a subject for a WorkListAdapter2 row. A click opens a dialog that
 * cannot be cancelled. Choosing Yes deletes every subjects row whose name equals the item title
 * and then starts ADD_LEARNING_AREAS.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.ADD_LEARNING_AREAS;
import zw.co.gotronicsafrica.studsys66666.R;

public class DeleteSubjectClickListener implements View.OnClickListener {

    public final WorkListAdapter2 host;
    public final Assignment item;

    public DeleteSubjectClickListener(WorkListAdapter2 host, Assignment item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        final AlertDialog alertDialog = new AlertDialog.Builder(host.context).create();
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle("Alert message");
        // Because the dialog is not cancelable, it closes only through one of its two buttons.
        alertDialog.setCancelable(false);
        alertDialog.setMessage("Are you sure you want to delete " + item.title + " from the database.");
        // Yes is placed in the neutral button slot and "No,Cancel" in the positive slot. Where
        // each button appears depends on these slot constants, not on the labels.
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which2) {
                dialog.dismiss();
                // The title is bound as a parameter, so quotes in it are passed as data. Every row
                // with that name is removed, including duplicates.
                host.database.execSQL("delete from subjects where name=?", new Object[]{item.title});
                Intent intent = new Intent(host.context, ADD_LEARNING_AREAS.class);
                // Starting an activity from host.context without FLAG_ACTIVITY_NEW_TASK requires
                // that context to be an Activity.
                host.context.startActivity(intent);
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "No,Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
