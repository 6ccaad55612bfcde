package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.ui.PdfListAdapter2;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Lesson content from a PDF: the teacher picks a PDF (its text joins the notes), the AI (the stand-in) writes notes,
 * topics or a page from it, and they are saved where the next screen reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class AiPdfNotesTest {
    static final String[] BOOK = {"The Water Cycle",
            "Water evaporates from rivers and oceans when the sun heats it.",
            "The vapour cools high in the sky and condenses into clouds.",
            "Rain falls back to the ground and flows into rivers again."};

    @Before
    public void teacherWithTopic() throws Exception {
        standin.StandInServer.start();
        AiTestSupport.firstState("teachers");
        AiTestSupport.topic("Water", "LESSON NOTES", "Grade 6", "");
    }

    private static Intent pickAndCreate(Activity creator) throws Exception {
        AiTestSupport.pickPdf(creator, AiTestSupport.pdf(BOOK));
        return AiTestSupport.tapAndAwait(creator, R.id.button);
    }

    @Test
    public void lessonNotesFromAPickedPdfAreSavedAndNotesShowsThem() throws Exception {
        AI_CONTENT_CREATOR_PDF creator = AiTestSupport.open(AI_CONTENT_CREATOR_PDF.class);
        AiTestSupport.pickPdf(creator, AiTestSupport.pdf(BOOK));
        assertTrue(creator.notesField.getText().toString().contains("condenses into clouds"));
        Intent next = AiTestSupport.tapAndAwait(creator, R.id.button);
        assertEquals(NOTES.class.getName(), next.getComponent().getClassName());
        String title = AiTestSupport.prefs().getString("TOPIC_NAME", "");
        List<String> headings = AiTestSupport.column("SELECT question FROM quizzz where title=?", title);
        assertTrue(headings.size() >= 3);
        assertEquals(headings, AiTestSupport.column("SELECT question FROM quizzz where title=?", title + "2"));

        Activity notes = Robolectric.buildActivity(NOTES.class, next).setup().get();
        AiTestSupport.idle();
        assertTrue(AiTestSupport.texts(notes).toString(), AiTestSupport.texts(notes).stream().anyMatch(headings::contains));
        assertTrue(AiTestSupport.column("SELECT opt1 FROM quizzz where title=?", title).contains(BOOK[2]));
        assertEquals(1, AiTestSupport.count("SELECT COUNT(*) FROM work where name=? and exercise_number='notes' and database_code='Water'", title));
    }

    /**
     * From the subject card's ADD LESSON ACTIVITY, AI CONTENT CREATION (PDF) with a PDF of the teacher's own; the notes
     * row it leaves in the subject's list opens NOTES, whose rows show each note's heading and body and speak the body.
     */
    @Test
    public void notesOpenedFromTheSubjectsListShowEachHeadingAndBody() throws Exception {
        AiTestSupport.sql("INSERT INTO subjects VALUES('GEOGRAPHY','green_books.png','0','0',0,'')");
        MY_LIST2_TEACHERS home = AiTestSupport.open(MY_LIST2_TEACHERS.class);
        subjectRows(home, "GEOGRAPHY"); // the first tap gives the subject its ADD LESSON ACTIVITY row
        AiTestSupport.forgetStarted();
        tapRow(subjectRows(home, "GEOGRAPHY"), "ADD LESSON ACTIVITY");
        shadowOf(AiTestSupport.latestAlert()).clickOnItem(1); // AI CONTENT CREATION (PDF)
        AI_CONTENT_CREATOR_PDF creator = Robolectric.buildActivity(AI_CONTENT_CREATOR_PDF.class,
                PdfSupport.started(home, AI_CONTENT_CREATOR_PDF.class)).setup().get();
        AiTestSupport.idle();
        creator.topicField.setText("Soil Erosion");
        creator.totalField.setText("3");
        AiTestSupport.pickPdf(creator, AiTestSupport.pdf("Soil Erosion",
                "Running water carries loose soil away from bare fields.",
                "Strong wind blows dry topsoil off land that has no grass cover.",
                "Planting trees and grass holds the soil in place."));
        AiTestSupport.tapAndAwait(creator, R.id.button);

        AiTestSupport.forgetStarted();
        tapRow(subjectRows(home, "GEOGRAPHY"), "SOIL EROSION");
        Activity notes = Robolectric.buildActivity(NOTES.class, PdfSupport.started(home, NOTES.class)).setup().get();
        AiTestSupport.idle();
        List<String> saved = AiTestSupport.column("SELECT replace(question || ' | ' || opt1, '#', '''') FROM quizzz where title='SOIL EROSION'");
        assertTrue(saved.toString(), saved.size() == 3 && saved.toString().contains("holds the soil in place"));
        List<String> shown = new java.util.ArrayList<>();
        RecyclerView list = notes.findViewById(R.id.list);
        for (TextView head : AiTestSupport.views(list, TextView.class)) {
            if (head.getId() == R.id.head) {
                TextView body = ((View) head.getParent()).findViewById(R.id.body);
                shown.add(head.getText() + " | " + body.getText());
            }
        }
        assertEquals(saved, shown);
        List<String> bodies = AiTestSupport.column("SELECT opt1 FROM quizzz where title='SOIL EROSION'");
        // each row's bind hands its body to a new engine, which speaks it once it reports ready; the last row's
        // engine is the adapter's
        ShadowTextToSpeech engine = Shadow.extract(((PdfListAdapter2) list.getAdapter()).tts);
        ShadowTextToSpeech.addLanguageAvailability(java.util.Locale.UK);
        engine.getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        assertEquals(bodies.get(bodies.size() - 1), engine.getLastSpokenText());
    }

    /** A subject named with an apostrophe lists the notes the creator files under it, and its own row once. */
    @Test
    public void aSubjectWithAnApostropheListsTheNotesMadeFromIt() throws Exception {
        AiTestSupport.sql("INSERT INTO subjects VALUES('CHILDREN''S RIGHTS','green_books.png','0','0',0,'')");
        MY_LIST2_TEACHERS home = AiTestSupport.open(MY_LIST2_TEACHERS.class);
        subjectRows(home, "CHILDREN'S RIGHTS");
        AiTestSupport.forgetStarted();
        tapRow(subjectRows(home, "CHILDREN'S RIGHTS"), "ADD LESSON ACTIVITY");
        shadowOf(AiTestSupport.latestAlert()).clickOnItem(1); // AI CONTENT CREATION (PDF)
        AI_CONTENT_CREATOR_PDF creator = Robolectric.buildActivity(AI_CONTENT_CREATOR_PDF.class,
                PdfSupport.started(home, AI_CONTENT_CREATOR_PDF.class)).setup().get();
        AiTestSupport.idle();
        creator.topicField.setText("Right to Play");
        creator.totalField.setText("3");
        pickAndCreate(creator);

        tapRow(subjectRows(home, "CHILDREN'S RIGHTS"), "RIGHT TO PLAY");
        assertEquals(1, AiTestSupport.count("SELECT COUNT(*) FROM work where name='ADD LESSON ACTIVITY'"));
    }

    /** Taps the subject's card on the teacher's home: the popup's list of the subject's rows. */
    static ListView subjectRows(Activity home, String subject) {
        for (TextView title : AiTestSupport.views(home.findViewById(R.id.list), TextView.class)) {
            if (title.getId() == R.id.txt1 && title.getText().toString().equals(subject)) {
                View card = title;
                while (card.getId() != R.id.unit1) card = (View) card.getParent();
                card.performClick();
                AiTestSupport.idle(700);
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return popup == null ? null : popup.getContentView().findViewById(R.id.listViewPopup);
            }
        }
        throw new AssertionError("no card for " + subject);
    }

    /** Taps the popup's row with this label. */
    private static void tapRow(ListView rows, String label) {
        for (int i = 0; i < rows.getCount(); i++) {
            if (((app.ui.WorkItem) rows.getItemAtPosition(i)).title.equals(label)) {
                rows.performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /** The syllabus's topics become "topic" work rows of the subject; PDF_TOPICS then writes notes for the first by itself. */
    @Test
    public void syllabusTopicsAreListedAndNotesWrittenForTheFirst() throws Exception {
        Intent topics = pickAndCreate(AiTestSupport.open(AI_CONTENT_CREATOR_PDF2.class));
        assertEquals(AI_CONTENT_CREATOR_PDF_TOPICS.class.getName(), topics.getComponent().getClassName());
        List<String> listed = AiTestSupport.column("SELECT name FROM work where exercise_number='topic' and database_code=?", "Water");
        assertTrue(listed.toString(), listed.size() >= 2);

        AiTestSupport.forgetStarted();
        Activity writer = Robolectric.buildActivity(AI_CONTENT_CREATOR_PDF_TOPICS.class, topics).setup().get();
        Intent notes = AiTestSupport.awaitStarted(writer);
        assertEquals(NOTES_GEN.class.getName(), notes.getComponent().getClassName());
        assertEquals(listed.get(0), AiTestSupport.prefs().getString("TOPIC_NAME", ""));
        assertTrue(AiTestSupport.count("SELECT COUNT(*) FROM quizzz where title=?", listed.get(0)) > 0);
        assertEquals(1, AiTestSupport.count("SELECT COUNT(*) FROM auto2 where number=?", listed.get(0)));
    }

    @Test
    public void topicWriterWithEveryTopicDoneGoesBackToTheList() throws Exception {
        Activity writer = AiTestSupport.open(AI_CONTENT_CREATOR_PDF_TOPICS.class);
        assertEquals("ALL TOPICS HAVE NOTES", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(MY_LIST2_TEACHERS.class.getName(), AiTestSupport.awaitStarted(writer).getComponent().getClassName());
    }

    /** Notes with a picture from the app's images each, then the learning objectives, then NOTES_DELL. */
    @Test
    public void pictureNotesGetTheirObjectives() throws Exception {
        Intent next = pickAndCreate(AiTestSupport.open(AI_CONTENT_CREATOR_PDF_DELL.class));
        assertEquals(NOTES_DELL.class.getName(), next.getComponent().getClassName());
        String title = AiTestSupport.prefs().getString("TOPIC_NAME", "");
        List<String> pictures = AiTestSupport.column("SELECT picture FROM quizzz where title=?", title);
        List<String> images = java.util.Arrays.asList(AiTestSupport.app().getAssets().list("images"));
        assertTrue(pictures.toString(), !pictures.isEmpty() && images.containsAll(pictures));
        assertTrue(AiTestSupport.prefs().getString("OBJECTIVES", "").length() > 0);
    }

    /** The topic's saved notes are sent with the teacher's changes; the rewrite replaces them, keeping their pictures. */
    @Test
    public void savedNotesAreRewritten() throws Exception {
        pickAndCreate(AiTestSupport.open(AI_CONTENT_CREATOR_PDF_DELL.class));
        String title = AiTestSupport.prefs().getString("TOPIC_NAME", "");
        List<String> pictures = AiTestSupport.column("SELECT picture FROM quizzz where title=?", title);

        AI_CONTENT_CREATOR_PDF_EDIT editor = AiTestSupport.open(AI_CONTENT_CREATOR_PDF_EDIT.class);
        assertTrue(editor.notesField.getText().toString().contains("heading_notes"));
        editor.questionField.setText("Use shorter sentences for learners.");
        Intent next = AiTestSupport.tapAndAwait(editor, R.id.button);
        assertEquals(NOTES_GEN_EDIT.class.getName(), next.getComponent().getClassName());
        List<String> after = AiTestSupport.column("SELECT picture FROM quizzz where title=?", title);
        assertEquals(after, AiTestSupport.column("SELECT picture FROM quizzz where title=?", title + "2"));
        assertEquals(pictures.subList(0, Math.min(pictures.size(), after.size())), after.subList(0, Math.min(pictures.size(), after.size())));
    }

    /** HTML DESIGN: the page is kept under HTML and the topic under TOPIC, and WEBVIEW opens on it. */
    @Test
    public void htmlPageIsMadeForWebview() throws Exception {
        Intent next = pickAndCreate(AiTestSupport.open(AI_CONTENT_CREATOR_PDF_HTML.class));
        assertEquals(WEBVIEW.class.getName(), next.getComponent().getClassName());
        String html = AiTestSupport.prefs().getString("HTML", "");
        assertTrue(html, html.contains("<h1") && html.endsWith("</html>") && html.contains(BOOK[2]));
        assertEquals("LESSON NOTES", AiTestSupport.prefs().getString("TOPIC", ""));
    }

    /** EDIT PDF CONTENT: the PDF's text comes back as a page with the teacher's changes, for WEBVIEW_EDIT. */
    @Test
    public void pdfContentIsRewrittenAsAPage() throws Exception {
        AI_CONTENT_CREATOR_PDF_HTML_EDIT editor = AiTestSupport.open(AI_CONTENT_CREATOR_PDF_HTML_EDIT.class);
        editor.questionField.setText("add a short summary at the end");
        Intent next = pickAndCreate(editor);
        assertEquals(WEBVIEW_EDIT.class.getName(), next.getComponent().getClassName());
        assertTrue(AiTestSupport.prefs().getString("HTML", "").contains("<h1") && AiTestSupport.prefs().getString("HTML", "").contains(BOOK[1]));
    }

    @Test
    public void plainNotesHaveNoPictures() throws Exception {
        Intent next = pickAndCreate(AiTestSupport.open(AI_CONTENT_CREATOR_PDF_NOIMAGES.class));
        assertEquals(NOTES_NOIMAGES.class.getName(), next.getComponent().getClassName());
        List<String> pictures = AiTestSupport.column("SELECT picture FROM quizzz where title=?", AiTestSupport.prefs().getString("TOPIC_NAME", ""));
        assertTrue(!pictures.isEmpty() && pictures.stream().allMatch(String::isEmpty));
        assertTrue(AiTestSupport.column("SELECT opt1 FROM quizzz where title=?", AiTestSupport.prefs().getString("TOPIC_NAME", "")).contains(BOOK[3]));
    }

    /** ADD MATHEMATICS ACTIVITY: the notes are saved and MATHEMATICS_GEN_EDIT shows them for editing. */
    @Test
    public void mathematicsNotesOpenInTheMathematicsEditor() throws Exception {
        Intent next = pickAndCreate(AiTestSupport.open(MATHEMATICS_AI.class));
        assertEquals(MATHEMATICS_GEN_EDIT.class.getName(), next.getComponent().getClassName());
        List<String> headings = AiTestSupport.column("SELECT question FROM quizzz where title=?", AiTestSupport.prefs().getString("TOPIC_NAME", ""));
        Activity editor = Robolectric.buildActivity(MATHEMATICS_GEN_EDIT.class, next).setup().get();
        AiTestSupport.idle();
        assertTrue(AiTestSupport.texts(editor).toString(), AiTestSupport.texts(editor).stream().anyMatch(headings::contains));
        assertTrue(AiTestSupport.column("SELECT opt1 FROM quizzz where title=?", AiTestSupport.prefs().getString("TOPIC_NAME", "")).contains(BOOK[1]));
    }

    @Test
    public void emptySubjectIsRefused() throws Exception {
        AI_CONTENT_CREATOR_PDF creator = AiTestSupport.open(AI_CONTENT_CREATOR_PDF.class);
        creator.subjectField.setText(" ");
        creator.submitButton.performClick();
        AiTestSupport.idle();
        assertEquals("FILL IN ALL THE FIELDS", org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void failedRequestSavesNothingAndSaysWhy() throws Exception {
        AI_CONTENT_CREATOR_PDF creator = AiTestSupport.open(AI_CONTENT_CREATOR_PDF.class);
        creator.apiUrl = "https://api.deepseek.com/v1/no-such-endpoint";
        creator.submitButton.performClick();
        assertTrue(AiTestSupport.await(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null));
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().contains("Error"));
        assertEquals(0, AiTestSupport.count("SELECT COUNT(*) FROM quizzz"));
    }

    /** SYLLABUS: the picked syllabus PDF is kept as a "pdf" work row under SYLLABUS with the PDF in its quizzz row. */
    @Test
    public void syllabusPdfIsFiledUnderSyllabus() throws Exception {
        MULTIPLE_CHOICE_BY_PDFF_SETTINGS_SYLLABUS settings = AiTestSupport.open(MULTIPLE_CHOICE_BY_PDFF_SETTINGS_SYLLABUS.class);
        AiTestSupport.pickPdf(settings, R.id.picture1, AiTestSupport.pdfNamed("Science grade 6.pdf", BOOK));
        assertEquals("SCIENCE GRADE 6", settings.titleField.getText().toString());
        settings.saveButton.performClick();
        assertEquals(MY_LIST2_TEACHERS.class.getName(), AiTestSupport.awaitStarted(settings).getComponent().getClassName());
        assertEquals(1, AiTestSupport.count("SELECT COUNT(*) FROM work where name='SCIENCE GRADE 6' and exercise_number='pdf' and database_code='SYLLABUS'"));
        String saved = AiTestSupport.row("SELECT picture FROM quizzz where title='SCIENCE GRADE 6'")[0];
        assertTrue(new String(android.util.Base64.decode(saved, android.util.Base64.DEFAULT), java.nio.charset.StandardCharsets.ISO_8859_1).startsWith("%PDF"));
    }

    @Test
    public void syllabusUnderATakenTitleIsRefused() throws Exception {
        AiTestSupport.sql("INSERT INTO work VALUES(?,?,?,?,?)", "SCIENCE GRADE 6", "", "pdf", "", "SYLLABUS");
        MULTIPLE_CHOICE_BY_PDFF_SETTINGS_SYLLABUS settings = AiTestSupport.open(MULTIPLE_CHOICE_BY_PDFF_SETTINGS_SYLLABUS.class);
        settings.titleField.setText("Science grade 6");
        settings.saveButton.performClick();
        assertEquals("RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME",
                org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, AiTestSupport.count("SELECT COUNT(*) FROM work where name='SCIENCE GRADE 6'"));
    }
}
