package zw.co.gotronicsafrica.bursys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;


/**
 * Set-up shared by the AI content tests (FIRST's state, the settings and waiting come from AppTestSupport): the
 * settings that the topic and activity choosers write before they open a creator, and the PDFs a picker returns.
 */
public final class AiTestSupport extends AppTestSupport {
    private AiTestSupport() {
    }

    /** A topic picked with its notes (LEARNING, DAT) and a chooser's label (SUBJECT, TOPIC_NAME), as the app saves them. */
    public static void topic(String learning, String subject, String grade, String notes) {
        prefs().edit().putString("LEARNING", learning).putString("SUBJECT", subject).putString("TOPIC_NAME", subject)
                .putString("GRADE", grade).putString("DAT", notes).putString("COUNTRY", "Zimbabwe").commit();
    }

    /** Opens a screen as the choosers start it (a plain intent) and runs what it posts at once. */
    public static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    /** Taps the screen's view with this id and waits for the next screen it starts. */
    public static Intent tapAndAwait(Activity activity, int id) {
        forgetStarted();
        activity.findViewById(id).performClick();
        return awaitStarted(activity);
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
        for (TextView t : views(activity.getWindow().getDecorView(), TextView.class)) {
            if (t.getText().length() > 0) out.add(t.getText().toString());
        }
        return out;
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

    /** Whether a question is a sentence of the text with one word blanked out ("_____"). */
    static boolean blankedFrom(String question, String text) {
        return text.matches("(?s).*" + java.util.regex.Pattern.quote(question).replace("_____", "\\E\\S+\\Q") + ".*");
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
}
