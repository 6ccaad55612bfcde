package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The AI writers started from the teacher's lists: a PDF opened from the content list (MY_LIST) names the PDF as the
 * walkers do, so what its viewer's writers save is filed under it; a subject's topics, written from the subject card's
 * "ADD LESSON ACTIVITY" row, get their notes one by one.
 */
@RunWith(RobolectricTestRunner.class)
public class AiListedPdfTest {
    static final String PDF = "Plants";

    @Before
    public void teacher() throws Exception {
        standin.StandInServer.start();
        AiTestSupport.firstState("teachers");
        AiTestSupport.put("GRADE", "Grade 6", "COUNTRY", "Zimbabwe", "NAME", "MR MOYO");
    }

    /** A PDF saved under ENGLISH, opened from MY_LIST's row: the viewer it opens. */
    private static PDF_VIEW2 listedPdf() throws Exception {
        AiTestSupport.sql("INSERT INTO work VALUES(?,'MR MOYO','pdf','2026-01-01 10:00:00','ENGLISH')", PDF);
        AiTestSupport.sql("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing',?)", PDF, "2026-01-01 10:00:00",
                PdfSupport.pdfBase64("Plants need water and light. Roots take water from the soil."));
        MY_LIST list = AiTestSupport.open(MY_LIST.class);
        AiTestSupport.forgetStarted();
        Intent view = QuizTestSupport.openFromList(list, PDF);
        assertEquals(PDF_VIEW2.class.getName(), view.getComponent().getClassName());
        return Robolectric.buildActivity(PDF_VIEW2.class, view).setup().get();
    }

    /** Paper 2 questions counted under the PDF they are saved under: the writer's second visit hands back. */
    @Test
    public void paperOfAListedPdfIsCountedAndHandedBack() throws Exception {
        PDF_VIEW2 viewer = listedPdf();
        viewer.findViewById(R.id.assistant).performClick();
        AiTestSupport.press(AiTestSupport.latestAlert(), AlertDialog.BUTTON_NEUTRAL);
        Intent writer = PdfSupport.started(viewer, AI_STUCTURED_QUESTIONS.class);
        Activity first = Robolectric.buildActivity(AI_STUCTURED_QUESTIONS.class, writer).setup().get();
        Intent again = PdfSupport.started(first, AI_STUCTURED_QUESTIONS.class);
        assertEquals(1, AiTestSupport.count("SELECT COUNT(*) FROM structured_questions where topic=?", PDF));
        Activity second = Robolectric.buildActivity(AI_STUCTURED_QUESTIONS.class, again).setup().get();
        PdfSupport.started(second, PDF_AUTO_STRUCTURED_QUESTIONS.class);
        assertEquals(1, AiTestSupport.count("SELECT COUNT(*) FROM auto4 where number=?", PDF));
    }

    /** AI ANTONYMS from the listed PDF's viewer: the assignment is filed under the PDF, not under ''. */
    @Test
    public void antonymsOfAListedPdfAreFiledUnderIt() throws Exception {
        PDF_VIEW2 viewer = listedPdf();
        viewer.findViewById(R.id.tutor).performClick();
        AiTestSupport.press(AiTestSupport.latestAlert(), AlertDialog.BUTTON_NEUTRAL);
        shadowOf(AiTestSupport.latestAlert()).clickOnItem(20);
        Intent creator = PdfSupport.started(viewer, AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS.class);
        Activity antonyms = Robolectric.buildActivity(AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS.class, creator).setup().get();
        PdfSupport.started(antonyms, AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS.class);
        String[] work = AiTestSupport.row("SELECT name FROM work where exercise_number='4' and database_code=?", PDF);
        assertTrue("the assignment is not filed under the PDF", work != null);
        assertTrue(AiTestSupport.count("SELECT COUNT(*) FROM quizzz where title=?", work[0].toUpperCase(java.util.Locale.UK)) >= 3);
    }

    /** The subject card's "ADD LESSON ACTIVITY" row leads to the topic writer, which skips that row. */
    @Test
    public void topicNotesSkipTheSubjectsAddLessonRow() throws Exception {
        AiTestSupport.sql("INSERT INTO subjects VALUES('HISTORY','green_books.png','0','0',0,'')");
        MY_LIST2_TEACHERS home = AiTestSupport.open(MY_LIST2_TEACHERS.class);
        card(home, "HISTORY").performClick();
        AiTestSupport.idle(700);
        assertEquals(1, AiTestSupport.count("SELECT COUNT(*) FROM work where name='ADD LESSON ACTIVITY' and database_code='HISTORY'"));
        AiTestSupport.forgetStarted();
        card(home, "HISTORY").performClick();
        AiTestSupport.idle(700);
        ListView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.listViewPopup);
        rows.performItemClick(null, 0, 0);
        shadowOf(AiTestSupport.latestAlert()).clickOnItem(11);
        Intent topics = PdfSupport.started(home, AI_CONTENT_CREATOR_PDF2.class);

        AI_CONTENT_CREATOR_PDF2 lister = Robolectric.buildActivity(AI_CONTENT_CREATOR_PDF2.class, topics).setup().get();
        AiTestSupport.pickPdf(lister, AiTestSupport.pdf("Topic 1: The Great Zimbabwe", "Topic 2: Trade routes"));
        Intent writer = AiTestSupport.tapAndAwait(lister, R.id.button);
        assertEquals(AI_CONTENT_CREATOR_PDF_TOPICS.class.getName(), writer.getComponent().getClassName());
        List<String> listed = AiTestSupport.column("SELECT name FROM work where exercise_number='topic' and database_code='HISTORY'");
        assertEquals("ADD LESSON ACTIVITY", listed.get(0));

        Activity notes = Robolectric.buildActivity(AI_CONTENT_CREATOR_PDF_TOPICS.class, writer).setup().get();
        PdfSupport.started(notes, NOTES_GEN.class);
        assertEquals(listed.get(1), AiTestSupport.prefs().getString("TOPIC_NAME", ""));
    }

    /** The subject card (R.id.unit1) showing this title. */
    private static View card(Activity home, String subject) {
        for (TextView title : AiTestSupport.views(home.findViewById(R.id.list), TextView.class)) {
            if (title.getId() == R.id.txt1 && title.getText().toString().equals(subject)) {
                View v = title;
                while (v.getId() != R.id.unit1) v = (View) v.getParent();
                return v;
            }
        }
        throw new AssertionError("no card for " + subject);
    }
}
