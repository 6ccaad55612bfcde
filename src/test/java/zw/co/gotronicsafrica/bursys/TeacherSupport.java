package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import zw.co.gotronicsafrica.studsys66666.R;

/** Set-up and driving steps the teacher-side tests share: the launcher's account choice, menus, dialogs, waiting. */
final class TeacherSupport {
    static final int TEACHER = 1, HIGH_SCHOOL_TEACHER = 2;

    private TeacherSupport() {
    }

    /** Chooses the account on the launcher as a new user does and opens the screen it starts. */
    static REPORT_PREVIEW openTeacher(int account) {
        FIRST first = Robolectric.buildActivity(FIRST.class).setup().get();
        first.findViewById(R.id.dayss).performClick();
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(account);
        idle();
        Class<? extends REPORT_PREVIEW> screen = account == HIGH_SCHOOL_TEACHER ? REPORT_PREVIEW_HIGH.class : REPORT_PREVIEW.class;
        Intent next = started(first, screen);
        REPORT_PREVIEW preview = Robolectric.buildActivity(screen, next).setup().get();
        waitFor("the first preview", () -> preview.loadingView.getVisibility() == View.GONE);
        return preview;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (work on other threads posts back to it). */
    static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // lets delayed posts (debounces, polls) come due
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks the view that opens a popup menu, then the menu item with this id. */
    static void menu(Activity screen, int anchorId, int itemId) {
        screen.findViewById(anchorId).performClick();
        idle();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = popup.getMenu().findItem(itemId);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        idle();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    /** The views of a type under root, in layout order. */
    static <T extends View> List<T> views(View root, Class<T> type) {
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

    /** Clicks the nearest clickable view that holds a text view showing this text (a list row). */
    static void clickRow(View root, String text) {
        for (TextView t : views(root, TextView.class)) {
            if (!text.contentEquals(t.getText())) continue;
            for (View v = t; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    v.performClick();
                    idle();
                    return;
                }
            }
        }
        fail("no row shows " + text);
    }

    /**
     * Sends a file with form fields to a portal of the stand-in server as a multipart POST (how results reach the
     * school portal from outside the app); returns the portal's answer.
     */
    static String upload(String url, String fileName, byte[] data, Map<String, String> fields) throws Exception {
        String boundary = "teacher" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (Map.Entry<String, String> f : fields.entrySet()) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f.getKey() + "\"\r\n\r\n"
                    + f.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
                + "\"\r\nContent-Type: application/pdf\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(data);
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpURLConnection post = (HttpURLConnection) new URL(url).openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = post.getOutputStream()) {
            body.writeTo(out);
        }
        try (InputStream in = post.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Waits for the next start of this screen (other starts in between are passed over) and returns its intent. */
    static Intent started(Activity any, Class<? extends Activity> screen) {
        return started(any, screen.getSimpleName(), i -> i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName()));
    }

    /** Waits for the next started intent with this action (a chooser, a viewer ...). */
    static Intent started(Activity any, String action) {
        return started(any, action, i -> action.equals(i.getAction()));
    }

    private static Intent started(Activity any, String what, Predicate<Intent> wanted) {
        Intent[] found = {null};
        waitFor("a start of " + what, () -> {
            for (Intent i; found[0] == null && (i = shadowOf(any).getNextStartedActivity()) != null; ) {
                if (wanted.test(i)) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The class names of the screens started since the last call (all activities share one record of them). */
    static List<String> startedScreens(Activity any) {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = shadowOf(any).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) names.add(i.getComponent().getClassName());
        }
        return names;
    }

    /** The texts shown under root, joined. */
    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        for (TextView t : views(root, TextView.class)) out.append(t.getText()).append('\n');
        return out.toString();
    }
}
