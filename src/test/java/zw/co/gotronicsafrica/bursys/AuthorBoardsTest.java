package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static zw.co.gotronicsafrica.bursys.AuthorCreateTest.next;
import static zw.co.gotronicsafrica.bursys.AuthorCreateTest.saved;
import static zw.co.gotronicsafrica.bursys.AuthorSupport.*;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The two-option spoken question screen, reached from the launcher as a teacher reaches it: a PDF of the content list
 * (MY_LIST, as in AuthorCreateTest), its viewer's lesson button, ADD LESSON and "MULTIPLE BY 2 AUDIO". Its explanation
 * picture drawn on the screen's own board is saved as the topic's explanation picture, and the next topic starts
 * without it; its question picture drawn on the question-picture board, and its explanation picture drawn on the
 * explanation board (SCHOOL BOARD), come back with the typed draft and are saved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthorBoardsTest {
    @Before
    public void launcherState() throws Exception {
        firstRun();
        put("NAME", "Tendai", "SCHOOL", "Hillside", "GRADE", "Grade 4", "LEARNING_AREA", "Science");
        sql("INSERT INTO work VALUES(?,'Tendai','pdf','2026-01-01 10:00:00','SCIENCE')", "Plants");
        sql("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing',?)", "Plants", "2026-01-01 10:00:00",
                PdfSupport.pdfBase64("Plants need water and light."));
    }

    /** The screen, from the content list's PDF "Plants". */
    private static MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO twoOptionSpokenScreen(MY_LIST list) {
        PDF_VIEW2 viewer = open(PDF_VIEW2.class, QuizTestSupport.openFromList(list, "Plants"));
        click(viewer, R.id.tutor);
        clickAlertButton(AlertDialog.BUTTON_NEUTRAL); // ADD LESSON
        chooseItem(25); // MULTIPLE BY 2 AUDIO
        return open(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.class, next(viewer, MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.class));
    }

    @Test
    public void explanationDrawnOnTheScreensBoardIsSavedAsTheExplanationPictureOfItsTopicAlone() throws Exception {
        MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO s = twoOptionSpokenScreen(AuthorCreateTest.contentList());
        question(s, "Animals");
        click(s, R.id.picture1_explanation);
        chooseItem(3); // DRAW A DIAGRAM
        Dialog board = latestDialog();
        QuizDrawingTest.stroke(board.findViewById(R.id.imageView3), 5, 5, 30, 25);
        board.findViewById(R.id.button3).performClick();
        idle();
        String drawing = pref("GALLERY_BYTES2");
        assertTrue("the drawing is the explanation picture: " + drawing, drawing != null && drawing.startsWith("/9j/"));
        MY_LIST list = saved(s);
        List<String> row = rows("SELECT opt4,picture FROM quizzz_fraction WHERE title=?", "Animals");
        assertEquals(1, row.size());
        assertEquals(drawing + "|download.png", row.get(0));

        s = twoOptionSpokenScreen(list);
        question(s, "Pets");
        saved(s);
        assertNotEquals("the next topic starts without the last one's explanation picture", Arrays.asList(drawing),
                rows("SELECT opt4 FROM quizzz_fraction WHERE title=?", "Pets"));
    }

    @Test
    public void questionPictureDrawnOnItsBoardComesBackWithTheDraftAndIsSaved() throws Exception {
        MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO s = twoOptionSpokenScreen(AuthorCreateTest.contentList());
        type(s, R.id.edit_title, "Animals");
        type(s, R.id.edit_question, "Which animal barks?");
        click(s, R.id.picture1);
        chooseItem(3); // DRAW A DIAGRAM
        s = drawnAndBack(s, Draw2_MULTIPLE_CHOICE_BY_2.class);
        String drawing = pref("BYTES2");
        assertTrue("the board keeps its drawing as a PNG: " + drawing, drawing != null && drawing.startsWith("iVBORw0KGgo"));
        type(s, R.id.answer1a, "dog");
        type(s, R.id.answer1b, "cat");
        click(s, R.id.answer1a_letter);
        click(s, R.id.add_audio);
        chooseItem(0);
        fileAnswer(s, "bark.mp3", new byte[]{9, 9});
        saved(s);
        assertEquals(Arrays.asList("Which animal barks?|dog|cat|CQk=\n|dog|" + drawing),
                rows("SELECT question,opt1,opt2,opt7,correct,picture FROM quizzz_fraction WHERE title=?", "Animals"));
    }

    @Test
    public void questionAfterNextIsSavedWithoutTheLastQuestionsRecording() throws Exception {
        MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO s = twoOptionSpokenScreen(AuthorCreateTest.contentList());
        question(s, "Animals");
        click(s, R.id.add_audio);
        chooseItem(0);
        fileAnswer(s, "bark.mp3", new byte[]{9, 9});
        click(s, R.id.next);
        question(s, "Animals");
        saved(s);
        assertEquals(Arrays.asList("CQk=\n", "0"), rows("SELECT opt7 FROM quizzz_fraction WHERE title=?", "Animals"));
    }

    @Test
    public void explanationDrawnOnTheSchoolBoardComesBackWithTheDraftAndIsSaved() throws Exception {
        MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO s = twoOptionSpokenScreen(AuthorCreateTest.contentList());
        type(s, R.id.edit_title, "Animals");
        type(s, R.id.edit_question, "Which animal barks?");
        type(s, R.id.edit_explanation, "Dogs bark.");
        click(s, R.id.picture1_explanation);
        chooseItem(5); // SCHOOL BOARD
        s = drawnAndBack(s, Draw_MULTIPLE_CHOICE_BY_2.class);
        String drawing = pref("BYTES");
        byte[] png = Base64.decode(drawing, Base64.DEFAULT);
        assertTrue("the explanation picture shows the drawing", ((BitmapDrawable) s.explan_picture.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeByteArray(png, 0, png.length)));
        type(s, R.id.answer1a, "dog");
        type(s, R.id.answer1b, "cat");
        click(s, R.id.answer1a_letter);
        saved(s);
        assertEquals(Arrays.asList("Which animal barks?|Dogs bark.|" + drawing + "|dog"),
                rows("SELECT question,opt3,opt4,correct FROM quizzz_fraction WHERE title=?", "Animals"));
    }

    /** A stroke on the board that the screen opened, SAVE and BACK TO QUESTION: the screen that opens. */
    private static MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO drawnAndBack(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO s,
            Class<? extends Draw> boardScreen) {
        Draw board = open(boardScreen, next(s, boardScreen));
        QuizDrawingTest.stroke(board.state, 10, 10, 60, 60);
        QuizDrawingTest.save(board).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // BACK TO QUESTION
        idle();
        return open(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.class, next(board, MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.class));
    }

    private static void question(MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO s, String title) {
        type(s, R.id.edit_title, title);
        type(s, R.id.edit_question, "Which animal barks?");
        type(s, R.id.answer1a, "dog");
        type(s, R.id.answer1b, "cat");
        click(s, R.id.answer1a_letter);
    }
}
