package zw.co.gotronicsafrica.bursys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;


/**
 * Set-up shared by the AI content tests: the state that FIRST's account choice leaves (the database folder under
 * getExternalFilesDir(null) with the seed asset data.txt copied to work2.db, START_UP set), the settings that the
 * topic and activity choosers write before they open a creator, and waiting for a request to the stand-in server.
 */
final class AiTestSupport {
    static final String PREFS = "MyApp_Settings00xbn";

    private AiTestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static File dbFile() {
        return new File(app().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
    }

    /** What FIRST leaves for a teacher: the folder, the seed database copied as its copy task does, START_UP. */
    static void teacherState() throws Exception {
        File db = dbFile();
        db.getParentFile().mkdirs();
        try (InputStream in = app().getAssets().open("data.txt"); OutputStream out = new FileOutputStream(db)) {
            in.transferTo(out);
        }
        prefs().edit().putString("START_UP", "teachers").putString("API", "YOUR_API_KEY").commit();
    }

    /** A topic picked with its notes (LEARNING, DAT) and a chooser's label (SUBJECT, TOPIC_NAME), as the app saves them. */
    static void topic(String learning, String subject, String grade, String notes) {
        prefs().edit().putString("LEARNING", learning).putString("SUBJECT", subject).putString("TOPIC_NAME", subject)
                .putString("GRADE", grade).putString("DAT", notes).putString("COUNTRY", "Zimbabwe").commit();
    }

    static SQLiteDatabase db() {
        return SQLiteDatabase.openOrCreateDatabase(dbFile(), null);
    }

    static int count(String sql, String... args) {
        try (SQLiteDatabase d = db(); Cursor c = d.rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (a Volley reply is delivered there), at most 30 s. */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Waits until the activity starts another screen and returns that intent (null if none within 30 s). */
    static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
