package app.ui;

import android.app.AlertDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.BOOK_VIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Runnable whose task is chosen by the constructor used.
 */
public final class TaskRunner2 implements Runnable {
    /** Asks for confirmation before wiping every student, mark and assessment of a REPORT_PREVIEW. */
    static final int KIND_CONFIRM_WIPE_ALL = 0;

    /** Turns Student ID Security on for ASSESSMENTS (run once the PIN is verified). */
    static final int KIND_ENABLE_SECURITY = 1;

    /**
     * Announces this device as a server: broadcasts "STUDSYS_SERVER" on UDP port 8888 until stopped,
     * and answers GET /db on TCP port 8080 with the app's database meanwhile.
     */
    static final int KIND_BROADCAST_SERVER = 2;

    /** Gives the book's page layout its shadow background. */
    static final int KIND_BOOK_SHADOW = 3;

    /**
     * Set only by the constructor; run() casts payload to the type that matches kind.
     */
    public final int kind;
    public final Object payload;

    public TaskRunner2(REPORT_PREVIEW preview) {
        this.kind = KIND_CONFIRM_WIPE_ALL;
        this.payload = preview;
    }

    public TaskRunner2(ASSESSMENTS assessments) {
        this.kind = KIND_ENABLE_SECURITY;
        this.payload = assessments;
    }

    public TaskRunner2(SocketHolder holder) {
        this.kind = KIND_BROADCAST_SERVER;
        this.payload = holder;
    }

    public TaskRunner2(BOOK_VIEW book) {
        this.kind = KIND_BOOK_SHADOW;
        this.payload = book;
    }

    /** Answers one request: GET /db gets the database file's bytes, anything else 404. */
    private static void answer(Socket client, File database) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
        String request = in.readLine();
        // The rest of the request is read, so that closing the connection does not reset it.
        for (String line = request; line != null && !line.isEmpty(); line = in.readLine()) { }
        OutputStream out = client.getOutputStream();
        if (request == null || !request.startsWith("GET /db ")) {
            out.write("HTTP/1.0 404 Not Found\r\n\r\n".getBytes());
            return;
        }
        FileInputStream fin = new FileInputStream(database);
        try {
            out.write(("HTTP/1.0 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: "
                    + database.length() + "\r\n\r\n").getBytes());
            byte[] buffer = new byte[8192];
            int n;
            while ((n = fin.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            out.flush();
        } finally {
            fin.close();
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case KIND_CONFIRM_WIPE_ALL: {
                REPORT_PREVIEW preview = (REPORT_PREVIEW) payload;
                // A null filter counts every row, soft-deleted and demo rows included.
                int studentCount = preview.countRows("students", null);
                int markCount = preview.countRows("assessment_marks", null);
                int assessmentCount = preview.countRows("assessments", null);
                int demoCount = preview.countRows("students", "demo=1");
                if (studentCount == 0 && markCount == 0 && assessmentCount == 0) {
                    preview.showToast("Nothing to remove \u2014 the database is already empty.");
                    return;
                }
                String message = new StringBuilder()
                        .append("This will PERMANENTLY wipe:\n\n")
                        .append("   \u2022  ").append(studentCount).append(" student").append(studentCount == 1 ? "" : "s")
                        .append(demoCount > 0 ? "  (" + demoCount + " demo)" : "").append("\n")
                        .append("   \u2022  ").append(markCount).append(" mark record").append(markCount == 1 ? "" : "s").append("\n")
                        .append("   \u2022  ").append(assessmentCount).append(" assessment").append(assessmentCount == 1 ? "" : "s")
                        .append("\n\n")
                        .append("Real AND demo data will both disappear.\n\n")
                        .append("This cannot be undone.  Are you sure?")
                        .toString();
                // Any mode other than 0 makes PasswordOrWipeClickListener wipe.
                new AlertDialog.Builder(preview)
                        .setTitle("REMOVE ALL STUDENTS")
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("WIPE EVERYTHING", new PasswordOrWipeClickListener(preview, 1))
                        .setNegativeButton("CANCEL", null)
                        .show();
                return;
            }

            case KIND_ENABLE_SECURITY: {
                ASSESSMENTS assessments = (ASSESSMENTS) payload;
                assessments.setStudentIdSecurity(true);
                assessments.showToast("Student ID Security is now ON.");
                return;
            }

            case KIND_BROADCAST_SERVER: {
                SocketHolder holder = (SocketHolder) payload;
                // The listening side (TaskRunner) looks for this text on port 8888 and takes the
                // sender's address as the server; a tap there asks GET /db on port 8080
                // (BackgroundTask5), which the server below answers with holder.database between
                // broadcasts. Setting holder.stopped, or closing holder.socket, ends the loop and
                // closes the server with it.
                byte[] message = "STUDSYS_SERVER".getBytes();
                try (DatagramSocket socket = new DatagramSocket();
                     ServerSocket server = new ServerSocket(8080)) {
                    holder.socket = socket;
                    socket.setBroadcast(true);
                    // The wait for a request is the second between broadcasts.
                    server.setSoTimeout(1000);
                    InetAddress everyone = InetAddress.getByName("255.255.255.255");
                    while (!holder.stopped) {
                        socket.send(new DatagramPacket(message, message.length, everyone, 8888));
                        try (Socket client = server.accept()) {
                            answer(client, holder.database);
                        } catch (IOException e) {
                            // No request within the second, or a phone that went away.
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            default: { // KIND_BOOK_SHADOW
                BOOK_VIEW book = (BOOK_VIEW) payload;
                if (book.layout != null) {
                    book.layout.setBackgroundResource(R.drawable.shadow2);
                }
                return;
            }
        }
    }
}
