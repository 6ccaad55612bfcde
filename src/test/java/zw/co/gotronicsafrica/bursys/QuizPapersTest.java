package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zw.co.gotronicsafrica.bursys.QuizTestSupport.*;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import zw.co.gotronicsafrica.studsys66666.R;

/** The structured-question paper: shown and shared as text, and a paper that is not there (proof reading is in AuthorCreateLessonsTest). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuizPapersTest {
    @Before
    public void install() {
        installStudent();
    }

    @Test
    public void structuredPaperIsShownAndSharedAsText() {
        // the AI structured-question creator's row, and the paper name the syllabus choice stores
        sql("INSERT INTO structured_questions VALUES(?,?,?);", "Soil  PAPER 2: 12", "<h3>1. Name two soil types. (2 marks)</h3>", "Soil");
        pref("NAME", "Soil  PAPER 2: 12");
        STRUCTURED_QUESTIONS paper = start(STRUCTURED_QUESTIONS.class);
        assertEquals("Soil  PAPER 2: 12", paper.titleView.getText().toString());
        assertEquals("<h3>1. Name two soil types. (2 marks)</h3>", shadowOf(paper.paperView).getLastLoadDataWithBaseURL().data);

        paper.findViewById(R.id.share).performClick();
        Intent send = next(paper).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Soil  PAPER 2: 12\n\n1. Name two soil types. (2 marks)", send.getStringExtra(Intent.EXTRA_TEXT).trim());
    }

    @Test
    public void paperThatIsNotThereSaysSoAndCloses() {
        pref("NAME", "No such paper");
        STRUCTURED_QUESTIONS paper = start(STRUCTURED_QUESTIONS.class);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("NO QUESTIONS FOUND", shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(paper.isFinishing());
        paper.findViewById(R.id.share).performClick();
        assertEquals(null, next(paper));
    }
}
