package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zw.co.gotronicsafrica.bursys.AuthorSupport.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * A student plays a quiz with explanations that a teacher made (three or four options): each answer is marked and kept,
 * a wrong one shows the explanation, and the mark is saved at the end. The trial stays in force (DATE_EDIT unset).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthorExplanationQuizTest {
    @Before
    public void launcherState() {
        firstRun();
        put("NAME", "Rudo", "SCHOOL", "Hillside");
        // the explanation quizzes keep their question number in a static that leaving the quiz (onPause) resets; a quiz
        // an earlier test left open never left
        MULTIPLE_CHOICE_BY_3_EXPLANATION.questionIndex = 0;
        MULTIPLE_CHOICE_BY_4_EXPLANATION.questionIndex = 0;
    }

    /** The topic as the explanation topic screens write it, opened from the list's quiz button. */
    private static <T extends Activity> T quiz(String type, Class<T> screen) {
        sql("INSERT INTO work VALUES('Shapes','Tendai\nHillside',?,'2026-01-05','Maths')", type);
        String[][] q = {{"Sides of a triangle?", "3", "4", "5", "6", "3"}, {"Sides of a square?", "3", "4", "5", "6", "4"}};
        for (String[] r : q) {
            sql("INSERT INTO quizzz_fraction VALUES(?,?,?,?,?,?,?,'download.png','Count the sides','download.png','0','0','0','0','0','0','0','0')",
                    new Object[]{"Shapes", r[0], r[1], r[2], r[3], type.equals("choice_by4") ? r[4] : "0", r[5]});
        }
        MY_LIST list = open(MY_LIST.class);
        row(list.recyclerView, 0, R.id.button).performClick();
        Intent play = nextIntent(list);
        assertEquals(screen.getName(), play.getComponent().getClassName());
        return open(screen, play);
    }

    private static void playBothAnswers(Activity s) {
        assertEquals("Sides of a triangle?", text(s, R.id.question1));
        click(s, R.id.button);
        assertEquals("Answer the question first!", alertMessage());
        clickAlertButton(DialogInterface.BUTTON_NEUTRAL);
        click(s, R.id.answer1a);
        click(s, R.id.button);
        idle(6500);
        assertEquals("Sides of a square?", text(s, R.id.question1));
        click(s, R.id.answer1c);
        click(s, R.id.button);
        idle(1500);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        idle(100);
    }

    @Test
    public void threeOptionQuizMarksEachAnswerAndSavesTheMark() {
        MULTIPLE_CHOICE_BY_3_EXPLANATION s = quiz("choice_by3", MULTIPLE_CHOICE_BY_3_EXPLANATION.class);
        playBothAnswers(s);
        assertEquals(Arrays.asList("Sides of a triangle?|correct_mark", "Sides of a square?|wrong_mark"),
                rows("SELECT question,mark_image FROM quizzz3 WHERE title=?", "Shapes"));
        assertEquals(Arrays.asList("Rudo|Well Tried"), rows("SELECT name,level FROM scores"));
    }

    /** A wrong first answer: after its lesson the quiz goes on to the next question, with no mark yet in the title. */
    @Test
    public void threeOptionQuizGoesOnAfterAWrongFirstAnswer() {
        MULTIPLE_CHOICE_BY_3_EXPLANATION s = quiz("choice_by3", MULTIPLE_CHOICE_BY_3_EXPLANATION.class);
        click(s, R.id.answer1b);
        click(s, R.id.button);
        idle(1500);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Sides of a square?", text(s, R.id.question1));
        assertEquals("Shapes\nMARKS: 0/2", text(s, R.id.title));
    }

    @Test
    public void fourOptionQuizMarksEachAnswerAndSavesTheMark() {
        MULTIPLE_CHOICE_BY_4_EXPLANATION s = quiz("choice_by4", MULTIPLE_CHOICE_BY_4_EXPLANATION.class);
        playBothAnswers(s);
        assertEquals(2, rows("SELECT * FROM quizzz3 WHERE title=?", "Shapes").size());
        assertEquals(Arrays.asList("Rudo"), rows("SELECT name FROM scores"));
    }

    /** Each answer is kept with the question's four options, option D too. */
    @Test
    public void fourOptionQuizKeepsOptionDWithTheAnswer() {
        MULTIPLE_CHOICE_BY_4_EXPLANATION s = quiz("choice_by4", MULTIPLE_CHOICE_BY_4_EXPLANATION.class);
        click(s, R.id.answer1a);
        click(s, R.id.button);
        assertEquals(Arrays.asList("3|4|5|6|3|correct_mark"),
                rows("SELECT opt1,opt2,opt3,opt4,answered,mark_image FROM quizzz3 WHERE title=?", "Shapes"));
    }

    /**
     * Two questions typed on MULTIPLE CHOICE BY 2 WITH EXPLANATION (each with its explanation, the first with a question
     * and an explanation picture from the app's gallery), played from the list: a wrong answer's lesson shows the
     * answer and the typed explanation, with the explanation picture.
     */
    @Test
    public void twoOptionQuizWithExplanationShowsTheTypedExplanationOnAWrongAnswer() throws Exception {
        MULTIPLE_22.currentIndex = 0;
        MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION s = AuthorCreateTest.create("MULTIPLE CHOICE BY 2 WITH EXPLANATION",
                MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.class);
        type(s, R.id.edit_title, "Plants");
        type(s, R.id.edit_question, "Need light?");
        type(s, R.id.answer1a, "No");
        type(s, R.id.answer1b, "Yes");
        click(s, R.id.answer1b_letter);
        type(s, R.id.edit_explain, "Light makes food");
        AuthorCreateTest.galleryPictures(s, new int[]{R.id.picture1, R.id.picture2}, "tree.png", "apple.png");
        click(s, R.id.next);
        type(s, R.id.edit_question, "Need water?");
        type(s, R.id.answer1a, "Yes");
        type(s, R.id.answer1b, "No");
        click(s, R.id.answer1a_letter);
        type(s, R.id.edit_explain, "Roots take water");
        MULTIPLE_22 quiz = AuthorCreateTest.play(AuthorCreateTest.saved(s), MULTIPLE_22.class);

        assertEquals("Need light?", text(quiz, R.id.question1));
        click(quiz, R.id.answer1a);
        click(quiz, R.id.button);
        idle(1500);
        View lesson = latestDialog().getWindow().getDecorView();
        assertEquals("Yes\n\nLight makes food", ((TextView) lesson.findViewById(R.id.fruitname)).getText().toString());
        ImageView picture = lesson.findViewById(R.id.fruits);
        assertTrue("the lesson shows the explanation picture", picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeStream(app().getAssets().open("images/apple.png")))
                && picture.getLayoutParams().width > 1);
    }

    /** A question recorded whose text cannot name a file (a fraction's slash): the screen stays and saves the question. */
    @Test
    public void twoOptionQuestionRecordedUnderAFractionIsStillSaved() throws Exception {
        MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION s = AuthorCreateTest.create("MULTIPLE CHOICE BY 2 WITH EXPLANATION",
                MULTIPLE_CHOICE_BY_2_SETTINGS_EXPLAINATION.class);
        type(s, R.id.edit_title, "Fractions");
        type(s, R.id.edit_question, "Is 1/2 of 4 two?");
        type(s, R.id.answer1a, "Yes");
        type(s, R.id.answer1b, "No");
        click(s, R.id.answer1a_letter);
        type(s, R.id.edit_explain, "Half of 4 is 2");
        click(s, R.id.add_audio);
        fileAnswer(s, "half.mp3", new byte[]{1, 2});
        AuthorCreateTest.saved(s);
        assertEquals(Arrays.asList("Is 1/2 of 4 two?|Yes"), rows("SELECT question,correct FROM quizzz WHERE title=?", "Fractions"));
    }
}
