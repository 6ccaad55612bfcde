package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import zw.co.gotronicsafrica.studsys66666.R;

/** Teachers' notes made into a PDF: the notes screens ask the AI for objectives, write new.pdf and store it. */
@RunWith(RobolectricTestRunner.class)
public class PdfNotesTest {
    static final String[][] NOTES_ROWS = {{"Roots", "Roots hold the plant in the soil and take up water."},
            {"Leaves", "Leaves make food for the plant from sunlight."}};

    @Before
    public void teacher() throws Exception {
        // Started (or found) before each test: the stand-in lives as long as the test JVM that started it.
        StandInServer.start();
        PdfSupport.firstState("teachers");
        PdfSupport.prefs().edit().putString("TOPIC_NAME", "Plants").putString("GRADE", "Grade 5").commit();
    }

    /** Rows as the PDF notes creator saves them (title, heading, body, "", "", "0", "", picture), under title. */
    static void notes(String title, int count) {
        for (int i = 0; i < count; i++) {
            String[] n = NOTES_ROWS[i % 2];
            PdfSupport.sql("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?)", title, n[0] + (i < 2 ? "" : " " + i),
                    n[1] + (i < 2 ? "" : " Part " + i + "."), "", "", "0", "", "download.jpg");
        }
    }

    static File newPdf() {
        return new File(PdfSupport.app().getExternalFilesDir(null) + "new.pdf");
    }

    static String text(File pdf) throws Exception {
        PdfReader reader = new PdfReader(pdf.getPath());
        StringBuilder all = new StringBuilder();
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            all.append(new PdfTextExtractor(reader).getTextFromPage(i)).append('\n');
        }
        reader.close();
        return all.toString();
    }

    @Test
    public void notesBecomeAPdfWithTheAiObjectivesStoredForTheTopic() throws Exception {
        notes("Plants", 2);
        NOTES notes = Robolectric.buildActivity(NOTES.class).setup().get();
        Intent next = PdfSupport.started(notes, PDF_FINAL.class);
        String objectives = PdfSupport.prefs().getString("OBJECTIVES", "");
        String pdf = text(newPdf());
        assertTrue(pdf, pdf.contains("Roots hold the plant") && pdf.contains("Leaves make food"));
        assertTrue(pdf, pdf.contains(objectives.split("\n")[0].trim()));

        PDF_FINAL fin = Robolectric.buildActivity(PDF_FINAL.class, next).setup().get();
        PdfSupport.started(fin, AI_CONTENT_CREATOR_PDF_TOPICS.class);
        assertEquals(1, PdfSupport.count("SELECT COUNT(*) FROM quizzz WHERE title='Plants'"));
        assertTrue(PdfSupport.string("SELECT picture FROM quizzz WHERE title='Plants'").startsWith("JVBER"));
        assertEquals("pdf", PdfSupport.string("SELECT exercise_number FROM work WHERE name='Plants'"));
        assertTrue(PdfSupport.prefs().getString("DAT", "").contains("Leaves make food"));
    }

    @Test
    public void failedObjectivesRequestLetsTheTeacherWriteThemForThePdf() throws Exception {
        notes("Plants", 2);
        NOTES notes = Robolectric.buildActivity(NOTES.class).setup().get();
        notes.chatUrl = "https://api.openai.com/v1/missing";
        AlertDialog dialog = PdfSupport.awaitDialog();
        EditText field = PdfSupport.firstEdit(dialog);
        field.setText("1. Name the parts of a plant");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PdfSupport.started(notes, PDF_FINAL.class);
        assertTrue(text(newPdf()).contains("Name the parts of a plant"));
    }

    @Test
    public void aTopicWithoutNotesOpensTheContentCreator() throws Exception {
        NOTES notes = Robolectric.buildActivity(NOTES.class).setup().get();
        assertEquals(AI_CONTENT_CREATOR_PDF.class.getName(), shadowOf(notes).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void textbookPicturesAreDrawnForEachNoteOfATopicOfFewerThanSix() throws Exception {
        designToolsPictures(NOTES.class, "Plants", 0);
    }

    @Test
    public void realPicturesAreSavedForATopicOfFewerThanSixNotes() throws Exception {
        designToolsPictures(NOTES.class, "Plants", 1);
    }

    @Test
    public void generatedNotesGetARealPictureForEachNoteOfATopicOfFewerThanSix() throws Exception {
        designToolsPictures(NOTES_GEN.class, "Plants", 1);
        assertTrue(ShadowToast.showedToast("Successfully Created"));
    }

    @Test
    public void editedNotesGetATextbookPictureForEachNoteOfATopicOfFewerThanSix() throws Exception {
        designToolsPictures(NOTES_GEN_EDIT.class, "Plants2", 0);
        assertTrue(ShadowToast.showedToast("Successfully Created"));
    }

    @Test
    public void editedNotesOfATopicWithoutNotesAskForNoPicture() {
        NOTES_GEN_EDIT edit = Robolectric.buildActivity(NOTES_GEN_EDIT.class).setup().get();
        edit.findViewById(R.id.add_images).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("NO DATA FOUND", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dellNotesWriteThePdfWithTheSavedObjectives() throws Exception {
        notes("Plants", 2);
        PdfSupport.prefs().edit().putString("OBJECTIVES", "1. Name the parts of a plant").commit();
        NOTES_DELL dell = Robolectric.buildActivity(NOTES_DELL.class).setup().get();
        dell.findViewById(R.id.exercise).performClick();
        PdfSupport.started(dell, PDF_FINAL.class);
        String pdf = text(newPdf());
        assertTrue(pdf, pdf.contains("Name the parts of a plant") && pdf.contains("Roots hold the plant"));
    }

    @Test
    public void dellPicturesAreDrawnForEachNoteOfATopicOfFewerThanSix() throws Exception {
        notes("Plants", 3);
        NOTES_DELL dell = Robolectric.buildActivity(NOTES_DELL.class).setup().get();
        dell.findViewById(R.id.add_images).performClick();
        awaitRestart(dell, NOTES_DELL.class);
        assertEquals(0, PdfSupport.count("SELECT COUNT(*) FROM quizzz WHERE title='Plants' AND picture='download.jpg'"));
    }

    @Test
    public void notesWithoutPicturesWriteThePdf() throws Exception {
        notes("Plants", 2);
        NOTES_NOIMAGES plain = Robolectric.buildActivity(NOTES_NOIMAGES.class).setup().get();
        plain.findViewById(R.id.exercise).performClick();
        PdfSupport.started(plain, PDF_FINAL.class);
        assertTrue(text(newPdf()).contains("Leaves make food"));
    }

    /** Opening NOTES_NOIMAGES reads the topic's notes aloud once the speech engine is ready. */
    @Test
    public void notesWithoutPicturesAreReadAloudAtOpening() throws Exception {
        notes("Plants", 2);
        NOTES_NOIMAGES plain = Robolectric.buildActivity(NOTES_NOIMAGES.class).setup().get();
        ShadowTextToSpeech engine = Shadow.extract(plain.textToSpeech);
        assertNull(engine.getLastSpokenText());
        ShadowTextToSpeech.addLanguageAvailability(java.util.Locale.UK);
        engine.getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        assertEquals("[" + NOTES_ROWS[0][1] + ", " + NOTES_ROWS[1][1] + "]", engine.getLastSpokenText());
    }

    @Test
    public void generatedNotesBecomeAPdfThatMarksTheTopicAsPdf() throws Exception {
        notes("Plants", 2);
        PdfSupport.sql("INSERT INTO work VALUES(?,?,?,?,?)", "Plants", "STUDSYS", "topic", "2026-01-01", "Science");
        NOTES_GEN gen = Robolectric.buildActivity(NOTES_GEN.class).setup().get();
        Intent next = PdfSupport.started(gen, PDF_FINAL_GEN.class);
        assertFalse("the objectives' progress is closed", PdfSupport.latestDialog().isShowing());
        assertTrue(text(newPdf()).contains("Roots hold the plant"));
        PDF_FINAL_GEN fin = Robolectric.buildActivity(PDF_FINAL_GEN.class, next).setup().get();
        PdfSupport.started(fin, AI_CONTENT_CREATOR_PDF_TOPICS.class);
        assertEquals("pdf", PdfSupport.string("SELECT exercise_number FROM work WHERE name='Plants'"));
        assertTrue(PdfSupport.string("SELECT picture FROM quizzz WHERE title='Plants'").startsWith("JVBER"));
    }

    /**
     * GENERATE TOPICS AND SUBTOPICS from a syllabus of three topics: the writer comes back for each topic row in turn,
     * and each topic's notes hold its subtopics and only the syllabus's sentences (not the last topic's notes PDF).
     */
    @Test
    public void everyTopicOfASyllabusGetsItsNotesPdf() throws Exception {
        Intent open = AiLessonPageTest.lessonActivity("HISTORY", 11, AI_CONTENT_CREATOR_PDF2.class);
        Activity lister = Robolectric.buildActivity(AI_CONTENT_CREATOR_PDF2.class, open).setup().get();
        String[] syllabus = {"HISTORY SYLLABUS, GRADE 5", "Topic 1: The Great Zimbabwe.",
                "Its stone walls were built without mortar by the Shona people.", "Topic 2: Trade routes.",
                "Traders carried gold and ivory from the plateau to the coast.", "Topic 3: The Mutapa state.",
                "Its kings ruled the lands north of the plateau for centuries."};
        AiTestSupport.pickPdf(lister, AiTestSupport.pdf(syllabus[0], syllabus[1] + " " + syllabus[2],
                syllabus[3] + " " + syllabus[4], syllabus[5] + " " + syllabus[6]));
        Intent next = AiTestSupport.tapAndAwait(lister, R.id.button);
        List<String> topics = AiTestSupport.column("SELECT DISTINCT name FROM work where exercise_number='topic' and database_code=? "
                + "and name!='ADD LESSON ACTIVITY'", "HISTORY");
        assertTrue(topics.toString(), topics.size() >= 3);
        for (int visit = 0; visit <= topics.size() && next.getComponent().getClassName().equals(AI_CONTENT_CREATOR_PDF_TOPICS.class.getName()); visit++) {
            Activity writer = Robolectric.buildActivity(AI_CONTENT_CREATOR_PDF_TOPICS.class, next).setup().get();
            next = PdfSupport.awaitStarted(writer);
            if (next.getComponent().getClassName().equals(NOTES_GEN.class.getName())) {
                NOTES_GEN gen = Robolectric.buildActivity(NOTES_GEN.class, next).setup().get();
                PDF_FINAL_GEN fin = Robolectric.buildActivity(PDF_FINAL_GEN.class, PdfSupport.started(gen, PDF_FINAL_GEN.class)).setup().get();
                next = PdfSupport.started(fin, AI_CONTENT_CREATOR_PDF_TOPICS.class);
            }
        }
        assertEquals(MY_LIST2_TEACHERS.class.getName(), next.getComponent().getClassName());
        assertEquals("ALL TOPICS HAVE NOTES", ShadowToast.getTextOfLatestToast());
        for (String topic : topics) {
            assertEquals(topic, "pdf", PdfSupport.string("SELECT exercise_number FROM work WHERE name=?", topic));
            assertTrue(topic, PdfSupport.string("SELECT picture FROM quizzz WHERE title=?", topic).startsWith("JVBER"));
            List<String> bodies = AiTestSupport.column("SELECT opt1 FROM quizzz WHERE title=?", topic + "2");
            assertTrue(topic + bodies, String.join(" ", bodies).contains(PdfSupport.string("SELECT notes FROM history WHERE topic=?", topic)));
            for (String body : bodies) {
                String rest = body;
                for (String sentence : syllabus) rest = rest.replace(sentence, "");
                assertEquals(topic + ": " + body, "", rest.trim());
            }
        }
        assertEquals("HISTORY", PdfSupport.prefs().getString("SUBJECT", ""));
    }

    @Test
    public void editedNotesBecomeAPdfThatReplacesTheTopicsPdf() throws Exception {
        notes("Plants2", 2);
        PdfSupport.sql("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing',?)", "Plants", "2026-01-01", "old");
        PdfSupport.sql("INSERT INTO work VALUES(?,?,?,?,?)", "Plants", "STUDSYS", "topic", "2026-01-01", "Science");
        NOTES_GEN_EDIT edit = Robolectric.buildActivity(NOTES_GEN_EDIT.class).setup().get();
        edit.findViewById(R.id.exercise).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent next = PdfSupport.started(edit, PDF_FINAL_GEN_EDIT.class);
        String objectives = PdfSupport.prefs().getString("OBJECTIVES", "");
        assertTrue(text(newPdf()).contains(objectives.split("\n")[0].trim()));

        PDF_FINAL_GEN_EDIT fin = Robolectric.buildActivity(PDF_FINAL_GEN_EDIT.class, next).setup().get();
        PdfSupport.idleAll();
        fin.findViewById(R.id.exercise).performClick();
        PdfSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "DO YOU WISH TO ADD PICTURES LATER"
                .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PdfSupport.started(fin, MY_LIST2_TEACHERS.class);
        assertTrue(PdfSupport.string("SELECT picture FROM quizzz WHERE title='Plants'").startsWith("JVBER"));
        assertEquals("pdf", PdfSupport.string("SELECT exercise_number FROM work WHERE name='Plants'"));
        assertEquals(0, PdfSupport.count("SELECT COUNT(*) FROM quizzz WHERE title='Plants2'"));
    }

    /**
     * Makes three notes on the topic, picks the screen's DESIGN TOOLS picture kind and waits, collecting as it goes
     * (Picasso holds a target only weakly), until the screen opens again with a picture on every note.
     */
    static void designToolsPictures(Class<? extends Activity> screen, String topic, int kind) throws Exception {
        notes(topic, 3);
        Activity from = Robolectric.buildActivity(screen).setup().get();
        from.findViewById(R.id.add_images).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(kind);
        PdfSupport.waitFor(screen.getSimpleName() + " reopened", () -> {
            System.gc();
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent().getClassName().equals(screen.getName())) return true;
            }
            return false;
        });
        assertEquals(0, PdfSupport.count("SELECT COUNT(*) FROM quizzz WHERE title=? AND picture='download.jpg'", topic));
    }

    /** Waits through the screens started while pictures are made until the notes screen opens again. */
    static void awaitRestart(Activity from, Class<?> screen) throws Exception {
        Intent next = PdfSupport.awaitStarted(from);
        while (next != null && !next.getComponent().getClassName().equals(screen.getName())) {
            next = PdfSupport.awaitStarted(from);
        }
        assertNotNull(screen.getSimpleName() + " not reopened", next);
    }
}
