/*
 * Checks whether the device can really reach the internet and hands the result, with the homework
 * request details it carries, to a HomeworkRequestTask run on the UI thread. Before it sets
 * connected to true, it needs an active network that reports internet access, then a DNS lookup
 * and a TCP connect to google.com on port 443 must both succeed. run() blocks on DNS and the
 * socket, so it has to be executed off the main thread, where Android rejects network calls.
 */
package app.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import zw.co.gotronicsafrica.bursys.CameraHomework;

public final class ConnectionCheckTask implements Runnable {
        /**
         * Used for the system service lookup and for posting the result back to the UI thread.
         */
        public final CameraHomework activity;
        /**
         * The string fields and requestCode are not read here; they are only forwarded unchanged
         * to HomeworkRequestTask.
         */
        public final String topicName;
        public final String subject;
        public final String grade;
        public final String term;
        public final String level;
        public final String key;
        public final int requestCode;

        public ConnectionCheckTask(CameraHomework activity, String topicName, String subject, String grade,
                            String term, String level, String key, int requestCode) {
            this.activity = activity;
            this.topicName = topicName;
            this.subject = subject;
            this.grade = grade;
            this.term = term;
            this.level = level;
            this.key = key;
            this.requestCode = requestCode;
        }

        @Override
        public void run() {
            // Stays false unless every check below passes, so any early exit reports offline.
            boolean connected = false;

            try {
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

                // A null service is treated as offline rather than as an error.
                if (connectivityManager != null) {

                    boolean hasInternet = false;

                    // API 23 and later use getActiveNetwork and NetworkCapabilities; older
                    // releases fall back to NetworkInfo.isConnected.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        android.net.Network activeNetwork =
                                connectivityManager.getActiveNetwork();

                        if (activeNetwork != null) {

                            android.net.NetworkCapabilities caps =
                                    connectivityManager.getNetworkCapabilities(activeNetwork);

                            // NET_CAPABILITY_INTERNET only says the network claims internet
                            // access, which is why a real connection is tried afterwards.
                            if (caps != null &&
                                    caps.hasCapability(
                                            android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)) {

                                hasInternet = true;
                            }
                        }

                    } else {

                        android.net.NetworkInfo activeNetworkInfo =
                                connectivityManager.getActiveNetworkInfo();

                        if (activeNetworkInfo != null &&
                                activeNetworkInfo.isConnected()) {

                            hasInternet = true;
                        }
                    }

                    // The lookup and connect run only when the platform reports a usable network,
                    // which avoids waiting on DNS when plainly offline.
                    if (hasInternet) {

                        // Confirm real reachability with a short TCP connect
                        java.net.InetAddress address =
                                java.net.InetAddress.getByName("google.com");

                        // An any-local or loopback answer from DNS would make a connect
                        // meaningless, so such results count as offline.
                        if (address != null &&
                                !address.isAnyLocalAddress() &&
                                !address.isLoopbackAddress()) {

                            java.net.Socket socket = new java.net.Socket();

                            try {

                                // Waits at most 3000 ms for the TCP handshake; a timeout throws
                                // and is caught below.
                                socket.connect(
                                        new java.net.InetSocketAddress("google.com", 443),
                                        3000);

                                if (socket.isConnected() && !socket.isClosed()) {
                                    connected = true;
                                }

                            } finally {

                                // Closed in finally so the socket is released whether connect
                                // succeeds or throws.
                                socket.close();
                            }
                        }
                    }
                }

            } catch (Throwable throwable) {
                // Catching Throwable turns every failure (unknown host, timeout, refused
                // connection, permission error) into an offline result instead of crashing the
                // worker thread.
                connected = false;
            }

            // The result is always posted, online or not, so the UI side decides what to do in
            // both cases.
            activity.runOnUiThread(new HomeworkRequestTask(
                    activity,
                    connected,
                    topicName,
                    subject,
                    grade,
                    term,
                    level,
                    key,
                    requestCode
            ));
        }
    }
