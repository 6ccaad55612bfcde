package zw.co.gotronicsafrica.bursys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;


/**
 * Set-up shared by the AI content tests: the state that FIRST's account choice leaves (the database folder under
 * getExternalFilesDir(null) with the seed asset data.txt copied to work2.db, START_UP set), the settings that the
 * topic and activity choosers write before they open a creator, and waiting for a request to the stand-in server.
 */
public final class AiTestSupport {
    public static final String PREFS = "MyApp_Settings00xbn";

    private AiTestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences prefs() {
        return app().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static File dbFile() {
        return new File(app().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
    }

    /** What FIRST leaves for a teacher: the folder, the seed database copied as its copy task does, START_UP. */
    public static void teacherState() throws Exception {
        File db = dbFile();
        db.getParentFile().mkdirs();
        try (InputStream in = app().getAssets().open("data.txt"); OutputStream out = new FileOutputStream(db)) {
            in.transferTo(out);
        }
        prefs().edit().putString("START_UP", "teachers").putString("API", "YOUR_API_KEY").commit();
    }

    /** A topic picked with its notes (LEARNING, DAT) and a chooser's label (SUBJECT, TOPIC_NAME), as the app saves them. */
    public static void topic(String learning, String subject, String grade, String notes) {
        prefs().edit().putString("LEARNING", learning).putString("SUBJECT", subject).putString("TOPIC_NAME", subject)
                .putString("GRADE", grade).putString("DAT", notes).putString("COUNTRY", "Zimbabwe").commit();
    }

    public static SQLiteDatabase db() {
        return SQLiteDatabase.openOrCreateDatabase(dbFile(), null);
    }

    public static int count(String sql, String... args) {
        try (SQLiteDatabase d = db(); Cursor c = d.rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets time pass until the condition holds, at most 30 s: the clock that the app's handlers (and Picasso's
     * dispatcher thread) read moves with real time, and what the main looper is given (a Volley reply) runs.
     */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Opens a screen as the choosers start it (a plain intent) and runs what it posts at once. */
    public static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    /** Taps the screen's view with this id and waits for the next screen it starts. */
    public static Intent tapAndAwait(Activity activity, int id) throws InterruptedException {
        forgetStarted();
        activity.findViewById(id).performClick();
        return awaitStarted(activity);
    }

    /** Drops the screens that earlier steps started, so the next one read is this step's. */
    public static void forgetStarted() {
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** A one-page PDF holding these lines, written with the served PDF library, as a file the picker can return. */
    public static Uri pdf(String... lines) throws Exception {
        return pdfNamed("picked.pdf", lines);
    }

    /** The same, under this file name. */
    public static Uri pdfNamed(String name, String... lines) throws Exception {
        File file = new File(app().getCacheDir(), name);
        com.lowagie.text.Document document = new com.lowagie.text.Document();
        com.lowagie.text.pdf.PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        for (String line : lines) {
            document.add(new com.lowagie.text.Paragraph(line));
        }
        document.close();
        return Uri.fromFile(file);
    }

    /** Taps the screen's PDF preview (R.id.tv), which asks for a PDF, and answers with this one. */
    public static void pickPdf(Activity activity, Uri pdf) {
        pickPdf(activity, zw.co.gotronicsafrica.studsys66666.R.id.tv, pdf);
    }

    /** Taps the view that asks for a PDF and answers with this one. */
    public static void pickPdf(Activity activity, int viewId, Uri pdf) {
        activity.findViewById(viewId).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(pdf));
        idle();
    }

    /** The texts the screen shows, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Column values of the first row of a query, or null. */
    public static String[] row(String sql, String... args) {
        try (SQLiteDatabase d = db(); Cursor c = d.rawQuery(sql, args)) {
            if (!c.moveToFirst()) {
                return null;
            }
            String[] values = new String[c.getColumnCount()];
            for (int i = 0; i < values.length; i++) {
                values[i] = c.getString(i);
            }
            return values;
        }
    }

    /** The first column of every row of a query. */
    public static List<String> column(String sql, String... args) {
        List<String> out = new ArrayList<>();
        try (SQLiteDatabase d = db(); Cursor c = d.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                out.add(c.getString(0));
            }
        }
        return out;
    }

    /** Waits until the activity starts another screen and returns that intent (null if none within 30 s). */
    public static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }
}
