package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The button-driven quiz creators: the teacher's topic (LEARNING, DAT) and the chooser's label are saved, the creator
 * opens, its button posts the prompt to the AI (the stand-in), the questions are saved as quizzz rows under the title
 * that the quiz screen it opens reads, and that quiz screen shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class AiQuizCreatorsTest {
    static final String NOTES = "Plants make their own food in the leaves. Roots take water from the soil. "
            + "Sunlight gives plants energy. Farmers grow maize in the rainy season.";

    private String title;

    @Before
    public void teacherWithTopic() throws Exception {
        standin.StandInServer.start();
        AiTestSupport.firstState("teachers");
        AiTestSupport.topic("Plants", "MULTIPLE CHOICE BY 4", "Grade 5", NOTES);
    }

    /** Runs the creator's button and checks the screen it opens and the rows under the title that screen reads. */
    private Intent create(Class<? extends android.app.Activity> creator, Class<?> quiz, boolean upperTitle) throws Exception {
        android.app.Activity a = AiTestSupport.open(creator);
        Intent next = AiTestSupport.tapAndAwait(a, R.id.button);
        assertNotNull("nothing opened after the reply", next);
        assertEquals(quiz.getName(), next.getComponent().getClassName());
        title = AiTestSupport.prefs().getString("TOPIC_NAME", "");
        if (upperTitle) {
            title = title.toUpperCase(Locale.UK);
        }
        assertEquals(6, AiTestSupport.count("SELECT COUNT(*) FROM quizzz where title=?", title));
        return next;
    }

    /** The quiz screen opened with the creator's intent shows one of the saved questions. */
    private void quizShowsFirstQuestion(Intent next, Class<? extends android.app.Activity> quiz) {
        android.app.Activity shown = Robolectric.buildActivity(quiz, next).setup().get();
        AiTestSupport.idle();
        java.util.List<String> texts = AiTestSupport.texts(shown);
        String saved = AiTestSupport.column("SELECT question FROM quizzz where title=? or title=?", title, title.toUpperCase(Locale.UK)).toString();
        assertTrue(texts + " / " + saved, texts.stream().anyMatch(t -> saved.contains(t) && t.length() > 12));
    }

    @Test
    public void fourOptionQuizIsSavedAndMultiple44ShowsIt() throws Exception {
        Intent next = create(AI_CONTENT_CREATOR_4.class, MULTIPLE_44.class, true);
        quizShowsFirstQuestion(next, MULTIPLE_44.class);
    }

    @Test
    public void twoOptionQuizIsSavedAndMultiple22ShowsIt() throws Exception {
        Intent next = create(AI_CONTENT_CREATOR_1.class, MULTIPLE_22.class, false);
        quizShowsFirstQuestion(next, MULTIPLE_22.class);
    }

    @Test
    public void threeOptionQuizIsSavedAndMultiple33ShowsIt() throws Exception {
        Intent next = create(AI_CONTENT_CREATOR_3.class, MULTIPLE_33.class, false);
        quizShowsFirstQuestion(next, MULTIPLE_33.class);
    }

    @Test
    public void infantQuizIsSavedAndMultiple22InfantsShowsIt() throws Exception {
        Intent next = create(AI_CONTENT_CREATOR_1_INFANT.class, MULTIPLE_22_INFANTS.class, false);
        quizShowsFirstQuestion(next, MULTIPLE_22_INFANTS.class);
    }

    @Test
    public void pictureQuizIsSavedAndMultiple2PicturesShowsIt() throws Exception {
        Intent next = create(AI_CONTENT_CREATOR_1_PICTURES2.class, MULTIPLE_2_PICTURES.class, false);
        quizShowsFirstQuestion(next, MULTIPLE_2_PICTURES.class);
    }

    @Test
    public void randomQuizIsSavedAndMultiple44RandomShowsIt() throws Exception {
        Intent next = create(AI_CONTENT_CREATOR_4_RANDOM.class, MULTIPLE_44_RANDOM.class, false);
        quizShowsFirstQuestion(next, MULTIPLE_44_RANDOM.class);
    }

    @Test
    public void openEndedQuizIsSavedAndMultipleOpenShowsIt() throws Exception {
        Intent next = create(AI_CONTENT_CREATOR_OPEN.class, MULTIPLE_OPEN.class, false);
        quizShowsFirstQuestion(next, MULTIPLE_OPEN.class);
    }

    /** A one-page PDF picked on the open-ended and picture quiz creators: its page is drawn and its text joins the notes. */
    @Test
    public void onePagePdfIsReadByTheOpenEndedAndPictureCreators() throws Exception {
        for (Class<? extends android.app.Activity> screen : java.util.Arrays.asList(AI_CONTENT_CREATOR_OPEN.class, AI_CONTENT_CREATOR_1_PICTURES2.class)) {
            android.app.Activity a = AiTestSupport.open(screen);
            AiTestSupport.pickPdf(a, AiTestSupport.pdf("Loam soil holds water and air for plant roots."));
            assertTrue(screen.getSimpleName(), ((android.widget.EditText) a.findViewById(R.id.notess)).getText().toString().contains("Loam soil holds water"));
            assertNotNull(screen.getSimpleName(), ((android.widget.ImageView) a.findViewById(R.id.tv)).getDrawable());
        }
    }

    @Test
    public void equationQuizIsSavedForTheTeachersList() throws Exception {
        android.app.Activity a = AiTestSupport.open(AI_CONTENT_CREATOR_4_Equations.class);
        Intent next = AiTestSupport.tapAndAwait(a, R.id.button);
        assertEquals(MY_LIST2_TEACHERS.class.getName(), next.getComponent().getClassName());
        String title = AiTestSupport.prefs().getString("TOPIC_NAME", "").toUpperCase(Locale.UK);
        assertEquals(6, AiTestSupport.count("SELECT COUNT(*) FROM quizzz where title=?", title));
        assertEquals(1, AiTestSupport.count("SELECT COUNT(*) FROM work where name=? and exercise_number='mathview'", title));
    }

    /**
     * The reply is kept in history under the topic; the next quiz on that topic sends it so the AI does not repeat it,
     * and takes its questions from the two-page PDF picked then, not from the earlier quiz or the prompt's own lines.
     */
    @Test
    public void nextQuizOnTheTopicSendsTheEarlierOne() throws Exception {
        create(AI_CONTENT_CREATOR_4.class, MULTIPLE_44.class, true);
        String firstQuestion = AiTestSupport.row("SELECT question FROM quizzz where title=?", title.toUpperCase(Locale.UK))[0];
        AiTestSupport.prefs().edit().putString("DAT", "").commit(); // as leaving the screen leaves it
        android.app.Activity again = AiTestSupport.open(AI_CONTENT_CREATOR_4.class);
        String notes = ((android.widget.EditText) again.findViewById(R.id.notess)).getText().toString();
        assertTrue(notes, notes.contains("DON'T  REPEAT THE QUIZ BELOW") && notes.contains(firstQuestion));
        String[] pages = {"Loam soil holds water and air for plant roots.\nCompost adds food for crops to the soil.",
                "Cattle need clean water every day.\nGoats feed on shrubs and dry grass."};
        java.io.File pdf = new java.io.File(again.getCacheDir(), "two.pdf");
        java.nio.file.Files.write(pdf.toPath(), android.util.Base64.decode(PdfSupport.pdfBase64(pages), 0));
        AiTestSupport.pickPdf(again, android.net.Uri.fromFile(pdf));
        AiTestSupport.tapAndAwait(again, R.id.button);
        java.util.List<String> asked = AiTestSupport.column("SELECT question FROM quizzz where title=?",
                AiTestSupport.prefs().getString("TOPIC_NAME", "").toUpperCase(Locale.UK));
        int[] fromPage = new int[2];
        for (String q : asked) {
            int page = AiTestSupport.blankedFrom(q, pages[0]) ? 0 : AiTestSupport.blankedFrom(q, pages[1]) ? 1 : -1;
            assertTrue(q + " / " + asked, page >= 0);
            fromPage[page]++;
        }
        assertTrue(asked.toString(), asked.size() == 6 && fromPage[0] > 0 && fromPage[1] > 0);
    }

    @Test
    public void emptySubjectIsRefused() throws Exception {
        AI_CONTENT_CREATOR_1 a = AiTestSupport.open(AI_CONTENT_CREATOR_1.class);
        a.subjectField.setText("");
        a.button.performClick();
        AiTestSupport.idle();
        assertEquals("FILL IN ALL THE FIELDS", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, AiTestSupport.count("SELECT COUNT(*) FROM work where name=?", a.quizTitle()));
    }

    @Test
    public void fourOptionCreatorRefusesAnEmptySubject() throws Exception {
        AI_CONTENT_CREATOR_4 a = AiTestSupport.open(AI_CONTENT_CREATOR_4.class);
        a.subject.setText("");
        a.findViewById(R.id.button).performClick();
        AiTestSupport.idle();
        assertEquals("FILL IN ALL THE FIELDS", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void failedRequestShowsTheConnectionError() throws Exception {
        AI_CONTENT_CREATOR_3 a = AiTestSupport.open(AI_CONTENT_CREATOR_3.class);
        a.apiUrl = "https://api.deepseek.com/v1/no-such-endpoint";
        a.button.performClick();
        assertTrue(AiTestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("CONNECTION ERROR", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, AiTestSupport.count("SELECT COUNT(*) FROM quizzz where title=?", a.quizTitle()));
    }

    /** A reply that is not the asked JSON saves nothing and is put in the notes to be seen. */
    @Test
    public void unreadableReplyIsLeftInTheNotes() throws Exception {
        AI_CONTENT_CREATOR_1 a = AiTestSupport.open(AI_CONTENT_CREATOR_1.class);
        org.json.JSONObject reply = new org.json.JSONObject("{\"choices\":[{\"message\":{\"content\":\"Sorry, I can't help with that.\"}}]}");
        new AiContentCreatorBase.SaveQuizListener(a, a.showProgress("STUDSYS AI", "Connecting.....", false)).onResponse(reply);
        assertTrue(a.notesField.getText().toString().contains("Sorry, I can't help with that."));
        assertEquals(0, AiTestSupport.count("SELECT COUNT(*) FROM quizzz where title=?", a.quizTitle()));
        assertTrue(a.progress.isShowing() == false);
    }

    /** The subject field offers the subjects the teacher chose (subjects rows with topic '0'); the pick fills it and CAT. */
    @Test
    public void pickedSubjectFillsTheForm() throws Exception {
        AiTestSupport.sql("INSERT INTO subjects VALUES(?,?,?,'0',0,'');", "AGRICULTURE", "green_books.png", "0");
        AI_CONTENT_CREATOR_1 a = AiTestSupport.open(AI_CONTENT_CREATOR_1.class);
        a.subjectField.performClick();
        android.app.AlertDialog list = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(list).clickOnItem(0);
        assertEquals("AGRICULTURE", a.subjectField.getText().toString());
        assertEquals("AGRICULTURE", AiTestSupport.prefs().getString("CAT", ""));
    }

    /** The history menu's CLEAR HISTORY forgets the earlier quizzes, so the next prompt no longer sends them. */
    @Test
    public void historyIsClearedFromTheMenu() throws Exception {
        create(AI_CONTENT_CREATOR_1.class, MULTIPLE_22.class, false);
        AI_CONTENT_CREATOR_1 again = AiTestSupport.open(AI_CONTENT_CREATOR_1.class);
        assertTrue(again.notesField.getText().toString().contains("DON'T  REPEAT"));
        again.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.clear_history));
        assertEquals("HISTORY DELETED", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AiTestSupport.count("SELECT COUNT(*) FROM history"));
        AI_CONTENT_CREATOR_1 fresh = AiTestSupport.open(AI_CONTENT_CREATOR_1.class);
        assertTrue(!fresh.notesField.getText().toString().contains("DON'T  REPEAT"));
    }

    /** The picture quiz's options are pictures the app holds (assets/images), as its prompt offers them. */
    @Test
    public void pictureQuizUsesTheAppsPictures() throws Exception {
        create(AI_CONTENT_CREATOR_1_PICTURES2.class, MULTIPLE_2_PICTURES.class, false);
        java.util.List<String> held = java.util.Arrays.asList(AiTestSupport.app().getAssets().list("images"));
        java.util.List<String> options = AiTestSupport.column("SELECT opt1 FROM quizzz where title=?", title);
        options.addAll(AiTestSupport.column("SELECT opt2 FROM quizzz where title=?", title));
        assertTrue(options + " / " + held, held.containsAll(options));
    }

    /** A reply of six questions opens MULTIPLE_44 once, not once per question. */
    @Test
    public void fourOptionQuizOpensItsQuizOnce() throws Exception {
        android.app.Activity a = AiTestSupport.open(AI_CONTENT_CREATOR_4.class);
        assertNotNull(AiTestSupport.tapAndAwait(a, R.id.button));
        AiTestSupport.idle();
        org.junit.Assert.assertNull(shadowOf(a).getNextStartedActivity());
    }
}
