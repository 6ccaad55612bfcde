/*
 * Delete button handler for a counter list row. It asks for confirmation, then removes the product
 * from the counter table through the adapter's counterDb and restarts the COUNTER screen so the
 * list is rebuilt.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import zw.co.gotronicsafrica.bursys.COUNTER;
import zw.co.gotronicsafrica.studsys66666.R;

public class DeleteCounterClickListener implements View.OnClickListener {
    public final ShopItemAdapter owner;
    public final CounterItem item;

    public DeleteCounterClickListener(ShopItemAdapter owner, CounterItem item) {
        this.owner = owner;
        this.item = item;
    }

    public void onClick(View view) {
        AlertDialog alertDialog = new AlertDialog.Builder(
                owner.context).create();
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle("Alert message");
        // The dialog is not cancelable, so back or an outside touch cannot close it; only Yes or
        // No,Cancel does.
        alertDialog.setCancelable(false);
        alertDialog
                .setMessage("Are you sure you want to delete "
                        + item.productName + " from the counter.");

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                "Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        // The name is bound as a parameter, so a quote in it does not break the
                        // statement. Every row with that product_name is deleted, duplicates
                        // included.
                        owner.counterDb.execSQL("delete "
                                + "from counter where product_name=?", new Object[]{item.productName});

                        // Starting COUNTER again shows the list without the deleted row; this
                        // adapter does not remove the row itself.
                        Intent i = new Intent(
                                owner.context,
                                COUNTER.class);
                        owner.context
                                .startActivity(i);
                    }
                });

        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL,
                "No,Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }
}
