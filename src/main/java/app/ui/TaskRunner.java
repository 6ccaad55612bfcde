/*
 * Runs one of five jobs, selected by which constructor built the instance; the constructor records
 * the job in kind and its single input in payload. Kind 0 blocks forever listening for UDP
 * broadcasts, so it needs its own thread. Kind 2 builds a dialog, so it needs the UI thread. Kinds
 * 3 and 4 call one method on their activity, and kind 1 deletes a file.
 */
package app.ui;

import android.app.AlertDialog;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

import app.ui2.NetworkErrorHandler;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.RESULTS_HUB;
import zw.co.gotronicsafrica.bursys.SelfMarkHomework;
import zw.co.gotronicsafrica.bursys.WIFI_SHARE;

/**
 * Runnable whose task is chosen by the constructor used.
 */
public final class TaskRunner implements Runnable {
    /** Listens for server broadcasts on UDP port 8888. */
    static final int KIND_LISTEN_FOR_SERVERS = 0;

    /** Deletes a file. */
    static final int KIND_DELETE_TEMP = 1;

    /** Asks for confirmation before deleting the demo data. */
    static final int KIND_CONFIRM_DEMO_DELETE = 2;

    /** Calls {@code reloadResults()} on a RESULTS_HUB. */
    static final int KIND_RELOAD_RESULTS = 3;

    /** Calls {@code requestCameraAccess()} on a SelfMarkHomework. */
    static final int KIND_REQUEST_CAMERA = 4;

    /**
     * Each constructor pairs a kind with a matching payload type, which is what makes the casts in
     * run() succeed.
     */
    public final int kind;
    public final Object payload;

    public TaskRunner(EmptyMarker halSetup) {
        this.kind = KIND_LISTEN_FOR_SERVERS;
        this.payload = halSetup;
    }

    public TaskRunner(File tempFile) {
        this.kind = KIND_DELETE_TEMP;
        this.payload = tempFile;
    }

    public TaskRunner(REPORT_PREVIEW previewActivity) {
        this.kind = KIND_CONFIRM_DEMO_DELETE;
        this.payload = previewActivity;
    }

    public TaskRunner(RESULTS_HUB hostActivity) {
        this.kind = KIND_RELOAD_RESULTS;
        this.payload = hostActivity;
    }

    public TaskRunner(SelfMarkHomework selfMarkHomework) {
        this.kind = KIND_REQUEST_CAMERA;
        this.payload = selfMarkHomework;
    }

    @Override
    public final void run() {
        switch (kind) {
            case KIND_LISTEN_FOR_SERVERS: {
                // The owner must also be a NetworkErrorHandler whose target is a WIFI_SHARE.
                // Otherwise the cast throws on the first matching packet, the catch prints the
                // error, and listening stops.
                EmptyMarker owner = (EmptyMarker) payload;
                try (DatagramSocket socket = new DatagramSocket(8888)) {
                    socket.setBroadcast(true);
                    // One buffer is reused; each new DatagramPacket resets the usable length to
                    // 1024, so a longer datagram is cut off.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                        socket.receive(packet);
                        // Decodes with the platform default charset. A packet counts as a match if
                        // the trimmed text contains STUDSYS_SERVER anywhere.
                        String msg = new String(packet.getData(), 0, packet.getLength()).trim();
                        if (msg.contains("STUDSYS_SERVER")) {
                            String ip = packet.getAddress().getHostAddress();
                            WIFI_SHARE activity = (WIFI_SHARE) ((NetworkErrorHandler) owner).target;
                            // Each matching packet posts a list update to the UI thread with the
                            // sender's IP and port 8080, so a server that announces repeatedly is
                            // passed on each time.
                            activity.runOnUiThread(new ListUpdateTask(activity, ip, 8080));
                        }
                    }
                } catch (Exception e) {
                    // The loop has no break, so this catch is the only exit; it returns, so
                    // control never falls into the next case. The socket is closed by
                    // try-with-resources.
                    e.printStackTrace();
                    return;
                }
            }

            case KIND_DELETE_TEMP: {
                File tmp = (File) payload;
                // The boolean from delete() is ignored, so a failed delete goes unreported.
                try { tmp.delete(); } catch (Exception ignore) { }
                return;
            }

            case KIND_CONFIRM_DEMO_DELETE: {
                REPORT_PREVIEW reportPreview = (REPORT_PREVIEW) payload;
                // COALESCE treats a NULL deleted as 0 and a NULL demo as 0, so only rows that are
                // flagged demo and not deleted are counted.
                int studentCount    = reportPreview.countRows("students",         "COALESCE(deleted,0)=0 AND COALESCE(demo,0)=1");
                int assessmentCount = reportPreview.countRows("assessments",      "COALESCE(deleted,0)=0 AND COALESCE(demo,0)=1");
                int markCount       = reportPreview.countRows("assessment_marks", "COALESCE(deleted,0)=0 AND COALESCE(demo,0)=1");
                // With nothing to remove, a toast is shown and no dialog appears.
                if (studentCount == 0 && assessmentCount == 0 && markCount == 0) {
                    reportPreview.showToast("No demo data found.");
                    return;
                }
                StringBuilder msg = new StringBuilder();
                msg.append("This will PERMANENTLY delete:\n\n");
                // Only a count of exactly 1 drops the "s": 3 gives "3 demo students", 1 gives "1
                // demo mark record", 0 gives "0 demo assessments".
                msg.append("   •  ").append(studentCount).append(" demo student").append(studentCount == 1 ? "" : "s").append("\n");
                msg.append("   •  ").append(markCount).append(" demo mark record").append(markCount == 1 ? "" : "s").append("\n");
                msg.append("   •  ").append(assessmentCount).append(" demo assessment").append(assessmentCount == 1 ? "" : "s").append("\n\n");
                msg.append("Real students, marks and assessments are NOT affected.\n\n");
                msg.append("This cannot be undone.  Continue?");
                // The deletion itself is done by DemoDataClickListener on DELETE DEMO. CANCEL has
                // no listener and only closes the dialog.
                new AlertDialog.Builder(reportPreview)
                        .setTitle("DELETE DEMO DATA")
                        .setMessage(msg.toString())
                        .setCancelable(false)
                        .setPositiveButton("DELETE DEMO", new DemoDataClickListener(reportPreview, 2))
                        .setNegativeButton("CANCEL", null)
                        .show();
                return;
            }

            case KIND_RELOAD_RESULTS: {
                RESULTS_HUB hub = (RESULTS_HUB) payload;
                hub.reloadResults();
                return;
            }

            // Reached by any kind other than 0–3, and in this class only the SelfMarkHomework
            // constructor sets such a kind.
            default: { // KIND_REQUEST_CAMERA
                SelfMarkHomework selfMarkHomework = (SelfMarkHomework) payload;
                selfMarkHomework.requestCameraAccess();
                return;
            }
        }
    }
}
