/*
 * Checks for working internet access and passes the result, with five texts and a retry count it
 * only carries along, to an AiQuizRunnable on the UI thread. It first asks ConnectivityManager for
 * an active network: on API 23 and later that network must have the internet capability, and on
 * older versions it must be connected. It then resolves a public host name and opens a TCP
 * connection to port 443 with a 3 second timeout. The lookup and the connect block, so run must be
 * called off the main thread.
 */
package app.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import zw.co.gotronicsafrica.bursys.SelfMarkHomework;

public final class InternetCheckTask implements Runnable {
    public final SelfMarkHomework activity;
    public final String textOne;
    public final String textTwo;
    public final String textThree;
    public final String textFour;
    public final String textFive;
    public final int retryCount;

    public InternetCheckTask(SelfMarkHomework activity, String textOne, String textTwo, String textThree, String textFour, String textFive, int retryCount) {
        this.activity = activity;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.retryCount = retryCount;
    }

    @Override
    public final void run() {
        SelfMarkHomework screen = this.activity;
        String textOneLocal = this.textOne;
        String textTwoLocal = this.textTwo;
        String textThreeLocal = this.textThree;
        String textFourLocal = this.textFour;
        String textFiveLocal = this.textFive;
        int retryCountLocal = this.retryCount;

        // Starts false, so any check that stops early reports no internet.
        boolean connected = false;
        try {
            ConnectivityManager connMgr = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Modern path: the active network must report internet capability
                    Network activeNet = connMgr.getActiveNetwork();
                    if (activeNet != null) {
                        NetworkCapabilities caps = connMgr.getNetworkCapabilities(activeNet);
                        // A network can be active without the internet capability; that case stays
                        // false and no lookup is tried.
                        if (caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                            InetAddress addr = InetAddress.getByName("google.com");
                            // An any-local or loopback answer is not a real remote host, so no
                            // connection is tried.
                            if (addr != null && !addr.isAnyLocalAddress() && !addr.isLoopbackAddress()) {
                                Socket socket = new Socket();
                                try {
                                    // A connect that takes longer than 3000 ms throws; the catch
                                    // below closes the socket and the outer catch turns the error
                                    // into false.
                                    socket.connect(new InetSocketAddress("google.com", 443), 3000);
                                    connected = socket.isConnected() && !socket.isClosed();
                                } catch (Throwable e) {
                                    // Closing before the rethrow keeps a failed connect from
                                    // leaking the socket; an error while closing is dropped so the
                                    // first error is the one rethrown.
                                    try { socket.close(); } catch (Throwable ignored) {}
                                    throw e;
                                }
                                socket.close();
                            }
                        }
                    }
                } else {
                    @SuppressWarnings("deprecation")
                    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        InetAddress addr = InetAddress.getByName("google.com");
                        if (addr != null && !addr.isAnyLocalAddress() && !addr.isLoopbackAddress()) {
                            Socket socket = new Socket();
                            try {
                                socket.connect(new InetSocketAddress("google.com", 443), 3000);
                                connected = socket.isConnected() && !socket.isClosed();
                            } catch (Throwable e) {
                                try { socket.close(); } catch (Throwable ignored) {}
                                throw e;
                            }
                            socket.close();
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
            // Any failure, such as an unknown host, a refused or timed out connect, or a security
            // error, ends as false and does not escape the task.
            connected = false;
        }

        final boolean resolved = connected;
        // Views may only be changed on the UI thread, hence runOnUiThread.
        screen.runOnUiThread(new AiQuizRunnable(
                screen, resolved, textOneLocal, textTwoLocal, textThreeLocal, textFourLocal, textFiveLocal, retryCountLocal));
    }
}
