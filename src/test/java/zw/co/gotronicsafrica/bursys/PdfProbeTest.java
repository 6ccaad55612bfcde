package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import java.io.PrintWriter;
import java.io.StringWriter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PdfProbeTest {
    static final String[] NAMES = {"NOTES", "NOTES_DELL", "NOTES_GEN", "NOTES_GEN_EDIT", "NOTES_NOIMAGES", "PDF_FINAL", "PDF_FINAL_GEN", "PDF_FINAL_GEN_EDIT", "PDF_VIEW2", "PDF_VIEW2_BOOK", "PDF_VIEW3", "PDF_VIEW4", "PDF_VIEWX", "PDF_VIEWX_SCHEME", "PDF_VIEW_SYLLABUS", "PDF_OPEN_VIEW", "PdfPreview", "BOOK_VIEW", "SLIDES", "WEBVIEW", "WEBVIEW2", "WEBVIEW_EDIT", "WEBVIEW_EDIT_VERY_SMALL", "WEBVIEW_VERY_SMALL", "SAVE_DATA", "SAVE_DATA2", "SAVE_DATA_VIEW", "OPEN_WITH", "PDF_AUTO", "PDF_AUTO2", "PDF_AUTO_ADJECTIVES", "PDF_AUTO_ANTONYMS", "PDF_AUTO_GOOGLE_IMAGES", "PDF_AUTO_GOOGLE_IMAGES_EDIT", "PDF_AUTO_HOMOPHONES", "PDF_AUTO_MATH", "PDF_AUTO_PREPOSITIONS", "PDF_AUTO_PROJECTS", "PDF_AUTO_SENTENCES", "PDF_AUTO_STRUCTURED_QUESTIONS", "PDF_AUTO_SYNONYMS", "PDF_AUTO_TENSES", "PDF_AUTO_VERBS", "PDF_AUTO_VERTICAL", "app.ui.PdfViewerActivity"};

    @Test
    public void probe() throws Exception {
        for (String n : NAMES) {
            PdfSupport.firstState("teachers");
            PdfSupport.prefs().edit().putString("TOPIC_NAME", "Plants").putString("GRADE", "Grade 5").commit();
            String cn = n.contains(".") ? n : "zw.co.gotronicsafrica.bursys." + n;
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(cn);
                Robolectric.buildActivity(c).setup();
                PdfSupport.idleAll();
                System.out.println("PROBE OK " + n);
            } catch (Throwable t) {
                StringWriter w = new StringWriter();
                t.printStackTrace(new PrintWriter(w));
                String[] lines = w.toString().split("\n");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < Math.min(lines.length, 8); i++) sb.append(lines[i]).append('\n');
                System.out.println("PROBE FAIL " + n + ": " + sb);
            }
        }
    }
}
