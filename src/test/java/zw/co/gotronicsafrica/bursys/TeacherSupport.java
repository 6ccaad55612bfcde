package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

import zw.co.gotronicsafrica.studsys66666.R;

/** Driving steps the teacher-side tests share: the launcher's account choice, menus, list rows, the portal's files. */
final class TeacherSupport extends AppTestSupport {
    static final int TEACHER = 1, HIGH_SCHOOL_TEACHER = 2;

    private TeacherSupport() {
    }

    /** Chooses the account on the launcher as a new user does and opens the screen it starts. */
    static REPORT_PREVIEW openTeacher(int account) {
        FIRST first = Robolectric.buildActivity(FIRST.class).setup().get();
        first.findViewById(R.id.dayss).performClick();
        idle();
        shadowOf(latestAlert()).clickOnItem(account);
        idle();
        Class<? extends REPORT_PREVIEW> screen = account == HIGH_SCHOOL_TEACHER ? REPORT_PREVIEW_HIGH.class : REPORT_PREVIEW.class;
        Intent next = started(first, screen);
        REPORT_PREVIEW preview = Robolectric.buildActivity(screen, next).setup().get();
        waitFor("the first preview", () -> preview.loadingView.getVisibility() == View.GONE);
        return preview;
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
