package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;


/** Shared steps of the authoring tests: opening screens, clicking, typing, and answering the camera, gallery and picker. */
final class AuthorSupport extends AppTestSupport {
    private AuthorSupport() {
    }

    /** Drives the launcher as on a fresh install (see AppTestSupport); the camera and the recorder are allowed too. */
    static void firstRun() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        installStudent();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(app(), screen));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertSentTo(screen, intent);
        forgetStarted();
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return c.get();
    }

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue("view " + a.getResources().getResourceEntryName(id) + " on " + a.getClass().getSimpleName(), v != null);
        v.performClick();
        idle();
    }

    /** Rows of a query, each row's columns joined with '|'. */
    static List<String> rows(String sql, String... args) {
        List<String> out = new ArrayList<>();
        try (SQLiteDatabase d = db(); Cursor c = d.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                StringBuilder b = new StringBuilder();
                for (int i = 0; i < c.getColumnCount(); i++) b.append(i == 0 ? "" : "|").append(c.getString(i));
                out.add(b.toString());
            }
        }
        return out;
    }

    /** A view of the item at the given position of a list (all items are bound). */
    static View row(ViewGroup list, int position, int id) {
        View v = list.getChildAt(position).findViewById(id);
        assertTrue("row " + position + " has the view", v != null);
        return v;
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks an item of the choice list of the alert dialog that is showing. */
    static void chooseItem(int index) {
        shadowOf(latestAlert()).clickOnItem(index);
        idle();
    }

    static void clickAlertButton(int which) {
        latestAlert().getButton(which).performClick();
        idle();
    }

    /** The camera app answers the screen's last request with a small photo in the "data" extra. */
    static void cameraPhoto(Activity screen) {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        answer(screen, new Intent().putExtra("data", photo));
    }

    /** The phone's gallery answers the screen's last request with a small picture file. */
    static void galleryPhoto(Activity screen) throws IOException {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        File file = new File(app().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        answer(screen, new Intent().setData(Uri.fromFile(file)));
    }

    /** The recorder or file picker answers the screen's last request with a file holding these bytes. */
    static void fileAnswer(Activity screen, String name, byte[] content) throws IOException {
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        answer(screen, new Intent().setData(Uri.fromFile(file)));
    }

    static void answer(Activity screen, Intent result) {
        answer(screen, Activity.RESULT_OK, result);
    }

    /** The camera, gallery or picker is left without a result (back): the screen's last request comes back cancelled. */
    static void leftWithoutAnswer(Activity screen) {
        answer(screen, Activity.RESULT_CANCELED, null);
    }

    private static void answer(Activity screen, int resultCode, Intent result) {
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertTrue("the screen asked another app", asked != null);
        forgetStarted();
        shadowOf(screen).receiveResult(asked.intent, resultCode, result);
        idle();
    }

    /** The screen covered by another app (a camera, a gallery) and shown again: paused, then resumed. */
    static void pausedAndResumed(Activity screen) {
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(screen);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(screen);
    }

    /** Picks the named picture in the picture dialog that is showing. */
    static void pickPicture(String name) {
        Dialog d = ShadowDialog.getLatestDialog();
        GridView grid = find(d.getWindow().getDecorView(), GridView.class);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(String.valueOf(grid.getAdapter().getItem(i)))) {
                grid.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("picture " + name + " not offered");
    }

    static <V extends View> V find(View root, Class<V> type) {
        List<V> found = views(root, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The message of the latest alert dialog, or null. */
    static String alertMessage() {
        AlertDialog d = latestAlert();
        return d == null || !d.isShowing() ? null : String.valueOf(shadowOf(d).getMessage());
    }
}
