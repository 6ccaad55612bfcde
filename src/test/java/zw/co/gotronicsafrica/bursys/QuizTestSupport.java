package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.DragEvent;
import android.view.SurfaceControl;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Set-up shared by the quiz tests: the state the app makes itself before a quiz is played (FIRST's student
 * account copies the seed database to work2.db), the rows a teacher's quiz creator writes, and opening a quiz the
 * way the content list MY_LIST opens it.
 */
final class QuizTestSupport extends AppTestSupport {
    private QuizTestSupport() {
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

    /** Leaves the screens an earlier test left open, then installs as a new user does (see AppTestSupport). */
    static Intent installStudent() {
        leaveOpenScreens();
        Intent next = AppTestSupport.installStudent();
        assertEquals("FIRST went on to the student screen", ImageView2.class.getName(), next.getComponent().getClassName());
        assertTrue(dbFile().length() > 0);
        return next;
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
        prefs().edit().putString(key, value).commit();
    }

    /** The work row a teacher's creator writes with its content: title, teacher, exercise code, date, area. */
    static void work(String title, String code) {
        sql("INSERT INTO work VALUES(?,?,?,?,?);", title, "Mr Moyo\nHill School", code, "2024-05-01 10:00:00", "MATHS");
    }

    /** A quizzz_fraction row (18 columns): title, question, 14 parts ("0" where none), the correct option, the picture. */
    static Object[] fractionRow(String title, String question, String correct, String... parts) {
        Object[] row = new Object[18];
        row[0] = title;
        row[1] = question;
        for (int i = 0; i < 14; i++) row[2 + i] = i < parts.length ? parts[i] : "0";
        row[16] = correct;
        row[17] = "download.png";
        return row;
    }

    /**
     * A quizzz_missing row (13 columns), as the missing-number and fraction creators write it: nine parts shown in the
     * boxes (a blank one is for the student to fill), the whole answer, the picture.
     */
    static Object[] missingRow(String title, String question, String answer, String... parts) {
        Object[] row = new Object[13];
        row[0] = title;
        row[1] = question;
        for (int i = 0; i < 9; i++) row[2 + i] = i < parts.length ? parts[i] : "";
        row[11] = answer;
        row[12] = "download.png";
        return row;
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
        return openFromList(Robolectric.buildActivity(MY_LIST.class).setup().get(), title);
    }

    /** The same on a content list that is open. */
    static Intent openFromList(MY_LIST list, String title) {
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

    /** The TIME UP! alerts the quiz screens have shown in this test. */
    static long timeUpAlerts() {
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof android.app.AlertDialog
                && "TIME UP!".equals(String.valueOf(shadowOf((android.app.AlertDialog) d).getTitle()))).count();
    }

    /** A recording of this question, kept where the creators write it: the app's files path and the question, ".mp3". */
    static void questionRecording(String question) throws IOException {
        Files.write(new File(app().getExternalFilesDir(null) + question + ".mp3").toPath(), new byte[]{1, 2, 3});
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        assertSentTo(screen, intent);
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

    /** Hands the target's drag listener the drop of the dragged view, as the platform does at the end of a drag. */
    static void drop(View.OnDragListener listener, View target, View dragged) {
        String tag = String.valueOf(dragged.getTag());
        ClipData clip = ClipData.newPlainText(tag, tag);
        listener.onDrag(target, dragEvent(DragEvent.ACTION_DROP, dragged, clip, true));
    }

    /** Hands the layout's drag listener the end of a drag whose view was released where no layout took it. */
    static void dropOutside(View.OnDragListener listener, View layout, View dragged) {
        listener.onDrag(layout, dragEvent(DragEvent.ACTION_DRAG_ENDED, dragged, null, false));
    }

    /** Answers a tray quiz's first board with one object on the tray, and checks that the next question's board replaces it. */
    static void nextBoardReplacesTheFirst(View.OnDragListener quiz, int tray) {
        android.app.Dialog first = latestDialog();
        drop(quiz, first.findViewById(tray), first.findViewById(R.id.object1));
        first.findViewById(R.id.button).performClick();
        idle(7000);
        assertTrue("the next board shows", latestDialog() != first && latestDialog().isShowing());
        assertFalse("the first board is closed", first.isShowing());
    }

    private static DragEvent dragEvent(int action, View dragged, ClipData clip, boolean result) {
        return ReflectionHelpers.callStaticMethod(DragEvent.class, "obtain",
                ReflectionHelpers.ClassParameter.from(int.class, action),
                ReflectionHelpers.ClassParameter.from(float.class, 0f),
                ReflectionHelpers.ClassParameter.from(float.class, 0f),
                ReflectionHelpers.ClassParameter.from(float.class, 0f),
                ReflectionHelpers.ClassParameter.from(float.class, 0f),
                ReflectionHelpers.ClassParameter.from(int.class, 0),
                ReflectionHelpers.ClassParameter.from(Object.class, dragged),
                ReflectionHelpers.ClassParameter.from(ClipDescription.class, clip == null ? null : clip.getDescription()),
                ReflectionHelpers.ClassParameter.from(ClipData.class, clip),
                ReflectionHelpers.ClassParameter.from(SurfaceControl.class, null),
                ReflectionHelpers.ClassParameter.from(com.android.internal.view.IDragAndDropPermissions.class, null),
                ReflectionHelpers.ClassParameter.from(boolean.class, result));
    }

    static List<View> viewsWithId(View root, int id) {
        List<View> found = new ArrayList<>();
        for (View v : views(root, View.class)) if (v.getId() == id) found.add(v);
        return found;
    }
}
