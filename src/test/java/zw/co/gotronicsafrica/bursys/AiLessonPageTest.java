package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * CREATE_CONTENT, the classroom lesson page for the digital board: a lesson with no section ticked is refused. The page
 * itself, made from CREATE's AI LESSON NOTES and shown in WEBVIEW2, is in AuthorCreateLessonsTest.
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
}
