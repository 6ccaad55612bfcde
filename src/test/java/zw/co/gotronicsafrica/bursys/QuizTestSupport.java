package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.DragEvent;
import android.view.SurfaceControl;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Set-up shared by the quiz tests: the state the app makes itself before a quiz is played (FIRST's student
 * account copies the seed database to work2.db), the rows a teacher's quiz creator writes, and opening a quiz the
 * way the content list MY_LIST opens it.
 */
final class QuizTestSupport {
    static final String PREFS = "MyApp_Settings00xbn";

    private QuizTestSupport() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Screens started by the tests of this run; the quiz screens keep their place in static fields until paused. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Leaves the screens an earlier test left open, as the user does, so their static positions go back to the start. */
    static void leaveOpenScreens() {
        for (ActivityController<?> c : started) {
            try {
                c.pause();
            } catch (Throwable ignored) {
                // the earlier test's application is gone; only the screen's own reset matters here
            }
        }
        started.clear();
    }

    /** Chooses STUDENT ACCOUNT on FIRST, as a new user does, and waits until the seed database is copied. */
    static void installStudent() {
        leaveOpenScreens();
        // the media engine is not rebuilt: every sound the quizzes play is known to the media player shadow
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        FIRST first = Robolectric.buildActivity(FIRST.class).setup().get();
        first.findViewById(R.id.dayss).performClick();
        AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choice).clickOnItem(0);
        long end = System.currentTimeMillis() + 20000;
        Intent next = null;
        while ((next == null || !ImageView2.class.getName().equals(next.getComponent().getClassName()))
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
            next = shadowOf(first).getNextStartedActivity();
        }
        assertNotNull("FIRST went on to the student screen", next);
        assertTrue(dbFile().length() > 0);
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

    static String text(String sql, String... args) {
        SQLiteDatabase db = db();
        try {
            return DatabaseUtils.stringForQuery(db, sql, args);
        } finally {
            db.close();
        }
    }

    static void pref(String key, String value) {
        app().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    static String pref(String key) {
        return app().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }

    /** The work row a teacher's creator writes with its content: title, teacher, exercise code, date, area. */
    static void work(String title, String code) {
        sql("INSERT INTO work VALUES(?,?,?,?,?);", title, "Mr Moyo\nHill School", code, "2024-05-01 10:00:00", "MATHS");
    }

    /** The settings the random list and the exercise choosers write before they open a quiz on this topic. */
    static void openAs(String title, String teacher) {
        pref("TOPIC_NAME", title);
        pref("SUBJECT", title);
        pref("TEACHER", teacher);
        pref("MODULE", teacher);
    }

    /** Taps the quiz button of the content list's row for this title and returns the screen it starts. */
    static Intent openFromList(String title) {
        MY_LIST list = Robolectric.buildActivity(MY_LIST.class).setup().get();
        for (View row : viewsWithId(list.findViewById(R.id.list), R.id.uid)) {
            if (((TextView) row).getText().toString().equals(title.toUpperCase(Locale.UK))) {
                ((View) row.getParent()).findViewById(R.id.button).performClick();
                Intent next = next(list);
                assertNotNull("the list opened a screen for " + title, next);
                return next;
            }
        }
        throw new AssertionError("no list row for " + title);
    }

    /** The next screen the app started, passing over the platform's permission requests. */
    static Intent next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
            i = shadowOf(from).getNextStartedActivity();
        }
        return i;
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent);
        started.add(c);
        return c.setup().get();
    }

    /** Starts the screen and lays it out on the display, for views that size themselves from the layout. */
    static <T extends Activity> T startVisible(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent);
        started.add(c);
        T a = c.setup().visible().get();
        idle();
        return a;
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(app(), screen));
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the target's drag listener the drop of the dragged view, as the platform does at the end of a drag. */
    static void drop(View.OnDragListener listener, View target, View dragged) {
        String tag = String.valueOf(dragged.getTag());
        ClipData clip = ClipData.newPlainText(tag, tag);
        DragEvent e = ReflectionHelpers.callStaticMethod(DragEvent.class, "obtain",
                ReflectionHelpers.ClassParameter.from(int.class, DragEvent.ACTION_DROP),
                ReflectionHelpers.ClassParameter.from(float.class, 0f),
                ReflectionHelpers.ClassParameter.from(float.class, 0f),
                ReflectionHelpers.ClassParameter.from(float.class, 0f),
                ReflectionHelpers.ClassParameter.from(float.class, 0f),
                ReflectionHelpers.ClassParameter.from(int.class, 0),
                ReflectionHelpers.ClassParameter.from(Object.class, dragged),
                ReflectionHelpers.ClassParameter.from(ClipDescription.class, clip.getDescription()),
                ReflectionHelpers.ClassParameter.from(ClipData.class, clip),
                ReflectionHelpers.ClassParameter.from(SurfaceControl.class, null),
                ReflectionHelpers.ClassParameter.from(com.android.internal.view.IDragAndDropPermissions.class, null),
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        listener.onDrag(target, e);
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static List<View> viewsWithId(View root, int id) {
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View v, int id, List<View> found) {
        if (v.getId() == id) found.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, found);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
