package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;

import java.util.Locale;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zw.co.gotronicsafrica.bursys.AiTestSupport;
import zw.co.gotronicsafrica.bursys.PDF_AUTO_ADJECTIVES;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * "AI ADJECTIVES": PDF_AUTO_ADJECTIVES names the next English PDF (TOPIC_NAME, TOPIC_NAME2, LEARNING) with its text
 * (DAT); AiQuestionActivity writes adjective assignments from it by itself, each a work row of that PDF with its
 * quizzz rows, until the PDF has 34; then it logs the PDF in auto9 and hands back.
 */
@RunWith(RobolectricTestRunner.class)
public class AiQuestionActivityTest {
    static final String PDF = "My Family";

    @Before
    public void pdfHandedOver() throws Exception {
        standin.StandInServer.start();
        AiTestSupport.firstState("teachers");
        AiTestSupport.prefs().edit().putString("TOPIC_NAME", PDF).putString("TOPIC_NAME2", PDF).putString("LEARNING", PDF)
                .putString("SUBJECT", "ENGLISH").putString("GRADE", "Grade 4")
                .putString("DAT", "My big brother is tall. Our small dog is friendly. The red car is fast.").commit();
    }

    /** The assignment counts toward the PDF's 34 (its work row is filed under the PDF) and its questions are saved. */
    @Test
    public void adjectiveAssignmentIsSavedUnderThePdf() throws Exception {
        Activity screen = AiTestSupport.open(AiQuestionActivity.class);
        Intent next = AiTestSupport.awaitStarted(screen);
        assertEquals(AiQuestionActivity.class.getName(), next.getComponent().getClassName());
        String[] work = AiTestSupport.row("SELECT name FROM work where database_code=?", PDF);
        assertTrue("the assignment is not filed under the PDF", work != null);
        assertTrue(AiTestSupport.count("SELECT COUNT(*) FROM quizzz where title=?", work[0].toUpperCase(Locale.UK)) >= 3);
    }

    @Test
    public void pdfWithItsAssignmentsIsHandedBack() throws Exception {
        try (android.database.sqlite.SQLiteDatabase d = AiTestSupport.db()) {
            for (int i = 1; i <= 34; i++) {
                d.execSQL("INSERT INTO work VALUES(?,?,'4','que',?);", new Object[]{PDF + "  ADJECTIVES: " + i, "", PDF});
            }
        }
        Activity screen = AiTestSupport.open(AiQuestionActivity.class);
        assertEquals(PDF_AUTO_ADJECTIVES.class.getName(), AiTestSupport.awaitStarted(screen).getComponent().getClassName());
        assertEquals(1, AiTestSupport.count("SELECT COUNT(*) FROM auto9"));
    }

    /** A reply that is not the asked JSON drops the work row named after the upper-cased topic and asks again. */
    @Test
    public void unreadableReplyDropsTheAssignment() throws Exception {
        AiQuestionActivity screen = AiTestSupport.open(AiQuestionActivity.class);
        EditText topic = screen.findViewById(R.id.topic);
        String name = topic.getText().toString().toUpperCase(Locale.UK);
        AiTestSupport.sql("INSERT INTO work VALUES(?,?,'4','que',?);", name, "", PDF);
        AiTestSupport.forgetStarted();
        new SuccessListener(screen, screen.findViewById(R.id.subject), screen.findViewById(R.id.question1), topic,
                ProgressDialog.show(screen, "", "")).onResponse(
                new JSONObject("{\"choices\":[{\"message\":{\"content\":\"No adjectives here.\"}}]}"));
        assertEquals(0, AiTestSupport.count("SELECT COUNT(*) FROM work where name=?", name));
        assertEquals(AiQuestionActivity.class.getName(), AiTestSupport.awaitStarted(screen).getComponent().getClassName());
    }
}
