/*
 * Holds a WIFI_SHARE reference with a name in final fields, and can be used wherever a
 * PlaceholderInterface is expected.
 */
package app.ui;

import zw.co.gotronicsafrica.bursys.WIFI_SHARE;

public class ShareEntry implements PlaceholderInterface {
    public final WIFI_SHARE share;

    public final String name;

    public ShareEntry(WIFI_SHARE share, String name) {
        this.share = share;
        this.name = name;
    }
}
