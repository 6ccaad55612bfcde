package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static zw.co.gotronicsafrica.bursys.AuthorSupport.*;

import android.app.Activity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * A teacher creates a new quiz topic on one of the topic screens: each question is saved with NEXT, the last one with
 * SAVE, which writes the topic's work row (teacher, school, exercise code, learning area) and opens the teacher's list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthorTopicQuizTest {
    @Before
    public void launcherState() {
        firstRun();
        put("NAME", "Tendai", "SCHOOL", "Hillside", "GRADE", "Grade 3", "LEARNING_AREA", "Science");
    }

    private static void assertWork(String... expected) {
        assertEquals(Arrays.asList(expected), rows("SELECT name,teacher,exercise_number,database_code FROM work"));
    }

    private static void assertQuiz(String title, String... expected) {
        assertEquals(Arrays.asList(expected), rows("SELECT * FROM quizzz WHERE title=?", title));
    }

    private static void saved(Activity s) {
        click(s, R.id.save);
        assertEquals(MY_LIST.class, nextStarted(s));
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

    @Test
    public void notesTopic() {
        MULTIPLE_CHOICE_BY_NOTES_SETTINGS s = open(MULTIPLE_CHOICE_BY_NOTES_SETTINGS.class);
        type(s, R.id.edit_title, "Plants");
        type(s, R.id.edit_question, "Plants make food in their leaves.");
        type(s, R.id.question_edit1, "leaves");
        click(s, R.id.next);
        assertEquals("PARAGRAPH 1 SUCCESSFULLY SAVED", ShadowToast.getTextOfLatestToast());
        type(s, R.id.edit_question, "Roots take in water.");
        type(s, R.id.question_edit1, "roots");
        saved(s);
        assertWork("Plants|Tendai\nHillside|7|Science");
        assertEquals(Arrays.asList("Plants make food in their leaves.|leaves", "Roots take in water.|roots"),
                rows("SELECT question,correct FROM quizzz WHERE title=?", "Plants"));
    }

    @Test
    public void notesTopicOnThePhone() {
        MULTIPLE_CHOICE_BY_NOTES_SETTINGS_LOCAL s = open(MULTIPLE_CHOICE_BY_NOTES_SETTINGS_LOCAL.class);
        type(s, R.id.edit_title, "Plants");
        type(s, R.id.edit_question, "Plants make food in their leaves.");
        type(s, R.id.question_edit1, "leaves");
        saved(s);
        assertWork("Plants|Tendai\nHillside|7|Grade 3");
        assertEquals(Arrays.asList("Plants make food in their leaves.|leaves"),
                rows("SELECT question,correct FROM quizzz WHERE title=?", "Plants"));
    }

    @Test
    public void bookTopicTakesItsPagesWithTheCamera() {
        MULTIPLE_CHOICE_BY_BOOK_SETTINGS s = open(MULTIPLE_CHOICE_BY_BOOK_SETTINGS.class);
        type(s, R.id.edit_title, "My Plant Book");
        click(s, R.id.picture1);
        chooseItem(0);
        cameraPhoto(s);
        clickAlertButton(android.content.DialogInterface.BUTTON_POSITIVE);
        String page = prefs().getString("GALLERY_BYTES", "");
        assertTrue(page.length() > 100);
        click(s, R.id.next);
        assertEquals("PARAGRAPH 1 SUCCESSFULLY SAVED", ShadowToast.getTextOfLatestToast());
        saved(s);
        assertWork("My Plant Book|Tendai\nHillside|book|Science");
        java.util.List<String> pages = rows("SELECT picture FROM quizzz WHERE title=?", "My Plant Book");
        assertEquals("two pages, then the blank pages a book is filled up with", 23, pages.size());
        assertEquals(page, pages.get(0));
        assertEquals(page, pages.get(1));
        assertNotEquals(page, pages.get(2));
    }

    @Test
    public void markingWorkTakesAPageFromThePhoneGallery() throws Exception {
        WORK_FOR_MARKING_SETTINGS s = open(WORK_FOR_MARKING_SETTINGS.class);
        type(s, R.id.edit_title, "Homework 1");
        click(s, R.id.picture1);
        chooseItem(1);
        galleryPhoto(s);
        clickAlertButton(android.content.DialogInterface.BUTTON_POSITIVE);
        String page = prefs().getString("GALLERY_BYTES", "");
        assertTrue(page.length() > 100);
        saved(s);
        assertWork("Homework 1|Tendai\nHillside|marking|Grade 3");
        assertEquals(Arrays.asList(page), rows("SELECT picture FROM quizzz WHERE title=?", "Homework 1"));
    }

    @Test
    public void writingWordsTopic() {
        WRITE_WORDS_SETTINGS s = open(WRITE_WORDS_SETTINGS.class);
        type(s, R.id.edit_title, "Spelling");
        type(s, R.id.edit_question, "Write the word tree");
        type(s, R.id.question_edit1, "tree");
        saved(s);
        assertWork("Spelling|Tendai\nHillside|infant3|Grade 3");
        assertEquals(Arrays.asList("Write the word tree|tree"), rows("SELECT question,correct FROM quizzz WHERE title=?", "Spelling"));
    }

    @Test
    public void spokenQuestionTopicNeedsBothRecordings() throws Exception {
        MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO s = open(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.class);
        type(s, R.id.edit_title, "Listening");
        type(s, R.id.edit_question, "What sound does a cat make?");
        type(s, R.id.question_edit1, "meow");
        type(s, R.id.edit_explanation, "Cats meow");
        click(s, R.id.add_audio);
        chooseItem(0);
        fileAnswer(s, "question.mp3", new byte[]{1, 2, 3});
        assertEquals("What sound does a cat make?.mp3", text(s, R.id.add_audio));
        click(s, R.id.save);
        assertNull(nextIntent(s));
        click(s, R.id.stop_audio);
        chooseItem(0);
        fileAnswer(s, "answer.mp3", new byte[]{4, 5});
        saved(s);
        assertEquals(Arrays.asList("AQID\n|BAU=\n"), rows("SELECT opt1,opt4 FROM quizzz WHERE title=?", "Listening"));
        assertWork("Listening|Tendai\nHillside|ww|Grade 3");
        assertEquals(Arrays.asList("What sound does a cat make?|Cats meow|meow"), rows("SELECT question,opt2,correct FROM quizzz WHERE title=?", "Listening"));
    }

    @Test
    public void countingTopicKeepsThePickedObjects() {
        MULTIPLE_CHOICE_BY_COUNTING_SETTINGS s = open(MULTIPLE_CHOICE_BY_COUNTING_SETTINGS.class);
        type(s, R.id.edit_title, "Count");
        type(s, R.id.edit_question, "How many apples?");
        click(s, R.id.picture1);
        pickPicture("apple.png");
        click(s, R.id.picture1);
        pickPicture("apple.png");
        type(s, R.id.question_edit1, "2");
        saved(s);
        assertWork("Count|Tendai\nHillside|1|Science");
        assertEquals(Arrays.asList("How many apples?|2|apple.png"), rows("SELECT question,correct,picture FROM quizzz WHERE title=?", "Count"));
        assertEquals(Arrays.asList("CountHow many apples?|apple.png", "CountHow many apples?|apple.png"), rows("SELECT * FROM counting"));
    }

    @Test
    public void twoOptionSpokenTopic() throws Exception {
        MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO s = open(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.class);
        type(s, R.id.edit_title, "Sounds");
        type(s, R.id.edit_question, "Which animal barks?");
        type(s, R.id.answer1a, "dog");
        type(s, R.id.answer1b, "cat");
        click(s, R.id.answer1a_letter);
        click(s, R.id.add_audio);
        chooseItem(0);
        fileAnswer(s, "bark.mp3", new byte[]{9, 9});
        saved(s);
        assertWork("Sounds|Tendai\nHillside|oo|Science");
        assertEquals(Arrays.asList("Which animal barks?|dog|cat|CQk=\n|dog"),
                rows("SELECT question,opt1,opt2,opt7,correct FROM quizzz_fraction WHERE title=?", "Sounds"));
    }
}
