package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.ui.AiQuestionActivity;
import app.ui.PdfViewerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The automatic creators walk the teacher's saved PDFs: each PDF_AUTO screen loads the next PDF the counter table
 * points at (the creator adds a row there when it has made that topic's exercises), keeps its text in DAT for the
 * creator and opens it; once every PDF is done the counter is emptied and the teacher's list opens, and the creator
 * is not started again.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfAutoTest {
    static final String[] TOPICS = {"Nouns", "Verbs", "Adverbs"};

    @Before
    public void teacher() throws Exception {
        PdfSupport.firstState("teachers");
        PdfSupport.prefs().edit().putString("GRADE", "Grade 5").putString("MODULE", "English").commit();
    }

    /** Three saved PDFs of the English teacher, as PDF_FINAL's save task stores them. */
    static void savedPdfs(String exercise) throws Exception {
        for (String topic : TOPICS) {
            PdfSupport.sql("INSERT INTO work VALUES(?,'STUDSYS',?,?,?)", topic, exercise, "2026-01-01 10:00:00", "ENGLISH");
            PdfSupport.sql("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing',?)", topic, "2026-01-01 10:00:00",
                    PdfSupport.pdfBase64("About " + topic.toLowerCase() + " in sentences."));
        }
    }

    static void done(String counter, int topics) {
        PdfSupport.sql("CREATE TABLE IF NOT EXISTS " + counter + "(number VARCHAR)");
        for (int i = 0; i < topics; i++) {
            PdfSupport.sql("INSERT INTO " + counter + " VALUES(?)", TOPICS[i]);
        }
    }

    /** One topic is done: the screen loads the second PDF, keeps its text and opens the creator a second later. */
    static void walks(Class<? extends Activity> screen, String counter, Class<?> creator) throws Exception {
        walks(screen, counter, creator, "pdf", true, 0);
    }

    static void walks(Class<? extends Activity> screen, String counter, Class<?> creator, String exercise, boolean pdf,
            int left) throws Exception {
        savedPdfs(exercise);
        done(counter, 1);
        Activity auto = Robolectric.buildActivity(screen).setup().get();
        assertEquals("Verbs", PdfSupport.prefs().getString("TOPIC_NAME", ""));
        if (pdf) {
            assertEquals("About verbs in sentences.\n\n", PdfSupport.prefs().getString("DAT", ""));
        }
        Intent next = PdfSupport.awaitStarted(auto);
        assertNotNull(next);
        assertEquals(creator.getName(), next.getComponent().getClassName());

        PdfSupport.sql("DELETE FROM " + counter);
        done(counter, 3);
        Activity last = Robolectric.buildActivity(screen).setup().get();
        assertEquals(MY_LIST2_TEACHERS.class.getName(), shadowOf(last).getNextStartedActivity().getComponent().getClassName());
        assertEquals(left, PdfSupport.count("SELECT COUNT(*) FROM " + counter));
        PdfSupport.idle(1500);
        assertNull(shadowOf(last).getNextStartedActivity());
    }

    /** A saved English PDF whose document row is missing: the walk says so and goes on to its creator; returns the walk. */
    static <T extends Activity> T withoutTheDocument(Class<T> screen, Class<?> creator) {
        PdfSupport.sql("INSERT INTO work VALUES(?,'STUDSYS','pdf','2026-01-01 10:00:00','ENGLISH')", "Nouns");
        T auto = Robolectric.buildActivity(screen).setup().get();
        assertEquals("NO DOCUMENT DATA FOUND", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        PdfSupport.started(auto, creator);
        return auto;
    }

    /** A saved English PDF whose document row holds a picture's name, not Base64: each walk goes on to its creator. */
    @Test
    public void documentThatIsNotBase64() {
        PdfSupport.sql("INSERT INTO work VALUES(?,'STUDSYS','pdf','2026-01-01 10:00:00','ENGLISH')", "Nouns");
        PdfSupport.sql("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing',?)", "Nouns", "2026-01-01 10:00:00", "green_books.png");
        Class<?>[][] walks = {{PDF_AUTO_ADJECTIVES.class, AiQuestionActivity.class},
                {PDF_AUTO_MATH.class, AI_CONTENT_CREATOR_4_Equations_auto_30.class},
                {PDF_AUTO_PREPOSITIONS.class, AI_CONTENT_CREATOR_AUTO_PDF_PREPOSITIONS.class},
                {PDF_AUTO_PROJECTS.class, AI_PROJECTS.class},
                {PDF_AUTO_STRUCTURED_QUESTIONS.class, AI_STUCTURED_QUESTIONS.class},
                {PDF_AUTO_SYNONYMS.class, AI_CONTENT_CREATOR_AUTO_PDF_SYNONYMS.class},
                {PDF_AUTO_TENSES.class, AI_CONTENT_CREATOR_AUTO_PDF_PAST_TENSE.class},
                {PDF_AUTO_VERBS.class, AI_CONTENT_CREATOR_AUTO_PDF_VERBS.class},
                {PDF_AUTO.class, AI_CONTENT_CREATOR_AUTO_PDF.class},
                {PdfViewerActivity.class, AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS.class}};
        for (Class<?>[] walk : walks) {
            PdfSupport.started(Robolectric.buildActivity(walk[0].asSubclass(Activity.class)).setup().get(), walk[1]);
        }
    }

    /** A Science PDF beside the English ones: once the English PDFs are done, the walk ends and opens no creator. */
    static void endsWithTheEnglishPdfs(Class<? extends Activity> screen, String counter) throws Exception {
        savedPdfs("pdf");
        PdfSupport.storePdf("Cells", PdfSupport.pdfBase64("About cells."));
        done(counter, 3);
        Activity last = Robolectric.buildActivity(screen).setup().get();
        assertEquals(MY_LIST2_TEACHERS.class.getName(), shadowOf(last).getNextStartedActivity().getComponent().getClassName());
        PdfSupport.idle(1500);
        assertNull(shadowOf(last).getNextStartedActivity());
    }

    /** The antonyms walk hands the next PDF to AiQuestionActivity, which writes adjective questions from it under the PDF. */
    @Test
    public void antonymsWalkWritesAdjectiveQuestions() throws Exception {
        standin.StandInServer.start();
        savedPdfs("pdf");
        done("auto10", 1);
        Intent asks = PdfSupport.started(Robolectric.buildActivity(PDF_AUTO_ANTONYMS.class).setup().get(), AiQuestionActivity.class);
        PdfSupport.started(Robolectric.buildActivity(AiQuestionActivity.class, asks).setup().get(), AiQuestionActivity.class);
        String title = PdfSupport.string("SELECT name FROM work where database_code='Verbs' and exercise_number='4'");
        assertTrue(title, title.startsWith("Verbs  ADJECTIVES: "));
        assertTrue(PdfSupport.count("SELECT COUNT(*) FROM quizzz where title=?", title.toUpperCase(java.util.Locale.UK)) >= 3);
    }

    /** With the PDF's 34 adjective assignments made, AiQuestionActivity logs it and PDF_AUTO_ADJECTIVES takes the next. */
    @Test
    public void adjectivesWalkTakesTheNextPdf() throws Exception {
        savedPdfs("pdf");
        done("auto10", 1);
        for (int i = 1; i <= 34; i++) {
            PdfSupport.sql("INSERT INTO work VALUES(?,'','4','que','Verbs')", "Verbs  ADJECTIVES: " + i);
        }
        Intent asks = PdfSupport.started(Robolectric.buildActivity(PDF_AUTO_ANTONYMS.class).setup().get(), AiQuestionActivity.class);
        Intent walk = PdfSupport.started(Robolectric.buildActivity(AiQuestionActivity.class, asks).setup().get(), PDF_AUTO_ADJECTIVES.class);
        assertEquals(1, PdfSupport.count("SELECT COUNT(*) FROM auto9"));
        PdfSupport.started(Robolectric.buildActivity(PDF_AUTO_ADJECTIVES.class, walk).setup().get(), AiQuestionActivity.class);
        assertEquals("About verbs in sentences.\n\n", PdfSupport.prefs().getString("DAT", ""));
    }

    /** With the PDF's 35 tense assignments made, the past tense creator logs it and PDF_AUTO_TENSES takes the next. */
    @Test
    public void tensesWalkTakesTheNextPdf() throws Exception {
        savedPdfs("pdf");
        PdfSupport.put("TOPIC_NAME", "Nouns", "TOPIC_NAME2", "Nouns", "LEARNING", "Nouns");
        for (int i = 1; i <= 35; i++) {
            PdfSupport.sql("INSERT INTO work VALUES(?,'','4','que','Nouns')", "Nouns  TENSES: " + i);
        }
        Intent walk = PdfSupport.started(Robolectric.buildActivity(AI_CONTENT_CREATOR_AUTO_PDF_PAST_TENSE.class).setup().get(),
                PDF_AUTO_TENSES.class);
        PdfSupport.started(Robolectric.buildActivity(PDF_AUTO_TENSES.class, walk).setup().get(), AI_CONTENT_CREATOR_AUTO_PDF_PAST_TENSE.class);
        assertEquals("Verbs", PdfSupport.prefs().getString("TOPIC_NAME", ""));
        assertEquals("About verbs in sentences.\n\n", PdfSupport.prefs().getString("DAT", ""));
    }

    @Test
    public void quizzes() throws Exception {
        walks(PDF_AUTO.class, "auto", AI_CONTENT_CREATOR_AUTO_PDF.class);
    }

    @Test
    public void infantQuizzes() throws Exception {
        walks(PDF_AUTO2.class, "auto2", AI_CONTENT_CREATOR_AUTO_PDF_INFANT.class);
    }

    @Test
    public void infantQuizzesWithoutTheDocument() throws Exception {
        withoutTheDocument(PDF_AUTO2.class, AI_CONTENT_CREATOR_AUTO_PDF_INFANT.class);
    }

    @Test
    public void adjectives() throws Exception {
        walks(PDF_AUTO_ADJECTIVES.class, "auto9", AiQuestionActivity.class);
    }

    @Test
    public void antonyms() throws Exception {
        walks(PDF_AUTO_ANTONYMS.class, "auto10", AiQuestionActivity.class);
    }

    @Test
    public void antonymsWithoutTheDocument() throws Exception {
        withoutTheDocument(PDF_AUTO_ANTONYMS.class, AiQuestionActivity.class);
    }

    @Test
    public void adverbs() throws Exception {
        walks(PdfViewerActivity.class, "auto8", AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS.class);
    }

    /** A saved PDF whose document row is missing: the adverbs walk says so and goes on. */
    @Test
    public void adverbsWithoutTheDocument() throws Exception {
        withoutTheDocument(PdfViewerActivity.class, AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS.class);
    }

    @Test
    public void adverbsEndWithTheEnglishPdfs() throws Exception {
        endsWithTheEnglishPdfs(PdfViewerActivity.class, "auto8");
    }

    @Test
    public void pictureQuizzes() throws Exception {
        walks(PDF_AUTO_GOOGLE_IMAGES.class, "auto20", AI_CONTENT_CREATOR_1_INFANT_IMAGES.class);
    }

    @Test
    public void pictureQuizzesWithoutTheDocument() throws Exception {
        withoutTheDocument(PDF_AUTO_GOOGLE_IMAGES.class, AI_CONTENT_CREATOR_1_INFANT_IMAGES.class);
    }

    @Test
    public void infantPictureEdits() throws Exception {
        walks(PDF_AUTO_GOOGLE_IMAGES_EDIT.class, "auto100", GOOGLE_IMAGES_INSERT_EDIT.class, "2_infant", false, 0);
    }

    @Test
    public void homophones() throws Exception {
        walks(PDF_AUTO_HOMOPHONES.class, "auto13", AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES.class);
    }

    @Test
    public void homophonesWithoutTheDocument() throws Exception {
        withoutTheDocument(PDF_AUTO_HOMOPHONES.class, AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES.class);
    }

    @Test
    public void equations() throws Exception {
        walks(PDF_AUTO_MATH.class, "auto", AI_CONTENT_CREATOR_4_Equations_auto_30.class);
    }

    @Test
    public void prepositions() throws Exception {
        walks(PDF_AUTO_PREPOSITIONS.class, "auto6", AI_CONTENT_CREATOR_AUTO_PDF_PREPOSITIONS.class);
    }

    @Test
    public void projects() throws Exception {
        walks(PDF_AUTO_PROJECTS.class, "auto3", AI_PROJECTS.class);
    }

    @Test
    public void sentences() throws Exception {
        walks(PDF_AUTO_SENTENCES.class, "auto14", AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.class);
    }

    /** Without its document the sentences walk reads out nothing, not the text an earlier PDF left. */
    @Test
    public void sentencesWithoutTheDocument() throws Exception {
        PdfSupport.put("TXT", "About an earlier PDF.\n");
        PDF_AUTO_SENTENCES auto = withoutTheDocument(PDF_AUTO_SENTENCES.class, AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.class);
        assertNull(((ShadowTextToSpeech) Shadow.extract(auto.speechEngine)).getLastSpokenText());
    }

    @Test
    public void structuredQuestions() throws Exception {
        // At the end this screen empties auto3 (the projects' counter), so its own counter keeps its three rows.
        walks(PDF_AUTO_STRUCTURED_QUESTIONS.class, "auto4", AI_STUCTURED_QUESTIONS.class, "pdf", true, 3);
    }

    @Test
    public void synonyms() throws Exception {
        walks(PDF_AUTO_SYNONYMS.class, "auto12", AI_CONTENT_CREATOR_AUTO_PDF_SYNONYMS.class);
    }

    @Test
    public void tenses() throws Exception {
        walks(PDF_AUTO_TENSES.class, "auto11", AI_CONTENT_CREATOR_AUTO_PDF_PAST_TENSE.class);
    }

    @Test
    public void tensesWithoutTheDocument() throws Exception {
        withoutTheDocument(PDF_AUTO_TENSES.class, AI_CONTENT_CREATOR_AUTO_PDF_PAST_TENSE.class);
    }

    @Test
    public void verbs() throws Exception {
        walks(PDF_AUTO_VERBS.class, "auto7", AI_CONTENT_CREATOR_AUTO_PDF_VERBS.class);
    }

    @Test
    public void verbsEndWithTheEnglishPdfs() throws Exception {
        endsWithTheEnglishPdfs(PDF_AUTO_VERBS.class, "auto7");
    }

    /** The verbs walk left with back before its creator opens: the teacher's list stays, the creator doesn't open over it. */
    @Test
    public void verbsLeftAtOnce() throws Exception {
        savedPdfs("pdf");
        ActivityController<PDF_AUTO_VERBS> walk = Robolectric.buildActivity(PDF_AUTO_VERBS.class).setup();
        walk.get().onBackPressed();
        walk.pause();
        assertEquals(MY_LIST2_TEACHERS.class.getName(), shadowOf(walk.get()).getNextStartedActivity().getComponent().getClassName());
        PdfSupport.idle(1500);
        assertNull(shadowOf(walk.get()).getNextStartedActivity());
    }

    @Test
    public void verticalSums() throws Exception {
        walks(PDF_AUTO_VERTICAL.class, "auto", AI_CONTENT_CREATOR_AUTO_PDF.class);
    }

    @Test
    public void verticalSumsWithoutTheDocument() throws Exception {
        withoutTheDocument(PDF_AUTO_VERTICAL.class, AI_CONTENT_CREATOR_AUTO_PDF.class);
    }
}
