package app.ui;

import java.io.File;
import java.net.DatagramSocket;

/**
 * stopped starts false and socket starts null until assigned. Neither field is volatile.
 */
public class SocketHolder {
    public boolean stopped = false;
    public DatagramSocket socket;
    /** The database file the server sends to a phone that asks GET /db. */
    public File database;
}
