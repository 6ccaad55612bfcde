package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static zw.co.gotronicsafrica.bursys.AuthorCreateTest.assertWork;
import static zw.co.gotronicsafrica.bursys.AuthorCreateTest.saved;
import static zw.co.gotronicsafrica.bursys.AuthorSupport.*;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The open-question topic screen: each question is saved with NEXT, the last one with SAVE, which writes the topic's
 * work row (teacher, school, exercise code, learning area) and opens the teacher's list; and a topic screen refuses a
 * title already in use. The topics made from MY_LIST's CREATE chooser are in AuthorCreateTest and AuthorCreateLessonsTest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthorTopicQuizTest {
    @Before
    public void launcherState() {
        firstRun();
        put("NAME", "Tendai", "SCHOOL", "Hillside", "GRADE", "Grade 3", "LEARNING_AREA", "Science");
    }

    private static void assertQuiz(String title, String... expected) {
        assertEquals(Arrays.asList(expected), rows("SELECT * FROM quizzz WHERE title=?", title));
    }

    @Test
    public void openQuestionTopic() {
        MULTIPLE_CHOICE_BY_1_SETTINGS s = open(MULTIPLE_CHOICE_BY_1_SETTINGS.class);
        type(s, R.id.edit_title, "Plants");
        type(s, R.id.edit_question, "Name a plant part");
        type(s, R.id.edit_suggest, "green");
        type(s, R.id.question_edit1, "leaf");
        click(s, R.id.next);
        assertEquals("2)", text(s, R.id.question_number));
        type(s, R.id.edit_question, "What holds the plant up?");
        type(s, R.id.question_edit1, "stem");
        type(s, R.id.edit_explanation, "It is strong");
        saved(s);
        assertWork("Plants|Tendai\nHillside|1|Science");
        assertEquals(Arrays.asList("Name a plant part|green|leaf", "What holds the plant up?|green|stem"),
                rows("SELECT question,opt1,correct FROM quizzz WHERE title=?", "Plants"));
    }

    /** Paused and resumed between questions, as when a picture is picked from the gallery, the screen counts on. */
    @Test
    public void openQuestionTopicCountsOnAfterAPause() {
        MULTIPLE_CHOICE_BY_1_SETTINGS s = open(MULTIPLE_CHOICE_BY_1_SETTINGS.class);
        type(s, R.id.edit_title, "Plants");
        type(s, R.id.edit_question, "Name a plant part");
        type(s, R.id.question_edit1, "leaf");
        click(s, R.id.next);
        pausedAndResumed(s);
        type(s, R.id.edit_question, "What holds the plant up?");
        type(s, R.id.question_edit1, "stem");
        click(s, R.id.next);
        assertEquals("QUESTION 2 SUCCESSFULLY SAVED", ShadowToast.getTextOfLatestToast());
        assertEquals("3)", text(s, R.id.question_number));
    }

    @Test
    public void aTopicTitleCanBeUsedOnlyOnce() {
        sql("INSERT INTO work VALUES('Plants','x','2','2026-01-01','Science')");
        MULTIPLE_CHOICE_BY_2_SETTINGS s = open(MULTIPLE_CHOICE_BY_2_SETTINGS.class);
        type(s, R.id.edit_title, "Plants");
        type(s, R.id.edit_question, "Need light?");
        type(s, R.id.answer1a, "Yes");
        click(s, R.id.answer1a_letter);
        click(s, R.id.next);
        assertEquals("RECORD ALREADY EXIST.\n\nCHANGE YOUR TITLE NAME.", alertMessage());
        click(s, R.id.save);
        assertEquals("RECORD ALREADY EXIST.\n\nCHANGE YOUR TITLE NAME", alertMessage());
        assertQuiz("Plants");
        assertNull(nextIntent(s));
    }
}
