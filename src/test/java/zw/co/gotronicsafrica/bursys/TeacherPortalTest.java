package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zw.co.gotronicsafrica.bursys.TeacherSupport.*;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import zw.co.gotronicsafrica.studsys66666.R;

/** The learning portal: a teacher uploads the class's work database; another phone lists it and downloads it. */
@RunWith(RobolectricTestRunner.class)
public class TeacherPortalTest {
    private MY_LIST2_TEACHERS teachers;
    private String teacher;

    @Before
    public void teachersScreen() throws Exception {
        StandInServer.start(); // each test: a stand-in started by another test JVM ends with it
        openTeacher(TEACHER);
        teachers = Robolectric.buildActivity(MY_LIST2_TEACHERS.class).setup().get();
        teacher = "MR MOYO " + Long.toString(System.nanoTime(), 36).toUpperCase();
    }

    @Test
    public void classWorkIsUploadedToTheLearningPortal() throws Exception {
        uploadAs(teacher);
        ProgressDialog progress = (ProgressDialog) latestDialog();
        waitFor("the upload", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Upload complete"));
        assertEquals(100, progress.getProgress());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("has been uploaded."));
        String listing = new String(download("https://learning-portal.example/mobile_zoom.php"));
        assertTrue(listing, listing.replace(" ", "").contains("\"submitted_by\":\"" + teacher.replace(" ", "") + "\""));
    }

    @Test
    public void uploadNeedsTheTeachersCode() {
        teachers.findViewById(R.id.upload).performClick();
        idle();
        AlertDialog code = latestAlert();
        views(code.getWindow().getDecorView(), EditText.class).get(0).setText("1234");
        press(code, AlertDialog.BUTTON_POSITIVE);
        assertEquals("WRONG PIN", ShadowToast.getTextOfLatestToast());
        assertEquals(code, latestAlert());
    }

    @Test
    public void sharedWorkIsDownloadedIntoThisPhonesDatabase() throws Exception {
        uploadAs(teacher);
        waitFor("the upload", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Upload complete"));
        File work = new File(teachers.getExternalFilesDir(null), "TEACHER STUDSYS+ Database/work2.db");
        byte[] shared = Files.readAllBytes(work.toPath());
        Files.write(work.toPath(), new byte[]{1, 2, 3});

        teachers.findViewById(R.id.new_content).performClick();
        waitFor("the portal's list", () -> teachers.itemList.stream().anyMatch(i -> teacher.equals(i.submittedBy)));
        downloadButtonOf(teacher).performClick();
        Intent next = started(teachers, DOWNLOAD_DATA.class);
        ActivityController<DOWNLOAD_DATA> download = Robolectric.buildActivity(DOWNLOAD_DATA.class, next).setup();
        waitFor("the download", () -> "Data successfully downloaded".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(shared, Files.readAllBytes(work.toPath()));
        assertTrue(startedScreens(download.get()).contains(ImageView2.class.getName()));
    }

    @Test
    public void downloadWithoutAnAddressFailsWithoutADatabase() {
        File work = new File(teachers.getExternalFilesDir(null), "TEACHER STUDSYS+ Database/work2.db");
        teachers.database.close();
        assertTrue(work.delete());
        DOWNLOAD_DATA screen = Robolectric.buildActivity(DOWNLOAD_DATA.class).setup().get();
        // the progress dialog is an alert too: wait for the failure's own message
        waitFor("the failed download", () -> latestAlert() != null && shadowOf(latestAlert()).getMessage() != null
                && "Download failed...Internet connection error".equals(shadowOf(latestAlert()).getMessage().toString()));
        assertFalse(startedScreens(screen).contains(ImageView2.class.getName()));
    }

    /** Upload: the teacher's code, then name and school, as the upload button asks for them. */
    private void uploadAs(String name) {
        teachers.findViewById(R.id.upload).performClick();
        idle();
        AlertDialog code = latestAlert();
        views(code.getWindow().getDecorView(), EditText.class).get(0).setText("4444");
        press(code, AlertDialog.BUTTON_POSITIVE);
        AlertDialog who = latestAlert();
        java.util.List<EditText> fields = views(who.getWindow().getDecorView(), EditText.class);
        fields.get(0).setText(name);
        fields.get(1).setText("Greenfield Academy");
        press(who, AlertDialog.BUTTON_POSITIVE);
    }

    private Button downloadButtonOf(String submittedBy) {
        for (TextView t : views(teachers.recyclerView, TextView.class)) {
            if (t.getText().toString().contains("SUBMITTED BY: " + submittedBy)) {
                for (View v = t; v != null; v = (View) v.getParent()) {
                    java.util.List<Button> buttons = views(v, Button.class);
                    if (!buttons.isEmpty()) return buttons.get(0);
                    if (!(v.getParent() instanceof ViewGroup)) break;
                }
            }
        }
        throw new AssertionError("no row for " + submittedBy);
    }

    @Test
    public void failedDownloadOverAnOlderDatabaseIsNotShownAsDone() {
        assertTrue(new File(teachers.getExternalFilesDir(null), "TEACHER STUDSYS+ Database/work2.db").exists());
        DOWNLOAD_DATA screen = Robolectric.buildActivity(DOWNLOAD_DATA.class).setup().get();
        waitFor("the download's end", () -> "Data successfully downloaded".equals(ShadowToast.getTextOfLatestToast())
                || latestAlert() != null && "Download failed...Internet connection error".equals(String.valueOf(shadowOf(latestAlert()).getMessage())));
        assertFalse(startedScreens(screen).contains(ImageView2.class.getName()));
    }

    /** Cancel while the download waits on the server: its later failure shows nothing on the closed screen. */
    @Test
    public void cancelledDownloadShowsNothingAfterwards() throws Exception {
        try (java.net.ServerSocket server = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            teachers.getSharedPreferences("MyApp_Settings00x", 0).edit()
                    .putString("DOWNLOAD_URL", "http://127.0.0.1:" + server.getLocalPort() + "/work2.db").commit();
            DOWNLOAD_DATA screen = Robolectric.buildActivity(DOWNLOAD_DATA.class).setup().get();
            press(screen.progressDialog, AlertDialog.BUTTON_POSITIVE);
            server.accept().close();
        }
        waitFor("the failed download", () -> !org.robolectric.shadows.ShadowLog.getLogsForTag("Error: ").isEmpty());
        sleep(500);
        idle();
        assertFalse("Download failed...Internet connection error".equals(String.valueOf(shadowOf(latestAlert()).getMessage())));
    }
}
