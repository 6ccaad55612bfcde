package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Set-up shared by the Start tests: the device (storage mounted, a media engine that knows every sound), the state
 * the launcher makes on a fresh install (FIRST's student account copies the seed database to work2.db), the settings
 * file and the database the screens read.
 */
final class StartSupport {
    static final String PREFS = "MyApp_Settings00xbn";

    private StartSupport() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The phone as the app expects it: storage mounted and allowed; the media engine is not rebuilt. */
    static void device() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** A fresh install: Start on FIRST, STUDENT ACCOUNT, and the seed database copied; returns the next screen. */
    static Intent installStudent() {
        device();
        FIRST first = Robolectric.buildActivity(FIRST.class).setup().get();
        first.findViewById(R.id.dayss).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        long end = System.currentTimeMillis() + 20000;
        while (!"Data successfully saved".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            idle();
            sleep(20);
        }
        Intent next = shadowOf(first).getNextStartedActivity();
        assertNotNull("FIRST went on after copying the seed database", next);
        return next;
    }

    private static long splashOpened;

    /** Opens the student's splash; on a running trial it counts its progress on a thread of its own for five seconds. */
    static ImageView2 openSplash(Intent home) {
        splashOpened = System.currentTimeMillis();
        return Robolectric.buildActivity(ImageView2.class, home).setup().get();
    }

    /** Lets the splash's progress thread end inside the test that opened it, so nothing it posts reaches a later test. */
    static void settleSplash() {
        long wait = splashOpened + 5500 - System.currentTimeMillis();
        if (splashOpened != 0 && wait > 0) sleep(wait);
        idle();
        splashOpened = 0;
    }

    /** Runs the main looper and the background tasks until the screen starts another one (20 s at most). */
    static Intent waitForStart(Activity screen) {
        long end = System.currentTimeMillis() + 20000;
        while (shadowOf(screen).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            idle();
            sleep(20);
        }
        return shadowOf(screen).getNextStartedActivity();
    }

    static File dbFile() {
        return new File(app().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
    }

    static SQLiteDatabase db() {
        return SQLiteDatabase.openOrCreateDatabase(dbFile(), null);
    }

    static void sql(String sql, Object... args) {
        SQLiteDatabase db = db();
        try {
            db.execSQL(sql, args);
        } finally {
            db.close();
        }
    }

    static long count(String sql, String... args) {
        SQLiteDatabase db = db();
        try {
            return DatabaseUtils.longForQuery(db, sql, args);
        } finally {
            db.close();
        }
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static void put(String... keysAndValues) {
        SharedPreferences.Editor e = prefs().edit();
        for (int i = 0; i < keysAndValues.length; i += 2) e.putString(keysAndValues[i], keysAndValues[i + 1]);
        e.commit();
    }

    static String pref(String key) {
        return prefs().getString(key, null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static AlertDialog latestAlert() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The message of the latest alert dialog, or null. */
    static String alertMessage() {
        AlertDialog d = latestAlert();
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }

    /** Forgets the screens started so far (the record is shared by all screens). */
    static void forgetStarts() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** A new student's first visit: the splash sends him to the settings, which name him a learner and send him back. */
    static void firstVisit(Intent home) {
        Robolectric.buildActivity(ImageView2.class, home).setup();
        Robolectric.buildActivity(SETTINGS.class).setup();
        forgetStarts();
    }

    /** The teacher ticks a subject on SELECT_SUBJECTS (its first visit fills the choices). */
    static void pickSubject(String name) {
        Robolectric.buildActivity(SELECT_SUBJECTS.class).setup(); // the first visit fills the subject choices
        SELECT_SUBJECTS picker = Robolectric.buildActivity(SELECT_SUBJECTS.class).setup().get();
        View title = find(picker.findViewById(R.id.list), R.id.uid, name);
        ((View) title.getParent()).findViewById(R.id.checkbox).performClick();
        org.junit.Assert.assertTrue(((android.widget.CheckBox) ((View) title.getParent()).findViewById(R.id.checkbox)).isChecked());
    }

    static Class<?> next(Activity screen) {
        Intent i = shadowOf(screen).getNextStartedActivity();
        if (i == null || i.getComponent() == null) return null;
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View v, int id, List<String> found) {
        if (v.getId() == id && v instanceof TextView) found.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, found);
        }
    }

    static View find(View v, int id, String text) {
        if (v.getId() == id && v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), id, text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The first text field in a view tree (the fields that dialogs build in code). */
    static android.widget.EditText editIn(View root) {
        if (root instanceof android.widget.EditText) return (android.widget.EditText) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                android.widget.EditText e = editIn(((ViewGroup) root).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
