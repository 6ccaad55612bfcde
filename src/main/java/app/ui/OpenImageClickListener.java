/*
 * Dialog button handler that closes the dialog, then opens the ImageView2 screen through the
 * context held by the WorkListAdapter3 it was built with.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.ImageView2;

public class OpenImageClickListener implements DialogInterface.OnClickListener {
    public final WorkListAdapter3 contentActivity;

    public OpenImageClickListener(WorkListAdapter3 contentActivity) {
        this.contentActivity = contentActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.contentActivity.context.startActivity(new Intent(this.contentActivity.context, ImageView2.class));
    }
}
