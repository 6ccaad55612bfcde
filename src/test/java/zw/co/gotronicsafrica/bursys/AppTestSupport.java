package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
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
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * What every family of tests shares (their support classes extend this one): the app, its settings file, the
 * database work2.db that FIRST's account choice leaves, and running the main looper until a condition holds.
 */
public class AppTestSupport {
    public static final String PREFS = "MyApp_Settings00xbn";

    AppTestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences prefs() {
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

    public static File dbFile() {
        return new File(app().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
    }

    public static SQLiteDatabase db() {
        return SQLiteDatabase.openOrCreateDatabase(dbFile(), null);
    }

    public static void sql(String sql, Object... args) {
        try (SQLiteDatabase d = db()) {
            d.execSQL(sql, args);
        }
    }

    public static long count(String sql, String... args) {
        try (SQLiteDatabase d = db()) {
            return DatabaseUtils.longForQuery(d, sql, args);
        }
    }

    /** The phone as the app expects it: storage mounted and allowed; the media engine is not rebuilt. */
    static void device() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // every sound the app plays is known to the media player shadow (the sound files are one second long)
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** A fresh install: Start on FIRST, STUDENT ACCOUNT, the seed database copied; returns the screen FIRST starts next. */
    static Intent installStudent() {
        device();
        FIRST first = Robolectric.buildActivity(FIRST.class).setup().get();
        first.findViewById(R.id.dayss).performClick();
        idle();
        shadowOf(latestAlert()).clickOnItem(0);
        waitFor("the seed database copied", () -> "Data successfully saved".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(first).getNextStartedActivity();
        assertNotNull("FIRST went on after copying the seed database", next);
        return next;
    }

    /** What FIRST leaves after an account choice, without driving it: the seed database copied as its copy task does, START_UP. */
    public static void firstState(String startUp) throws Exception {
        dbFile().getParentFile().mkdirs();
        try (InputStream in = app().getAssets().open("data.txt"); OutputStream out = new FileOutputStream(dbFile())) {
            in.transferTo(out);
        }
        prefs().edit().putString("START_UP", startUp).putString("API", "YOUR_API_KEY").commit();
    }

    /** Forgets the screens started so far (the record is shared by all screens), so the next one read is this step's. */
    public static void forgetStarted() {
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // drained
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Lets time pass until the condition holds, at most 60 s: the clock that the app's handlers (and Picasso's
     * dispatcher thread) read moves with real time, so delayed posts (debounces, polls) come due, and what other
     * threads hand the main looper (a Volley reply) runs.
     */
    public static boolean await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            idle(50);
            if (done.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            sleep(20);
        }
    }

    /** The same, failing the test when the condition never holds. */
    static void waitFor(String what, BooleanSupplier done) {
        if (!await(done)) fail("timed out waiting for " + what);
    }

    /** Waits until the activity starts another screen and returns that intent (null if none within 60 s). */
    public static Intent awaitStarted(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static Intent nextIntent(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** A test opens a screen from the intent that the app sent: the intent, where it names a screen, names this one. */
    static void assertSentTo(Class<?> screen, Intent sent) {
        if (sent != null && sent.getComponent() != null) {
            assertEquals("the screen the app opened", screen.getName(), sent.getComponent().getClassName());
        }
    }

    /** The screen class the activity started next, or null. */
    static Class<?> nextStarted(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null || i.getComponent() == null) return null;
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static AlertDialog latestAlert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The text of a PDF the app wrote. */
    static String pdfText(File pdf) throws Exception {
        try (PDDocument doc = PDDocument.load(pdf)) {
            return new PDFTextStripper().getText(doc);
        }
    }

    /** Presses a button of a dialog that is showing and runs what it posted. */
    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    /** The views of a type under root, in layout order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), type, found);
        }
    }

    /** The first text field in a view tree (the fields that dialogs build in code). */
    public static EditText findEdit(View root) {
        List<EditText> edits = views(root, EditText.class);
        return edits.isEmpty() ? null : edits.get(0);
    }
}
