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
}
