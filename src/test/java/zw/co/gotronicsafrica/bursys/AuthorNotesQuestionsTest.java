package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zw.co.gotronicsafrica.bursys.AuthorSupport.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * A teacher works on a notes topic's questions (QUESTIONS_EDIT): the learning objectives, typed or drafted by the AI
 * service, go into the notes PDF; the AI service draws a picture for each question.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthorNotesQuestionsTest {
    @Before
    public void notesTopic() throws Exception {
        // Started here, not once per class: a stand-in that another test JVM started ends with that JVM.
        StandInServer.start();
        firstRun();
        put("NAME", "Tendai", "SCHOOL", "Hillside", "GRADE", "Grade 4", "TOPIC_NAME", "Science: The Kitchen");
        sql("INSERT INTO quizzz VALUES('Science: The Kitchen','A kitchen is where food is cooked.','notes','0','0','0','','')");
        sql("INSERT INTO quizzz VALUES('Science: The Kitchen2','What is a kitchen?','A room for cooking','0','0','0','','')");
        sql("INSERT INTO quizzz VALUES('Science: The Kitchen2','Name a cooking method.','Boiling','0','0','0','','')");
    }

    /** The text of the notes PDF the screen writes. */
    private static String notesPdfText() throws Exception {
        return pdfText(new File(app().getExternalFilesDir(null) + "new.pdf"));
    }

    /** Waits for the AI answer (the app's clock moves on too: Picasso's dispatcher hands its results over after a delay),
     *  collecting as it waits, since Picasso holds a picture's target only weakly. */
    private static void awaitStarted(android.app.Activity screen, Class<?> expected) {
        Class<?>[] started = {null};
        waitFor("the AI answer", () -> { System.gc(); return (started[0] = nextStarted(screen)) != null; });
        assertEquals(expected, started[0]);
    }

    @Test
    public void typedObjectivesGoIntoTheNotesPdf() throws Exception {
        QUESTIONS_EDIT q = open(QUESTIONS_EDIT.class);
        assertEquals(1, q.quizRows.size());
        click(q, R.id.objectives);
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        find(d.getWindow().getDecorView(), EditText.class).setText("1. Name the rooms of a house");
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1. Name the rooms of a house", prefs().getString("OBJECTIVES", ""));
        assertEquals(PDF_FINAL_GEN_EDIT.class, nextStarted(q));
        String text = notesPdfText();
        assertTrue(text, text.contains("Name the rooms of a house") && text.contains("What is a kitchen?") && text.contains("Boiling"));
    }

    @Test
    public void aiDraftsTheObjectivesFromTheNotes() throws Exception {
        QUESTIONS_EDIT q = open(QUESTIONS_EDIT.class);
        click(q, R.id.exercise);
        chooseItem(0);
        awaitStarted(q, PDF_FINAL_GEN_EDIT.class);
        String objectives = prefs().getString("OBJECTIVES", "");
        assertTrue(objectives, objectives.length() > 0);
        assertEquals("The Kitchen", prefs().getString("TOPIC", ""));
        assertTrue(notesPdfText().contains("What is a kitchen?"));
    }

    @Test
    public void infantNotesPdfIsWritten() throws Exception {
        QUESTIONS_EDIT q = open(QUESTIONS_EDIT.class);
        click(q, R.id.exercise);
        chooseItem(1);
        assertEquals(PDF_FINAL_GEN_EDIT.class, nextStarted(q));
        assertTrue(notesPdfText().contains("Name a cooking method."));
    }

    @Test
    public void aiDrawsAPictureForEachQuestion() {
        QUESTIONS_EDIT q = open(QUESTIONS_EDIT.class);
        click(q, R.id.add_images);
        chooseItem(0);
        awaitStarted(q, QUESTIONS_EDIT.class);
        List<String> pictures = rows("SELECT picture FROM quizzz WHERE title=?", "Science: The Kitchen2");
        assertEquals(2, pictures.size());
        for (String p : pictures) assertTrue(p.length() > 100);
        assertEquals("Successfully Created", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTopicWithoutQuestionsAsksForNoPicture() {
        sql("DELETE FROM quizzz WHERE title='Science: The Kitchen2'");
        QUESTIONS_EDIT q = open(QUESTIONS_EDIT.class);
        click(q, R.id.add_images);
        chooseItem(0);
        assertEquals("NO DATA FOUND", ShadowToast.getTextOfLatestToast());
        assertEquals(QUESTIONS_EDIT.class, nextStarted(q));
    }

    @Test
    public void aiFindsARealPictureForEachQuestion() {
        QUESTIONS_EDIT q = open(QUESTIONS_EDIT.class);
        click(q, R.id.add_images);
        chooseItem(1);
        awaitStarted(q, QUESTIONS_EDIT.class);
        for (String p : rows("SELECT picture FROM quizzz WHERE title=?", "Science: The Kitchen2")) assertTrue(p.length() > 100);
    }

    @Test
    public void aTopicWithoutContentSendsTheTeacherToTheAiEditor() {
        put("TOPIC_NAME", "Empty topic");
        QUESTIONS_EDIT q = open(QUESTIONS_EDIT.class);
        assertEquals("NO CONTENT FOUND", ShadowToast.getTextOfLatestToast());
        assertEquals(EDIT_AI.class, nextStarted(q));
    }
}
