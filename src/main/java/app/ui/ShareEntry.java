package app.ui;

import zw.co.gotronicsafrica.bursys.WIFI_SHARE;

/**
 * Pairs a WIFI_SHARE with a name; both are fixed at construction.
 */
public class ShareEntry implements PlaceholderInterface {
    public final WIFI_SHARE share;

    public final String name;
    /** The share screen and the device address, under the names the connection task reads. */
    public final WIFI_SHARE activity;
    public final String address;

    public ShareEntry(WIFI_SHARE share, String name) {
        this.share = share;
        this.name = name;
        this.activity = share;
        this.address = name;
    }
}
