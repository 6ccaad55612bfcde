package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zw.co.gotronicsafrica.bursys.AuthorCreateTest.create;
import static zw.co.gotronicsafrica.bursys.AuthorCreateTest.next;
import static zw.co.gotronicsafrica.bursys.AuthorCreateTest.saved;
import static zw.co.gotronicsafrica.bursys.AuthorSupport.*;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The question screen that the spoken-questions board returns to (MULTIPLE_CHOICE_BY_1_SETTINGS) stores that board's
 * drawing as its explanation picture and draws its question picture on the full-screen school board (Draw2), reached
 * from the launcher as in AuthorCreateLessonsTest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthorQuestionBoardTest {
    @Before
    public void launcherState() {
        firstRun();
        put("NAME", "Tendai", "SCHOOL", "Hillside", "GRADE", "Grade 3", "LEARNING_AREA", "Science");
    }

    @Test
    public void schoolBoardDrawsTheQuestionPictureAndTheTypedQuestionComesBackWithIt() {
        MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO spoken = create("QUESTIONS WITH AUDIO", MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.class);
        click(spoken, R.id.board);
        Draw first = open(Draw.class, next(spoken, Draw.class));
        QuizDrawingTest.stroke(first.state, 20, 20, 120, 120);
        QuizDrawingTest.save(first).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        MULTIPLE_CHOICE_BY_1_SETTINGS s = open(MULTIPLE_CHOICE_BY_1_SETTINGS.class, next(first, MULTIPLE_CHOICE_BY_1_SETTINGS.class));
        Bitmap explanationShown = ((BitmapDrawable) s.explanationPictureView.getDrawable()).getBitmap();
        assertEquals("the first board's drawing is shown as the explanation picture", Color.BLACK, explanationShown.getPixel(70, 70));

        type(s, R.id.edit_title, "Shapes");
        type(s, R.id.edit_question, "How many sides has a square?");
        type(s, R.id.question_edit1, "four");
        String explanation = pref("BYTES");
        click(s, R.id.next);
        assertEquals("the first board's drawing is the first question's explanation picture",
                Arrays.asList(explanation), rows("SELECT opt3 FROM quizzz WHERE title=?", "Shapes"));
        type(s, R.id.edit_question, "What shape is drawn?");
        type(s, R.id.question_edit1, "line");
        type(s, R.id.edit_explanation, "It is straight");
        click(s, R.id.picture1);
        int item = Arrays.asList(shadowOf(latestAlert()).getItems()).indexOf("SCHOOL BOARD");
        assertTrue("the question picture's chooser offers SCHOOL BOARD", item >= 0);
        chooseItem(item);
        Draw board = open(Draw2.class, next(s, Draw2.class));
        QuizDrawingTest.stroke(board.state, 20, 20, 120, 120);
        QuizDrawingTest.save(board).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        s = open(MULTIPLE_CHOICE_BY_1_SETTINGS.class, next(board, MULTIPLE_CHOICE_BY_1_SETTINGS.class));
        assertEquals(Arrays.asList("Shapes", "What shape is drawn?", "line", "It is straight"), Arrays.asList(text(s, R.id.edit_title),
                text(s, R.id.edit_question), text(s, R.id.question_edit1), text(s, R.id.edit_explanation)));
        assertEquals("the title's second question", "2)", text(s, R.id.question_number));
        Bitmap shown = ((BitmapDrawable) s.pictureView.getDrawable()).getBitmap();
        assertEquals(Color.BLACK, shown.getPixel(70, 70));
        String drawing = pref("BYTES2");
        assertTrue("the board keeps its drawing as a PNG: " + drawing, drawing != null && drawing.startsWith("iVBORw0KGgo"));
        saved(s);
        assertEquals(Arrays.asList("How many sides has a square?|four||download.png", "What shape is drawn?|line|It is straight|" + drawing),
                rows("SELECT question,correct,opt2,picture FROM quizzz WHERE title=?", "Shapes"));
    }
}
