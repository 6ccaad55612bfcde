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

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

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
    public void listedPhoneThatServesTheDatabaseConnects() throws Exception {
        HttpServer phone = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        phone.createContext("/db", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        phone.start();
        try {
            WIFI_SHARE share = announced("127.0.0.1");
            waitFor("the connection", () -> share.statusText.getText().toString().startsWith("Connected"));
            assertEquals("Connected ✓ (127.0.0.1)", share.statusText.getText().toString());
        } finally {
            phone.stop(0);
        }
    }

    @Test
    public void listedPhoneThatDoesNotAnswerIsNotConnected() {
        WIFI_SHARE share = announced("127.0.0.1");
        waitFor("the failed connection", () -> share.statusText.getText().toString().startsWith("Not connected"));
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
