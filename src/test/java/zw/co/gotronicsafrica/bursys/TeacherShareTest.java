package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zw.co.gotronicsafrica.bursys.TeacherSupport.*;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import android.widget.Button;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.DatagramSocketImpl;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.StandardProtocolFamily;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.ui.ListUpdateTask;
import zw.co.gotronicsafrica.studsys66666.R;

/** Copies of the learner database: a backup to a file the user picks, and a teacher's phone reached over Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class TeacherShareTest {

    @Before
    public void keepDatagramsOnThisMachine() throws IOException {
        LoopbackDatagrams.install();
    }

    @Test
    public void backupCopiesTheDatabaseToThePickedFile() throws Exception {
        installStudent();
        forgetStarted();
        File work = dbFile();
        BACKUP backup = Robolectric.buildActivity(BACKUP.class).setup().get();
        ShadowActivity.IntentForResult picker = shadowOf(backup).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.getAction());
        assertEquals(true, picker.intent.getStringExtra(Intent.EXTRA_TITLE).endsWith(".db"));
        File chosen = new File(backup.getCacheDir(), "backup.db");
        shadowOf(backup).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        assertArrayEquals(Files.readAllBytes(work.toPath()), Files.readAllBytes(chosen.toPath()));
        assertEquals(java.util.Collections.singletonList(ImageView2.class.getName()), startedScreens(backup));
    }

    @Test
    public void cancelledPickerWritesNothing() throws Exception {
        installStudent();
        BACKUP backup = Robolectric.buildActivity(BACKUP.class).setup().get();
        ShadowActivity.IntentForResult picker = shadowOf(backup).getNextStartedActivityForResult();
        shadowOf(backup).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertFalse(startedScreens(backup).contains(ImageView2.class.getName()));
    }

    @Test
    public void listedPhoneThatDoesNotAnswerIsNotConnected() {
        WIFI_SHARE share = announced("127.0.0.1");
        waitFor("the failed connection", () -> share.statusText.getText().toString().startsWith("Not connected"));
    }

    /**
     * Two WIFI SHARE screens of this machine, as two phones: START SERVER on one, the other lists it from its
     * broadcast and connects; the database is served on 8080 until the broadcast stops (its socket closed, as when
     * the Wi-Fi goes), and then the port is closed.
     */
    @Test
    public void startedServerIsListedAndServesTheDatabaseUntilItsBroadcastStops() throws Exception {
        LoopbackDatagrams.closeAll();
        try {
            WIFI_SHARE other = wifiShare(openTeacher(TEACHER));
            REPORT_PREVIEW home = openTeacher(TEACHER);
            WIFI_SHARE teacher = wifiShare(home);
            for (Button b : views(teacher.getWindow().getDecorView(), Button.class)) {
                if ("START SERVER (Teacher)".contentEquals(b.getText())) b.performClick();
            }
            waitFor("the phone in the other list", () -> !other.items.isEmpty());
            assertEquals("127.0.0.1:8080", other.items.get(0));
            other.serverList.performItemClick(other.serverList.getChildAt(0), 0, 0);
            waitFor("the answer", () -> !other.statusText.getText().toString().startsWith("Connecting"));
            assertEquals("Connected ✓ (127.0.0.1)", other.statusText.getText().toString());
            byte[] database = Files.readAllBytes(new File(home.getDatabaseDir(), "assessment.db").toPath());
            assertTrue(database.length > 0);
            assertArrayEquals(database, download("http://127.0.0.1:8080/db"));
            long stopped = System.currentTimeMillis();
            LoopbackDatagrams.broadcaster.close();
            waitFor("port 8080 to close", () -> {
                try (Socket s = new Socket("127.0.0.1", 8080)) {
                    return false;
                } catch (IOException e) {
                    return true;
                }
            });
            // The server waits a second at most for a request, so it closes with the broadcast, not once collected.
            assertTrue(System.currentTimeMillis() - stopped < 5000);
        } finally {
            LoopbackDatagrams.closeAll();
        }
    }

    private static WIFI_SHARE wifiShare(REPORT_PREVIEW home) {
        menu(home, R.id.btn_menu, 50);
        return Robolectric.buildActivity(WIFI_SHARE.class, started(home, WIFI_SHARE.class)).setup().visible().get();
    }

    /**
     * The app's datagram sockets from the first use on, with their broadcasts to 255.255.255.255 sent to 127.0.0.1
     * instead, so both phones are this machine and nothing leaves it (any other address outside it is refused).
     */
    static final class LoopbackDatagrams extends DatagramSocketImpl {
        static final List<LoopbackDatagrams> OPEN = new CopyOnWriteArrayList<>();
        static volatile LoopbackDatagrams broadcaster;
        private static boolean installed;
        private DatagramChannel channel;

        static synchronized void install() throws IOException {
            if (!installed) DatagramSocket.setDatagramSocketImplFactory(LoopbackDatagrams::new);
            installed = true;
        }

        /** Closes every socket still open, ending the listeners and the broadcast that earlier screens left. */
        static void closeAll() {
            for (LoopbackDatagrams d : OPEN) d.close();
        }

        @Override
        protected void create() throws SocketException {
            try {
                channel = DatagramChannel.open(StandardProtocolFamily.INET);
            } catch (IOException e) {
                throw new SocketException(e.toString());
            }
            OPEN.add(this);
        }

        @Override
        protected void bind(int port, InetAddress address) throws SocketException {
            try {
                channel.bind(new InetSocketAddress(address, port));
            } catch (IOException e) {
                throw new SocketException(e.toString());
            }
            localPort = channel.socket().getLocalPort();
        }

        @Override
        protected void send(DatagramPacket p) throws IOException {
            InetAddress to = p.getAddress();
            if (to.getHostAddress().equals("255.255.255.255")) {
                broadcaster = this;
                to = InetAddress.getLoopbackAddress();
            }
            if (!to.isLoopbackAddress()) throw new IOException("not on this machine: " + to);
            channel.send(ByteBuffer.wrap(p.getData(), p.getOffset(), p.getLength()), new InetSocketAddress(to, p.getPort()));
        }

        @Override
        protected void receive(DatagramPacket p) throws IOException {
            ByteBuffer buffer = ByteBuffer.wrap(p.getData(), p.getOffset(), p.getLength());
            p.setSocketAddress(channel.receive(buffer));
            p.setLength(buffer.position() - p.getOffset());
        }

        @Override
        protected void close() {
            OPEN.remove(this);
            try {
                channel.close();
            } catch (IOException ignored) {
            }
        }

        @Override
        protected int peek(InetAddress i) {
            throw new UnsupportedOperationException();
        }

        @Override
        protected int peekData(DatagramPacket p) {
            throw new UnsupportedOperationException();
        }

        @Override
        @Deprecated
        protected void setTTL(byte ttl) {
        }

        @Override
        @Deprecated
        protected byte getTTL() {
            return 1;
        }

        @Override
        protected void setTimeToLive(int ttl) {
        }

        @Override
        protected int getTimeToLive() {
            return 1;
        }

        @Override
        protected void join(InetAddress group) {
            throw new UnsupportedOperationException();
        }

        @Override
        protected void leave(InetAddress group) {
            throw new UnsupportedOperationException();
        }

        @Override
        protected void joinGroup(SocketAddress group, NetworkInterface ni) {
            throw new UnsupportedOperationException();
        }

        @Override
        protected void leaveGroup(SocketAddress group, NetworkInterface ni) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void setOption(int option, Object value) {
        }

        @Override
        public Object getOption(int option) {
            return option == SO_BINDADDR ? channel.socket().getLocalAddress() : null;
        }
    }

    /** The Wi-Fi screen from the teacher's menu, with a phone in its list as its listener adds one that announces itself; then tapped. */
    private static WIFI_SHARE announced(String ip) {
        REPORT_PREVIEW home = openTeacher(TEACHER);
        menu(home, R.id.btn_menu, 50);
        WIFI_SHARE share = Robolectric.buildActivity(WIFI_SHARE.class, started(home, WIFI_SHARE.class)).setup().visible().get();
        share.runOnUiThread(new ListUpdateTask(share, ip, 8080));
        idle();
        assertEquals(1, share.items.size());
        share.serverList.performItemClick(share.serverList.getChildAt(0), 0, 0);
        return share;
    }
}
