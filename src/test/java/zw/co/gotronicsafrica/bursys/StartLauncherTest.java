package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zw.co.gotronicsafrica.bursys.StartSupport.*;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zw.co.gotronicsafrica.studsys66666.R;

/** The launcher FIRST and its two copy screens: the account choice, the seed database, the backup share. */
@RunWith(RobolectricTestRunner.class)
public class StartLauncherTest {

    @Before
    public void phone() {
        device();
    }

    @Test
    public void studentAccountCopiesTheSeedDatabaseAndOpensTheStudentHome() {
        Intent next = installStudent();
        assertEquals(ImageView2.class.getName(), next.getComponent().getClassName());
        assertEquals("student", pref("START_UP"));
        assertEquals("Data successfully saved", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("SELECT COUNT(*) FROM sqlite_master WHERE name='work'"));
    }

    @Test
    public void teacherAccountOpensTheTeacherSideWithAnAppId() {
        FIRST first = Robolectric.buildActivity(FIRST.class).setup().get();
        first.findViewById(R.id.dayss).performClick();
        shadowOf(latestAlert()).clickOnItem(1);
        assertEquals(REPORT_PREVIEW.class, nextStarted(first));
        assertEquals("teachers", pref("START_UP"));
        assertNotNull(pref("MOBILE-ID"));
        assertTrue(dbFile().getParentFile().isDirectory());
        assertTrue(first.isFinishing());
    }

    @Test
    public void returningUserGoesStraightToTheSideChosenBefore() {
        installStudent();
        FIRST again = Robolectric.buildActivity(FIRST.class).setup().get();
        assertEquals(ImageView2.class, nextStarted(again));

        // once a grade is saved, the copy migrated into the app's files decides, and the account chosen before opens
        put("GRADE", "GRADE 5", "START_UP", "teachers_high");
        FIRST third = Robolectric.buildActivity(FIRST.class).setup().get();
        assertTrue(new File(third.getFilesDir(), "work2.db").length() > 0);
        assertEquals(REPORT_PREVIEW_HIGH.class, nextStarted(third));
    }

    @Test
    public void backupScreenSharesACopyOfTheDatabaseNamedAfterTheLearner() throws Exception {
        installStudent();
        put("NAME", "TANAKA", "GRADE", "GRADE 6");
        FIRST2 backup = Robolectric.buildActivity(FIRST2.class).setup().get();
        Intent chooser = waitForStart(backup);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.getPath().endsWith("TANAKA GRADE 6 - STUDSYS LEARNING CONTENT.txt"));
        try (InputStream in = backup.getContentResolver().openInputStream(stream)) {
            assertEquals(dbFile().length(), in.readAllBytes().length);
        }
    }

    @Test
    public void loadContentScreenPutsTheSeedContentBackAndOpensTheStudentHome() {
        installStudent();
        sql("INSERT INTO work VALUES('OLD TOPIC','T','4','2024-01-01','MATHS')");
        FIRST3 load = Robolectric.buildActivity(FIRST3.class).setup().get();
        assertEquals(ImageView2.class.getName(), waitForStart(load).getComponent().getClassName());
        assertEquals(0, count("SELECT COUNT(*) FROM work"));
    }

    @Test
    public void launcherClosesWhenStoragePermissionIsRefused() {
        FIRST first = Robolectric.buildActivity(FIRST.class).setup().get();
        first.onRequestPermissionsResult(101, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertTrue(alertMessage().startsWith("STORAGE PERMISSION IS REQUIRED"));
        latestAlert().getButton(android.app.AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(first.isFinishing());
    }
}
