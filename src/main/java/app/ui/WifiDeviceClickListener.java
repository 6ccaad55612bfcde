package app.ui;

import android.view.View;
import android.widget.AdapterView;

import zw.co.gotronicsafrica.bursys.WIFI_SHARE;

/** Item-click listener on the WIFI_SHARE host: resolves the tapped device's address and starts connecting to it on a background thread. */
public final class WifiDeviceClickListener implements AdapterView.OnItemClickListener {
    public final WIFI_SHARE screen;

    /**
     * The tapped position picks a name from items, and that name picks the address from
     * addressMap, so the two must agree. The status is set first, then connecting runs on a new
     * thread off the UI thread.
     */
    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i2, long j) {
        WIFI_SHARE wifi_share = this.screen;
        String deviceName = wifi_share.items.get(i2);
        String str = wifi_share.addressMap.get(deviceName);
        wifi_share.statusText.setText("Connecting to " + str + "...");
        new Thread(new BackgroundTask5(str, new ShareEntry(wifi_share, str))).start();
    }

    public WifiDeviceClickListener(WIFI_SHARE wifi_share) {
        this.screen = wifi_share;
    }
}
