package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zw.co.gotronicsafrica.bursys.AiTestSupport;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * "AI ADJECTIVES": PDF_AUTO_ANTONYMS and PDF_AUTO_ADJECTIVES name the next English PDF (TOPIC_NAME, TOPIC_NAME2,
 * LEARNING) with its text (DAT); AiQuestionActivity writes adjective assignments from it by itself (PdfAutoTest drives
 * that walk). Here: a reply it cannot read.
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

    /** A reply that is not the asked JSON drops the work row named after the upper-cased topic and asks again. */
    @Test
    public void unreadableReplyDropsTheAssignment() throws Exception {
        AiQuestionActivity screen = AiTestSupport.open(AiQuestionActivity.class);
        EditText topic = screen.findViewById(R.id.topic);
        String name = topic.getText().toString().toUpperCase(java.util.Locale.UK);
        AiTestSupport.sql("INSERT INTO work VALUES(?,?,'4','que',?);", name, "", PDF);
        AiTestSupport.forgetStarted();
        new SuccessListener(screen, screen.findViewById(R.id.subject), screen.findViewById(R.id.question1), topic,
                ProgressDialog.show(screen, "", "")).onResponse(
                new JSONObject("{\"choices\":[{\"message\":{\"content\":\"No adjectives here.\"}}]}"));
        assertEquals(0, AiTestSupport.count("SELECT COUNT(*) FROM work where name=?", name));
        assertEquals(AiQuestionActivity.class.getName(), AiTestSupport.awaitStarted(screen).getComponent().getClassName());
    }

    /** A one-page PDF picked on the screen: its page is drawn and its text joins the notes. */
    @Test
    public void pickedOnePagePdfIsRead() throws Exception {
        AiQuestionActivity screen = AiTestSupport.open(AiQuestionActivity.class);
        AiTestSupport.pickPdf(screen, AiTestSupport.pdf("The old bridge is narrow."));
        assertTrue(((EditText) screen.findViewById(R.id.notess)).getText().toString().contains("The old bridge is narrow."));
    }
}
