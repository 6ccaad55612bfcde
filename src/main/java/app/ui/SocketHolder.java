package app.ui;

import java.net.DatagramSocket;

/**
 * stopped starts false and socket starts null until assigned. Neither field is volatile.
 */
public class SocketHolder {
    public boolean stopped = false;
    public DatagramSocket socket;
}
