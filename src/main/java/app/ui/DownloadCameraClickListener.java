/*
 * Click handler for a stock item row. If the item's picture field is "download" or equals its
 * product name, it saves the product name under PICC in the shared settings and opens CAMERAA. For
 * any other picture value it does nothing.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.CAMERAA;

public class DownloadCameraClickListener implements View.OnClickListener {

    public final SalesAdapter2 adapter;
    public final StockItem item;

    public DownloadCameraClickListener(SalesAdapter2 salesAdapter2, StockItem item) {
        this.adapter = salesAdapter2;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent goodMarks;
        // Both branches do the same work. picture must be non-null, or equals throws before either
        // branch runs.
        if (item.picture.equals("download")){
            SharedPreferences appPrefs00 = adapter.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor edr00 = appPrefs00.edit();
            edr00.putString("PICC", item.productName );
            // commit writes synchronously, so PICC is stored before startActivity runs.
            edr00.commit();
            goodMarks = new Intent(adapter.context, CAMERAA.class);
        }
        else if (item.picture.equals(item.productName)){
            SharedPreferences appPrefs00 = adapter.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor edr00 = appPrefs00.edit();
            edr00.putString("PICC", item.productName );
            edr00.commit();
            goodMarks = new Intent(adapter.context, CAMERAA.class);
        }
        else {
            // Any other picture value leaves goodMarks unset, so returning here keeps
            // startActivity from running.
            return;
        }
        adapter.context.startActivity(goodMarks);
    }
}
