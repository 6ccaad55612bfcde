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
