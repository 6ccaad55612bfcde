/*
 * Handles a tap on a stock row by storing the item's productName under PIC in the shared
 * preferences file and opening a camera screen chosen by the item's picture field. A picture of
 * "download" opens CAMERAA2, a picture equal to productName opens CAMERAA, and any other value
 * does nothing. Both the preferences and the launch go through host.context.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import zw.co.gotronicsafrica.bursys.CAMERAA;
import zw.co.gotronicsafrica.bursys.CAMERAA2;

public class CameraLaunchListener2 implements View.OnClickListener {
    public final StockAdapter host;
    public final StockItem item;

    public CameraLaunchListener2(StockAdapter host, StockItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        
        // picture must be non-null. "download" is checked before the picture comparison below.
        if (this.item.picture.equals("download")) {

        
       final SharedPreferences.Editor e = this.host.context.getSharedPreferences("MyApp_Settings00xbn", this.host.context.MODE_PRIVATE).edit();
                    e.putString("PIC", this.item.productName);
                    // commit() stores PIC synchronously before startActivity, so the camera screen
                    // can read it at startup.
                    e.commit();
        Intent intent = new Intent(host.context,CAMERAA2.class); 
        host.context.startActivity(intent);  
        }
        else{
           
            // CAMERAA opens only when the picture is the product's own name. Any other picture
            // writes nothing.
            if (this.item.picture.equals(this.item.productName)){
            final SharedPreferences.Editor e = this.host.context.getSharedPreferences("MyApp_Settings00xbn", this.host.context.MODE_PRIVATE).edit();
                    e.putString("PIC", this.item.productName);
                    e.commit();
        Intent intent = new Intent(host.context,CAMERAA.class); 
        host.context.startActivity(intent);  
            }
        }
    }
}
