/*
 * Dialog button handler that closes the dialog and then starts the ImageView2 screen from the
 * adapter's context.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.ImageView2;

public class DismissAndOpenListener implements DialogInterface.OnClickListener {

    public final WorkListAdapter3 host;

    public DismissAndOpenListener(WorkListAdapter3 host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The adapter's context field is read at click time, not at construction.
        Intent intent = new Intent(host.context, ImageView2.class);
        host.context.startActivity(intent);
    }
}
