package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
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

/** A teacher creates fraction, missing-number and other many-part topics; the rows go to quizzz_fraction or quizzz_missing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthorTopicNumbersTest {
    @Before
    public void launcherState() {
        firstRun();
        put("NAME", "Tendai", "SCHOOL", "Hillside", "GRADE", "Grade 4", "LEARNING_AREA", "Maths");
    }

    private static void saved(Activity s) {
        click(s, R.id.save);
        assertEquals(MY_LIST.class, nextStarted(s));
    }

    private static void assertWork(String expected) {
        assertEquals(Arrays.asList(expected), rows("SELECT name,teacher,exercise_number,database_code FROM work"));
    }

    @Test
    public void fractionSumTopicStoresTheAnswerFromItsParts() {
        MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS s = open(MULTIPLE_CHOICE_BY_FRACTION2_SETTINGS.class);
        type(s, R.id.edit_title, "Adding fractions");
        type(s, R.id.edit_question, "Add the fractions");
        type(s, R.id.edit1a, "1");
        type(s, R.id.edit1b, "4");
        type(s, R.id.edit_sign, "+");
        type(s, R.id.edit2a, "2");
        type(s, R.id.edit2b, "4");
        type(s, R.id.edit1ax, "3");
        type(s, R.id.edit1bx, "4");
        saved(s);
        assertWork("Adding fractions|Tendai\nHillside|300|Maths");
        assertEquals(Arrays.asList("Add the fractions|4|4|2|1|+|43"),
                rows("SELECT question,opt1,opt2,opt3,opt4,opt7,correct FROM quizzz_fraction WHERE title=?", "Adding fractions"));
    }

    @Test
    public void mixedNumberTopicJoinsNumeratorAndDenominator() {
        MULTIPLE_CHOICE_BY_FRACTION3_SETTINGS s = open(MULTIPLE_CHOICE_BY_FRACTION3_SETTINGS.class);
        type(s, R.id.edit_title, "Mixed numbers");
        type(s, R.id.edit_question, "Write 7/4 as a mixed number");
        type(s, R.id.edit1, "7");
        type(s, R.id.edit2, "4");
        type(s, R.id.edit_whole, "1");
        type(s, R.id.edit3a, "3");
        type(s, R.id.edit3b, "4");
        click(s, R.id.next);
        assertEquals("QUESTION 1 SUCCESSFULLY SAVED", ShadowToast.getTextOfLatestToast());
        type(s, R.id.edit_question, "Write 5/2 as a mixed number");
        type(s, R.id.edit1, "5");
        type(s, R.id.edit2, "2");
        type(s, R.id.edit_whole, "2");
        type(s, R.id.edit3a, "1");
        type(s, R.id.edit3b, "2");
        saved(s);
        assertWork("Mixed numbers|Tendai\nHillside|111|Maths");
        assertEquals(Arrays.asList("Write 7/4 as a mixed number|1|34", "Write 5/2 as a mixed number|2|12"),
                rows("SELECT question,opt5,correct FROM quizzz_missing WHERE title=?", "Mixed numbers"));
    }

    @Test
    public void improperFractionTopic() {
        MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS s = open(MULTIPLE_CHOICE_BY_FRACTION4_SETTINGS.class);
        type(s, R.id.edit_title, "Improper fractions");
        type(s, R.id.edit_question, "Write 1 3/4 as an improper fraction");
        type(s, R.id.edit_whole, "1");
        type(s, R.id.edit3a, "3");
        type(s, R.id.edit3b, "4");
        type(s, R.id.edit1, "7");
        type(s, R.id.edit2, "4");
        saved(s);
        assertWork("Improper fractions|Tendai\nHillside|777|Maths");
        assertEquals(Arrays.asList("Write 1 3/4 as an improper fraction|174"),
                rows("SELECT question,correct FROM quizzz_missing WHERE title=?", "Improper fractions"));
    }

    @Test
    public void equivalentFractionTopic() {
        FRACTION_SETTINGS1 s = open(FRACTION_SETTINGS1.class);
        type(s, R.id.edit_title, "Equivalent fractions");
        type(s, R.id.edit_question, "Complete 1/2 = ?/4");
        type(s, R.id.edit1, "1");
        type(s, R.id.edit2, "2");
        type(s, R.id.edit1b, "2");
        type(s, R.id.edit2b, "4");
        saved(s);
        assertWork("Equivalent fractions|Tendai\nHillside|999|Grade 4");
        assertEquals(Arrays.asList("Complete 1/2 = ?/4|1|2|2|4|24"),
                rows("SELECT question,opt1,opt2,opt3,opt4,correct FROM quizzz_missing WHERE title=?", "Equivalent fractions"));
    }

    @Test
    public void missingNumbersTopicNeedsItsAnswer() {
        MULTIPLE_CHOICE_BY_MISSING_SETTINGS s = open(MULTIPLE_CHOICE_BY_MISSING_SETTINGS.class);
        type(s, R.id.edit_title, "Counting on");
        type(s, R.id.edit_question, "Fill in the missing number");
        type(s, R.id.edit1, "2");
        type(s, R.id.edit2, "4");
        type(s, R.id.edit4, "8");
        click(s, R.id.next);
        assertEquals("FILL IN TEXT FIELDS FIRST.", alertMessage());
        type(s, R.id.question_edit1, "6");
        saved(s);
        assertWork("Counting on|Tendai\nHillside|888|Maths");
        assertEquals(Arrays.asList("Fill in the missing number|2|4||8|6"),
                rows("SELECT question,opt1,opt2,opt3,opt4,correct FROM quizzz_missing WHERE title=?", "Counting on"));
    }

    @Test
    public void matchingTopicOfPicturesAndWordsCanBeSavedOnce() {
        MULTIPLE_CHOICE_MATCHING_SETTINGS s = open(MULTIPLE_CHOICE_MATCHING_SETTINGS.class);
        type(s, R.id.edit_title, "Animals");
        type(s, R.id.edit_question, "Match the pictures");
        click(s, R.id.right_picture1);
        pickPicture("cat.png");
        type(s, R.id.ed7, "cat");
        saved(s);
        assertWork("MATCHING OBJECTS-Animals|Tendai\nHillside|zzz|Maths");
        assertEquals(Arrays.asList("Match the pictures|cat.png|cat"),
                rows("SELECT question,opt1,opt7 FROM quizzz_fraction WHERE title=?", "MATCHING OBJECTS-Animals"));
        MULTIPLE_CHOICE_MATCHING_SETTINGS again = open(MULTIPLE_CHOICE_MATCHING_SETTINGS.class);
        type(again, R.id.edit_title, "Animals");
        click(again, R.id.save);
        assertEquals("RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME", alertMessage());
        assertEquals(1, rows("SELECT * FROM work").size());
    }

    @Test
    public void threeOptionTopicWithExplanation() {
        MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION s = open(MULTIPLE_CHOICE_BY_3_SETTINGS_EXPLANATION.class);
        type(s, R.id.edit_title, "Shapes");
        type(s, R.id.edit_question, "How many sides has a triangle?");
        type(s, R.id.answer1a, "3");
        type(s, R.id.answer1b, "4");
        type(s, R.id.answer1c, "5");
        click(s, R.id.answer1a_letter);
        type(s, R.id.edit_explanation, "Tri means three");
        saved(s);
        assertWork("Shapes|Tendai\nHillside|choice_by3|Maths");
        assertEquals(Arrays.asList("How many sides has a triangle?|3|4|5|3"),
                rows("SELECT question,opt1,opt2,opt3,opt5 FROM quizzz_fraction WHERE title=?", "Shapes"));
    }

    @Test
    public void fourOptionTopicWithExplanationNeedsTheExplanation() {
        MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION s = open(MULTIPLE_CHOICE_BY_4_SETTINGS_EXPLANATION.class);
        type(s, R.id.edit_title, "Shapes");
        type(s, R.id.edit_question, "Sides of a square?");
        type(s, R.id.answer1a, "3");
        type(s, R.id.answer1b, "4");
        type(s, R.id.answer1c, "5");
        type(s, R.id.answer1d, "6");
        click(s, R.id.answer1b_letter);
        click(s, R.id.save);
        assertEquals("FILL IN ALL TEXT FIELDS FIRST.", alertMessage());
        type(s, R.id.edit_explanation, "A square has four equal sides");
        saved(s);
        assertWork("Shapes|Tendai\nHillside|choice_by4|Maths");
        assertEquals(Arrays.asList("Sides of a square?|3|4|5|6|4"),
                rows("SELECT question,opt1,opt2,opt3,opt4,opt5 FROM quizzz_fraction WHERE title=?", "Shapes"));
    }

    @Test
    public void fourPictureTopicNeedsItsSpokenQuestion() throws Exception {
        MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS s = open(MULTIPLE_CHOICE_BY_4_PICTURES_4_SETTINGS.class);
        type(s, R.id.edit_title, "Animals");
        int[] pics = {R.id.pic1, R.id.pic2, R.id.pic3, R.id.pic4};
        String[] names = {"cat.png", "tree.png", "ball.png", "house.png"};
        for (int i = 0; i < 4; i++) {
            click(s, pics[i]);
            chooseItem(2);
            pickPicture(names[i]);
        }
        click(s, R.id.answer1a_letter);
        click(s, R.id.save);
        assertEquals("FILL IN TEXT FIELDS FIRST.", alertMessage());
        click(s, R.id.audio);
        chooseItem(0);
        fileAnswer(s, "voice.mp3", new byte[]{7, 7, 7});
        saved(s);
        assertWork("Animals|Tendai\nHillside|infant1|Maths");
        assertEquals(Arrays.asList("BwcH\n|cat.png|tree.png|ball.png|house.png"),
                rows("SELECT question,opt1,opt2,opt3,opt4 FROM quizzz_fraction WHERE title=?", "Animals"));
    }

    @Test
    public void pictureOptionsTopicWithHints() {
        MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS s = open(MULTIPLE_CHOICE_ALL_VIEWS_SETTINGS.class);
        type(s, R.id.edit_title, "Animals");
        type(s, R.id.edit_question, "Which one says meow?");
        int[] pics = {R.id.pic1, R.id.pic2, R.id.pic3, R.id.pic4};
        String[] names = {"cat.png", "tree.png", "ball.png", "house.png"};
        for (int i = 0; i < 4; i++) {
            click(s, pics[i]);
            chooseItem(2);
            pickPicture(names[i]);
        }
        type(s, R.id.answer1a, "cat");
        click(s, R.id.answer1a_letter);
        type(s, R.id.edit_explainn, "Cats meow");
        saved(s);
        assertEquals(Arrays.asList("Animals|Tendai\nHillside|Grade 4"), rows("SELECT name,teacher,database_code FROM work"));
        assertEquals(Arrays.asList("Which one says meow?|cat.png|tree.png|ball.png|house.png|1|Cats meow"),
                rows("SELECT question,opt1,opt2,opt3,opt4,opt5,opt7 FROM quizzz_fraction WHERE title=?", "Animals"));
    }

    @Test
    public void spokenLessonTopic() throws Exception {
        MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO s = open(MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO.class);
        type(s, R.id.edit_title, "Reading");
        type(s, R.id.edit_question, "The cat sat on the mat.");
        click(s, R.id.add_audio);
        chooseItem(0);
        fileAnswer(s, "lesson.mp3", new byte[]{1, 2, 3});
        type(s, R.id.edit_explanation, "cat");
        saved(s);
        assertWork("Reading|Tendai\nHillside|jj|Maths");
        assertEquals(Arrays.asList("The cat sat on the mat.|AQID\n|cat"),
                rows("SELECT question,opt1,correct FROM quizzz_fraction WHERE title=?", "Reading"));
    }
}
