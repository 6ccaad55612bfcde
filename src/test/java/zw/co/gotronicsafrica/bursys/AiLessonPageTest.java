package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * CREATE_CONTENT, the classroom lesson page for the digital board: a lesson with no section ticked is refused. The page
 * itself, made from CREATE's AI LESSON NOTES and shown in WEBVIEW2, is in AuthorCreateLessonsTest. The subject's INDIGENOUS
 * LANGUAGES page, shown in WEBVIEW, holds the notes and none of the request's instructions.
 */
@RunWith(RobolectricTestRunner.class)
public class AiLessonPageTest {
    @Before
    public void teacherWithSubject() throws Exception {
        standin.StandInServer.start();
        AiTestSupport.firstState("teachers");
        AiTestSupport.prefs().edit().putString("GRADE1", "Grade 6").putString("COUNTRY", "Zimbabwe")
                .putString("DATA", "Magnets attract iron. Like poles repel and unlike poles attract.").commit();
        AiTestSupport.sql("INSERT INTO subjects VALUES(?,?,?,'0',0,'');", "SCIENCE", "green_books.png", "0");
        AiTestSupport.sql("INSERT INTO work VALUES(?,?,?,?,?);", "MAGNETS", "", "pdf", "nothing", "SCIENCE");
    }

    @Test
    public void lessonWithNoSectionIsRefused() throws Exception {
        CREATE_CONTENT create = AiTestSupport.open(CREATE_CONTENT.class);
        create.createButton.performClick();
        assertEquals("Select at least one lesson section", ShadowToast.getTextOfLatestToast());
        assertEquals("", AiTestSupport.prefs().getString("HTML", ""));
    }

    /** A Shona lesson's notes: the page holds these sentences only, not the request's rule on the language. */
    @Test
    public void indigenousLanguagePageHoldsOnlyTheNotes() throws Exception {
        String[] notes = {"Tsumo are short sayings that carry the wisdom of the elders.",
                "Elders use tsumo to advise young people at family gatherings.",
                "Each tsumo has a plain meaning and a deeper lesson."};
        Intent open = lessonActivity("CHISHONA", 16, AI_CONTENT_CREATOR_PDF_HTML_LANGUAGES.class);
        Activity creator = Robolectric.buildActivity(AI_CONTENT_CREATOR_PDF_HTML_LANGUAGES.class, open).setup().get();
        AiTestSupport.pickPdf(creator, AiTestSupport.pdf(notes));
        Intent page = AiTestSupport.tapAndAwait(creator, R.id.button);
        assertEquals(WEBVIEW.class.getName(), page.getComponent().getClassName());
        WEBVIEW web = Robolectric.buildActivity(WEBVIEW.class, page).setup().get();
        String shown = shadowOf(web.webView).getLastLoadDataWithBaseURL().data;
        List<String> paragraphs = new ArrayList<>();
        for (Matcher p = Pattern.compile("<p>(.*?)</p>").matcher(shown); p.find(); ) {
            paragraphs.add(p.group(1));
        }
        assertEquals(shown, Arrays.asList(notes), paragraphs);
    }

    /** The subject card's "ADD LESSON ACTIVITY" row (its first tap makes the row), then this entry of the row's chooser. */
    static Intent lessonActivity(String subject, int entry, Class<?> screen) {
        AiTestSupport.sql("INSERT INTO subjects VALUES(?,'green_books.png','0','0',0,'')", subject);
        MY_LIST2_TEACHERS home = AiTestSupport.open(MY_LIST2_TEACHERS.class);
        AiPdfNotesTest.subjectRows(home, subject);
        AiTestSupport.forgetStarted();
        AiPdfNotesTest.subjectRows(home, subject).performItemClick(null, 0, 0);
        shadowOf(AiTestSupport.latestAlert()).clickOnItem(entry);
        return PdfSupport.started(home, screen);
    }
}
