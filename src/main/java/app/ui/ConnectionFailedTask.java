package app.ui;

/**
 * Runs on the UI thread when the other phone's share server could not be reached.
 */
public class ConnectionFailedTask implements Runnable {
    public final ShareEntry entry;

    public ConnectionFailedTask(ShareEntry entry) {
        this.entry = entry;
    }

    @Override
    public void run() {
        entry.share.statusText.setText("Not connected ✗ (" + entry.name + ")");
    }
}
