/*
 * Opens the camera screen from a sales list row when the item's picture status is "download" or
 * matches its product name. Before opening it, the product name is saved under PICC for the camera
 * screen to read.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.CAMERAA;

public class CameraLaunchListener implements View.OnClickListener {

    /**
     * Supplies the context used both for preferences and for starting the activity.
     */
    public final SalesAdapter owner;

    public final StockItem entry;

    public CameraLaunchListener(SalesAdapter owner, StockItem item) {
        this.owner = owner;
        this.entry = item;
    }

    @Override
    public void onClick(View view) {
        // Both branches act the same. Only a status of "download" or one equal to productName opens
        // the camera; any other status does nothing.
        if (entry.picture.equals("download")) {
            // commit writes synchronously, so PICC is stored before the camera screen starts.
            SharedPreferences.Editor ed = owner.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            ed.putString("PICC", entry.productName);
            ed.commit();
            owner.context.startActivity(new Intent(owner.context, CAMERAA.class));
        } else if (entry.picture.equals(entry.productName)) {
            SharedPreferences.Editor ed = owner.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            ed.putString("PICC", entry.productName);
            ed.commit();
            owner.context.startActivity(new Intent(owner.context, CAMERAA.class));
        }
    }
}
