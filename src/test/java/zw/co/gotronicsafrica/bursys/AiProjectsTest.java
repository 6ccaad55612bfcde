package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Projects and paper 2 questions of a syllabus topic: PDF_AUTO_PROJECTS / PDF_AUTO_STRUCTURED_QUESTIONS name the topic
 * (TOPIC_NAME, LEARNING) with its text (DAT); the writer asks the AI for the topic's project or questions, saves them,
 * opens again and, the topic having them, logs it and hands back; the mathematics editor lists them for the topic and
 * PROJECTS / STRUCTURED_QUESTIONS show the one picked.
 */
@RunWith(RobolectricTestRunner.class)
public class AiProjectsTest {
    static final String TOPIC = "Fractions";

    @Before
    public void topicHandedOver() throws Exception {
        standin.StandInServer.start();
        AiTestSupport.firstState("teachers");
        AiTestSupport.prefs().edit().putString("TOPIC_NAME", TOPIC).putString("LEARNING", TOPIC).putString("SUBJECT", "MATHEMATICS")
                .putString("GRADE", "Grade 5").putString("COUNTRY", "Zimbabwe")
                .putString("DAT", "A fraction is a part of a whole. One half of a pizza is one of two equal parts. "
                        + "We add fractions with the same denominator by adding the numerators.").commit();
    }

    /** Runs the writer once (it saves and opens itself again), then that second visit, which hands back. */
    private static void writeThenHandBack(Class<? extends Activity> writer, Class<?> handedTo) throws Exception {
        Intent again = AiTestSupport.awaitStarted(AiTestSupport.open(writer));
        assertEquals(writer.getName(), again.getComponent().getClassName());
        AiTestSupport.forgetStarted();
        Activity second = Robolectric.buildActivity(writer, again).setup().get();
        assertEquals(handedTo.getName(), AiTestSupport.awaitStarted(second).getComponent().getClassName());
        assertEquals("", AiTestSupport.prefs().getString("DAT", "x"));
    }

    @Test
    public void projectIsWrittenForTheTopicThenHandedBack() throws Exception {
        writeThenHandBack(AI_PROJECTS.class, PDF_AUTO_PROJECTS.class);
        String[] project = AiTestSupport.row("SELECT name, content FROM projects where topic=?", TOPIC);
        assertTrue(project[0].startsWith(TOPIC + "  PROJECT: ") && !project[1].contains("<") && project[1].contains("A fraction is a part of a whole."));
        assertEquals(1, AiTestSupport.count("SELECT COUNT(*) FROM auto3 where number=?", TOPIC));
    }

    @Test
    public void paperTwoQuestionsAreWrittenForTheTopicThenHandedBack() throws Exception {
        writeThenHandBack(AI_STUCTURED_QUESTIONS.class, PDF_AUTO_STRUCTURED_QUESTIONS.class);
        String[] paper = AiTestSupport.row("SELECT name, content FROM structured_questions where topic=?", TOPIC);
        assertTrue(paper[0].startsWith(TOPIC + "  PAPER 2: ") && paper[1].length() > 0);
        assertEquals(1, AiTestSupport.count("SELECT COUNT(*) FROM auto4 where number=?", TOPIC));
    }

    /** The topic's project is listed by the mathematics editor; PROJECTS shows the one picked and shares it. */
    @Test
    public void savedProjectIsOpenedFromTheMathematicsEditorAndShared() throws Exception {
        AiTestSupport.awaitStarted(AiTestSupport.open(AI_PROJECTS.class));
        String content = AiTestSupport.row("SELECT content FROM projects where topic=?", TOPIC)[0];
        AiTestSupport.sql("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", TOPIC, "Adding fractions", "Add the numerators.", "", "", "0", "", "download.jpg");
        AiTestSupport.forgetStarted();

        Activity editor = AiTestSupport.open(MATHEMATICS_GEN_EDIT.class);
        editor.findViewById(R.id.project).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent open = shadowOf(editor).getNextStartedActivity();
        assertEquals(PROJECTS.class.getName(), open.getComponent().getClassName());

        Activity project = Robolectric.buildActivity(PROJECTS.class, open).setup().get();
        assertTrue(((TextView) project.findViewById(R.id.question1)).getText().toString().contains(content));
        project.findViewById(R.id.exercise).performClick();
        Intent share = shadowOf(project).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(content));
    }

    /** The topic's paper is listed by the mathematics editor and STRUCTURED_QUESTIONS opens the one picked. */
    @Test
    public void savedPaperIsOpenedFromTheMathematicsEditor() throws Exception {
        AiTestSupport.awaitStarted(AiTestSupport.open(AI_STUCTURED_QUESTIONS.class));
        String name = AiTestSupport.row("SELECT name FROM structured_questions where topic=?", TOPIC)[0];
        AiTestSupport.forgetStarted();

        Activity editor = AiTestSupport.open(MATHEMATICS_GEN_EDIT.class);
        editor.findViewById(R.id.assistant).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(STRUCTURED_QUESTIONS.class.getName(), AiTestSupport.awaitStarted(editor).getComponent().getClassName());
        assertEquals(name, AiTestSupport.prefs().getString("NAME", ""));
    }

    /** The paper writer's subject field offers the topic's saved papers; the one picked fills it. */
    @Test
    public void paperWriterOffersTheTopicsPapers() throws Exception {
        Activity writer = AiTestSupport.open(AI_STUCTURED_QUESTIONS.class);
        AiTestSupport.awaitStarted(writer);
        String name = AiTestSupport.row("SELECT name FROM structured_questions where topic=?", TOPIC)[0];
        writer.findViewById(R.id.subject).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(name, ((TextView) writer.findViewById(R.id.subject)).getText().toString());
    }

    /** A topic with no notes yet: the editor says so and opens EDIT_AI to write them. */
    @Test
    public void mathematicsEditorWithoutNotesOpensTheNotesWriter() throws Exception {
        Activity editor = AiTestSupport.open(MATHEMATICS_GEN_EDIT.class);
        assertEquals("NO CONTENT FOUND", ShadowToast.getTextOfLatestToast());
        assertEquals(EDIT_AI.class.getName(), AiTestSupport.awaitStarted(editor).getComponent().getClassName());
    }
}
