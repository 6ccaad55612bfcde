package zw.co.gotronicsafrica.bursys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Set-up shared by the Start tests (the device, a fresh install, the settings file and the database come from
 * AppTestSupport): the student's splash, the first visit and the lists the screens show.
 */
final class StartSupport extends AppTestSupport {
    private StartSupport() {
    }

    /** The splashes the running test opened, with the time each was opened. */
    private static final Map<ImageView2, Long> splashes = new HashMap<>();

    /** Opens the student's splash; on a running trial it counts its progress on a thread of its own for five seconds. */
    static ImageView2 openSplash(Intent home) {
        long opened = System.currentTimeMillis();
        ImageView2 splash = Robolectric.buildActivity(ImageView2.class, home).setup().get();
        splashes.put(splash, opened);
        return splash;
    }

    /**
     * Lets each splash's progress thread end inside the test that opened it, so nothing it posts reaches a later test:
     * the thread counts to 100 (a step each 50 ms); a splash that has counted nothing a second after opening has none.
     */
    static void settleSplash() {
        for (Map.Entry<ImageView2, Long> e : splashes.entrySet()) {
            ImageView2 splash = e.getKey();
            waitFor("the splash's progress", () -> splash.progressCount >= 100
                    || (splash.progressCount == 0 && System.currentTimeMillis() > e.getValue() + 1000));
        }
        splashes.clear();
    }

    /** Runs the main looper and the background tasks until the screen starts another one (60 s at most). */
    static Intent waitForStart(Activity screen) {
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The message of the latest alert dialog, or null. */
    static String alertMessage() {
        AlertDialog d = latestAlert();
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }

    /** A new student's first visit: the splash sends him to the settings, which name him a learner and send him back. */
    static void firstVisit(Intent home) {
        Robolectric.buildActivity(ImageView2.class, home).setup();
        Robolectric.buildActivity(SETTINGS.class).setup();
        forgetStarted();
    }

    /** The teacher ticks a subject on SELECT_SUBJECTS (its first visit fills the choices). */
    static void pickSubject(String name) {
        Robolectric.buildActivity(SELECT_SUBJECTS.class).setup(); // the first visit fills the subject choices
        SELECT_SUBJECTS picker = Robolectric.buildActivity(SELECT_SUBJECTS.class).setup().get();
        View title = find(picker.findViewById(R.id.list), R.id.uid, name);
        ((View) title.getParent()).findViewById(R.id.checkbox).performClick();
        org.junit.Assert.assertTrue(((android.widget.CheckBox) ((View) title.getParent()).findViewById(R.id.checkbox)).isChecked());
    }

    static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        for (TextView t : views(root, TextView.class)) if (t.getId() == id) found.add(t.getText().toString());
        return found;
    }

    static View find(View root, int id, String text) {
        for (TextView t : views(root, TextView.class)) if (t.getId() == id && t.getText().toString().equals(text)) return t;
        return null;
    }
}
