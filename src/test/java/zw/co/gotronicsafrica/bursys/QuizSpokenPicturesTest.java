package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zw.co.gotronicsafrica.bursys.AuthorSupport.*;

import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The spoken questions' picture player (MULTIPLE_PICTURES4_WITH_AUDIO), reached from the launcher: the content list
 * (MY_LIST, as in AuthorCreateTest), CREATE's "QUESTIONS WITH AUDIO - PICTURES" and a topic that QUESTIONS WITH AUDIO
 * saved. It shows the question with its picture and records each typed answer in quizzz3.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuizSpokenPicturesTest {
    @Before
    public void savedTopic() {
        firstRun();
        put("NAME", "Tendai");
        // the rows MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO saves: question, question audio, explanation, explanation
        // picture, answer audio, answer, picture
        sql("INSERT INTO work VALUES(?,?,?,?,?);", "Animals", "Tendai\nHillside", "ww", "2024-05-01 10:00:00", "Grade 3");
        sql("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Animals", "What animal is this?", "AQID\n", "a pet", "", "BAU=\n", "cat", "cat.png");
    }

    private static MULTIPLE_PICTURES4_WITH_AUDIO play() {
        return AuthorCreateTest.create(AuthorCreateTest.contentList(), MULTIPLE_PICTURES4_WITH_AUDIO.class,
                "QUESTIONS WITH AUDIO - PICTURES", "Animals");
    }

    @Test
    public void topicFromTheChooserShowsItsPictureAndARightAnswerIsMarked() throws Exception {
        MULTIPLE_PICTURES4_WITH_AUDIO quiz = play();
        assertEquals("What animal is this?", quiz.questionView.getText().toString());
        try (InputStream cat = app().getAssets().open("images/cat.png")) {
            assertTrue(((BitmapDrawable) quiz.pictureView.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeStream(cat)));
        }

        quiz.answerEdit.setText("Cat");
        quiz.submitButton.performClick();
        assertEquals("Correct!", quiz.feedbackText.getText().toString());
        assertEquals(1, count("SELECT COUNT(*) FROM quizzz3 WHERE title=? AND answered=? AND mark_image=? AND name=?", "Animals", "Cat", "correct_mark", "Tendai"));
        idle(7000);
        assertEquals("1 / 1", QuizTestSupport.text("SELECT score FROM scores WHERE subject=?", "Animals"));
    }

    @Test
    public void wrongAnswerIsRecordedAndTheTeachersAnswerShown() {
        MULTIPLE_PICTURES4_WITH_AUDIO quiz = play();
        quiz.answerEdit.setText("dog");
        quiz.submitButton.performClick();
        assertEquals(1, count("SELECT COUNT(*) FROM quizzz3 WHERE title=? AND answered=? AND mark_image=?", "Animals", "dog", "wrong_mark"));
        idle(1500);
        AlertDialog answer = latestAlert();
        assertEquals("FROM Tendai\nHillside", String.valueOf(shadowOf(answer).getTitle()));
        AuthorCreateTest.shows(quiz, "cat");
        press(answer, AlertDialog.BUTTON_POSITIVE);
        assertEquals("0 / 1", QuizTestSupport.text("SELECT score FROM scores WHERE subject=?", "Animals"));
    }
}
