package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;

import com.android.volley.Response;

import java.util.Locale;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.AiQuizResponseHandler;
import app.ui.AiQuizResponseListener;
import app.ui.AiQuizResponseListener2;
import app.ui.AiResponseCallback2;
import app.ui.ChoicesResponseHandler;
import app.ui.QuizSaveListener;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The auto creators: a PDF_AUTO* screen names the next PDF (TOPIC_NAME, TOPIC_NAME2, LEARNING) with its text (DAT) and
 * opens one; it sends its prompt by itself a second later, saves the assignment (a work row of the PDF and the quizzz
 * rows under the title that the lists' quiz screens read) and opens itself again for the next, until the PDF has its
 * number of assignments; then it logs the PDF as done and hands back for the next PDF.
 */
@RunWith(RobolectricTestRunner.class)
public class AiAutoCreatorsTest {
    static final String PDF = "Water Cycle";

    @Before
    public void pdfHandedOver() throws Exception {
        standin.StandInServer.start();
        AiTestSupport.firstState("teachers");
        AiTestSupport.prefs().edit().putString("TOPIC_NAME", PDF).putString("TOPIC_NAME2", PDF).putString("LEARNING", PDF)
                .putString("SUBJECT", "ENGLISH").putString("GRADE", "Grade 6").putString("COUNTRY", "Zimbabwe")
                .putString("DAT", "Water evaporates from rivers when the sun heats it. The vapour cools and condenses into "
                        + "clouds. Rain falls back to the ground and children play in the puddles.").commit();
    }

    /** Runs the first assignment: the screen opens itself again, and the questions stand under its work row's title. */
    private static String firstAssignment(Class<? extends Activity> screen, boolean upperTitle) throws Exception {
        Intent next = AiTestSupport.awaitStarted(AiTestSupport.open(screen));
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        String[] work = AiTestSupport.row("SELECT name FROM work where database_code=? ORDER BY rowid DESC", PDF);
        String title = upperTitle ? work[0].toUpperCase(Locale.UK) : work[0];
        assertTrue(AiTestSupport.count("SELECT COUNT(*) FROM quizzz where title=?", title) >= 3);
        return title;
    }

    @Test
    public void fourOptionAssignmentsFromAPdf() throws Exception {
        firstAssignment(AI_CONTENT_CREATOR_AUTO_PDF.class, true);
    }

    @Test
    public void adverbAssignments() throws Exception {
        firstAssignment(AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS.class, true);
    }

    @Test
    public void antonymAssignments() throws Exception {
        firstAssignment(AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS.class, true);
    }

    @Test
    public void correctSentenceAssignments() throws Exception {
        firstAssignment(AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.class, true);
    }

    @Test
    public void homophoneAssignments() throws Exception {
        firstAssignment(AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES.class, true);
    }

    /** The questions come from the PDF's text, not from the line the screen puts before it on where to get them. */
    @Test
    public void infantAssignments() throws Exception {
        String text = AiTestSupport.prefs().getString("DAT", "");
        String title = firstAssignment(AI_CONTENT_CREATOR_AUTO_PDF_INFANT.class, false);
        for (String q : AiTestSupport.column("SELECT question FROM quizzz where title=?", title)) {
            assertTrue(q, AiTestSupport.blankedFrom(q, text));
        }
    }

    @Test
    public void pastTenseAssignments() throws Exception {
        firstAssignment(AI_CONTENT_CREATOR_AUTO_PDF_PAST_TENSE.class, true);
    }

    @Test
    public void prepositionAssignments() throws Exception {
        firstAssignment(AI_CONTENT_CREATOR_AUTO_PDF_PREPOSITIONS.class, true);
    }

    @Test
    public void synonymAssignments() throws Exception {
        firstAssignment(AI_CONTENT_CREATOR_AUTO_PDF_SYNONYMS.class, true);
    }

    @Test
    public void verbAssignments() throws Exception {
        firstAssignment(AI_CONTENT_CREATOR_AUTO_PDF_VERBS.class, true);
    }

    @Test
    public void verticalAssignments() throws Exception {
        firstAssignment(AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL.class, true);
    }

    @Test
    public void tenAssignmentsOfASubject() throws Exception {
        firstAssignment(AI_CONTENT_CREATOR_AUTO.class, true);
    }

    @Test
    public void thirtyAssignmentsOfASubject() throws Exception {
        firstAssignment(AI_CONTENT_CREATOR_AUTO_30.class, true);
    }

    @Test
    public void equationAssignments() throws Exception {
        String title = firstAssignment(AI_CONTENT_CREATOR_4_Equations_auto_30.class, true);
        assertEquals(1, AiTestSupport.count("SELECT COUNT(*) FROM work where name=? and exercise_number='mathview'", title));
    }

    /** A one-page PDF picked on AI_CONTENT_CREATOR_4: its page is drawn and its text joins the notes sent to the AI. */
    @Test
    public void onePagePdfIsReadByTheFourOptionCreator() throws Exception {
        AI_CONTENT_CREATOR_4 a = AiTestSupport.open(AI_CONTENT_CREATOR_4.class);
        AiTestSupport.pickPdf(a, AiTestSupport.pdf("Loam soil holds water and air for plant roots."));
        assertTrue(a.notess.getText().toString().contains("Loam soil holds water and air for plant roots."));
        assertNotNull(((android.widget.ImageView) a.findViewById(R.id.tv)).getDrawable());
    }

    /** A one-page PDF picked on the auto PDF and word-question creators: its page is drawn and its text joins the notes. */
    @Test
    public void onePagePdfIsReadByTheWordCreators() throws Exception {
        for (Class<? extends Activity> screen : java.util.Arrays.asList(AI_CONTENT_CREATOR_AUTO_PDF.class,
                AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS.class, AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS.class,
                AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.class, AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES.class,
                AI_CONTENT_CREATOR_AUTO_PDF_INFANT.class, AI_CONTENT_CREATOR_AUTO_PDF_PAST_TENSE.class,
                AI_CONTENT_CREATOR_AUTO_PDF_PREPOSITIONS.class, AI_CONTENT_CREATOR_AUTO_PDF_SYNONYMS.class)) {
            Activity a = AiTestSupport.open(screen);
            AiTestSupport.pickPdf(a, AiTestSupport.pdf("Loam soil holds water and air for plant roots."));
            assertTrue(screen.getSimpleName(), field(a, R.id.notess).getText().toString().contains("Loam soil holds water and air for plant roots."));
        }
    }

    /** PAPER QUESTIONS: the suggested answers to the paper in the notes come back as a page that WEBVIEW shows. */
    @Test
    public void suggestedAnswersToAPaper() throws Exception {
        AiTestSupport.prefs().edit().putString("DAT", "1. Name two sources of water. (2 marks)\n2. Explain how clouds form. (4 marks)").commit();
        Intent next = AiTestSupport.awaitStarted(AiTestSupport.open(AI_CONTENT_CREATOR_AUTO_PDF_SUGGESTED_ANSWERS.class));
        assertEquals(WEBVIEW.class.getName(), next.getComponent().getClassName());
        assertTrue(AiTestSupport.prefs().getString("HTML", "").contains("clouds"));
    }

    /** With its five assignments the PDF is logged in auto and PDF_AUTO takes the next PDF; nothing more is asked. */
    @Test
    public void pdfWithItsAssignmentsIsHandedBack() throws Exception {
        try (android.database.sqlite.SQLiteDatabase d = AiTestSupport.db()) {
            for (int i = 1; i <= 5; i++) {
                d.execSQL("INSERT INTO work VALUES(?,?,'4','que',?);", new Object[]{PDF + "  ASSIGNMENT: " + i, "", PDF});
            }
        }
        Activity screen = AiTestSupport.open(AI_CONTENT_CREATOR_AUTO_PDF.class);
        assertEquals(PDF_AUTO.class.getName(), AiTestSupport.awaitStarted(screen).getComponent().getClassName());
        assertEquals(1, AiTestSupport.count("SELECT COUNT(*) FROM auto"));
        assertEquals(5, AiTestSupport.count("SELECT COUNT(*) FROM work where database_code=?", PDF));
    }

    /** A PDF name with an apostrophe is counted as its work rows store it (apostrophe dropped), so it is handed back too. */
    @Test
    public void pdfNameWithAnApostropheIsHandedBack() throws Exception {
        AiTestSupport.prefs().edit().putString("TOPIC_NAME2", "Children's Rights").commit();
        for (int i = 1; i <= 45; i++) AiTestSupport.sql("INSERT INTO work VALUES(?,?,'4','que',?);", "A" + i, "", "Childrens Rights");
        assertEquals(PDF_AUTO_VERTICAL.class.getName(), AiTestSupport.awaitStarted(AiTestSupport.open(AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL.class)).getComponent().getClassName());
        assertEquals(PDF_AUTO_PREPOSITIONS.class.getName(), AiTestSupport.awaitStarted(AiTestSupport.open(AI_CONTENT_CREATOR_AUTO_PDF_PREPOSITIONS.class)).getComponent().getClassName());
        assertEquals(PDF_AUTO.class.getName(), AiTestSupport.awaitStarted(AiTestSupport.open(AI_CONTENT_CREATOR_AUTO_PDF.class)).getComponent().getClassName());
        assertEquals(app.ui.PdfViewerActivity.class.getName(), AiTestSupport.awaitStarted(AiTestSupport.open(AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS.class)).getComponent().getClassName());
        assertEquals(PDF_AUTO_ANTONYMS.class.getName(), AiTestSupport.awaitStarted(AiTestSupport.open(AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS.class)).getComponent().getClassName());
        assertEquals(PDF_AUTO_SENTENCES.class.getName(), AiTestSupport.awaitStarted(AiTestSupport.open(AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.class)).getComponent().getClassName());
    }

    /** The same for the screens built on AiContentCreatorBase: the infant picture quiz hands back after 5. */
    @Test
    public void subjectWithItsAssignmentsIsHandedBack() throws Exception {
        try (android.database.sqlite.SQLiteDatabase d = AiTestSupport.db()) {
            for (int i = 1; i <= 5; i++) {
                d.execSQL("INSERT INTO work VALUES(?,?,'2_infant','que',?);", new Object[]{PDF + "  ASSIGNMENT: " + i, "", PDF});
            }
        }
        Activity screen = AiTestSupport.open(AI_CONTENT_CREATOR_1_INFANT_IMAGES.class);
        assertEquals(PDF_AUTO_GOOGLE_IMAGES.class.getName(), AiTestSupport.awaitStarted(screen).getComponent().getClassName());
        assertEquals(1, AiTestSupport.count("SELECT COUNT(*) FROM auto20"));
        assertEquals("", AiTestSupport.prefs().getString("DAT", "x"));
    }

    // A reply that is not the asked JSON: the work row named after the upper-cased topic goes, and the screen opens
    // again to ask anew.

    static final String NOT_JSON = "{\"choices\":[{\"message\":{\"content\":\"Sorry, the notes are too short.\"}}]}";

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void failedReplyDropsItsAssignment(Activity screen, Response.Listener listener) throws Exception {
        String topic = ((EditText) screen.findViewById(R.id.topic)).getText().toString().toUpperCase(java.util.Locale.UK);
        AiTestSupport.sql("INSERT INTO work VALUES(?,?,'4','que',?);", topic, "", PDF);
        AiTestSupport.forgetStarted();
        listener.onResponse(new JSONObject(NOT_JSON));
        assertEquals(0, AiTestSupport.count("SELECT COUNT(*) FROM work where name=?", topic));
        assertEquals(screen.getClass().getName(), AiTestSupport.awaitStarted(screen).getComponent().getClassName());
    }

    private static EditText field(Activity a, int id) {
        return a.findViewById(id);
    }

    private static ProgressDialog progress(Activity a) {
        return ProgressDialog.show(a, "", "");
    }

    @Test
    public void unreadableReplyDropsTheAssignment() throws Exception {
        AI_CONTENT_CREATOR_AUTO_PDF a = AiTestSupport.open(AI_CONTENT_CREATOR_AUTO_PDF.class);
        failedReplyDropsItsAssignment(a, new AiQuizResponseHandler(a, field(a, R.id.subject), field(a, R.id.question1), field(a, R.id.topic), progress(a)));
    }

    /** An error body without choices (as a refused key gets) closes the dialog; the screen stays. */
    @Test
    public void errorReplyClosesTheDialog() throws Exception {
        AI_CONTENT_CREATOR_AUTO_30 a = AiTestSupport.open(AI_CONTENT_CREATOR_AUTO_30.class);
        ProgressDialog dialog = progress(a);
        new AiQuizResponseListener2(a, field(a, R.id.question1), field(a, R.id.topic), field(a, R.id.subject), dialog)
                .onResponse(new JSONObject("{\"error\":{\"message\":\"Incorrect API key provided.\"}}"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unreadableAdverbReplyDropsTheAssignment() throws Exception {
        AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS a = AiTestSupport.open(AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS.class);
        failedReplyDropsItsAssignment(a, new QuizSaveListener(a, field(a, R.id.subject), field(a, R.id.question1), field(a, R.id.topic), progress(a)));
    }

    @Test
    public void unreadableAntonymReplyDropsTheAssignment() throws Exception {
        AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS a = AiTestSupport.open(AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS.class);
        failedReplyDropsItsAssignment(a, new AiQuizResponseListener(a, field(a, R.id.subject), field(a, R.id.question1), field(a, R.id.topic), progress(a)));
    }

    @Test
    public void unreadableSentenceReplyDropsTheAssignment() throws Exception {
        AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES a = AiTestSupport.open(AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.class);
        failedReplyDropsItsAssignment(a, new AiResponseCallback2(a, field(a, R.id.subject), field(a, R.id.question1), field(a, R.id.topic), progress(a)));
    }

    @Test
    public void unreadableVerticalReplyDropsTheAssignment() throws Exception {
        AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL a = AiTestSupport.open(AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL.class);
        failedReplyDropsItsAssignment(a, new ChoicesResponseHandler(a, field(a, R.id.subject), field(a, R.id.question1), field(a, R.id.topic), progress(a)));
    }

    /** The homophone creator left with back before its request goes: no assignment is filed for the PDF. */
    @Test
    public void homophonesLeftAtOnceFileNoAssignment() throws Exception {
        AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES a = AiTestSupport.open(AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES.class);
        a.onBackPressed();
        AiTestSupport.idle(1500);
        assertEquals(0, AiTestSupport.count("SELECT COUNT(*) FROM work where database_code=?", PDF));
    }
}
