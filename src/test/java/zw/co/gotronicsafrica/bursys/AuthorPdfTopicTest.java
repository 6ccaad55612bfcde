package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zw.co.gotronicsafrica.bursys.AuthorSupport.*;

import android.content.Intent;
import android.util.Base64;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * A teacher turns a PDF from the phone into a topic of a learning area, lists it among the subject's topics and replaces
 * its document; a colouring page is made from a phone picture, and notes of text and pictures go on to their editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthorPdfTopicTest {
    private byte[] pdf;

    @Before
    public void launcherState() throws Exception {
        firstRun();
        put("NAME", "Tendai", "SCHOOL", "Hillside", "GRADE", "Grade 4", "LEARNING_AREA", "Science");
        pdf = AuthorCreateLessonsTest.contentPdf();
    }

    /** The document a topic stores, decoded. */
    private static byte[] savedFile(String title) {
        return Base64.decode(rows("SELECT picture FROM quizzz WHERE title=?", title).get(0), Base64.DEFAULT);
    }

    /** The PDF topic NUMBERS (its document "old"), opened on its editor with the edit button of the teacher's list. */
    private static MULTIPLE_CHOICE_BY_PDFF_EDIT numbersEditor() {
        sql("INSERT INTO work VALUES('NUMBERS','','pdf','','Maths')");
        sql("INSERT INTO quizzz VALUES('NUMBERS','','10:00','0','0','0','nothing','old')");
        MY_LIST list = open(MY_LIST.class);
        row(list.recyclerView, 0, R.id.edit).performClick();
        Intent toEdit = nextIntent(list);
        assertEquals(MULTIPLE_CHOICE_BY_PDFF_EDIT.class.getName(), toEdit.getComponent().getClassName());
        return open(MULTIPLE_CHOICE_BY_PDFF_EDIT.class, toEdit);
    }

    @Test
    public void pdfTopicIsSavedWithItsFirstPageAsThumbnailAndListedInItsSubject() throws Exception {
        MULTIPLE_CHOICE_BY_PDFF_SETTINGS_ALL s = open(MULTIPLE_CHOICE_BY_PDFF_SETTINGS_ALL.class);
        click(s, R.id.picture1);
        fileAnswer(s, "plant parts.pdf", pdf);
        assertEquals("PLANT PARTS", text(s, R.id.edit_title));
        click(s, R.id.save);
        assertEquals(MY_LIST2_TEACHERS.class, nextStarted(s));
        List<String> work = rows("SELECT name,teacher,exercise_number,database_code FROM work");
        assertEquals(Arrays.asList("PLANT PARTS||pdf|Science"), work);
        String thumb = rows("SELECT date FROM work").get(0);
        byte[] jpeg = Base64.decode(thumb, Base64.DEFAULT);
        assertTrue("a JPEG of the first page", jpeg.length > 100 && (jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);
        assertTrue(Arrays.equals(pdf, savedFile("PLANT PARTS")));

        put("SUB", "Science");
        TOPICS_EDIT topics = open(TOPICS_EDIT.class);
        assertEquals(1, topics.w.size());
        assertEquals("PLANT PARTS", topics.w.get(0).title);
    }

    @Test
    public void pdfTopicFromTheSubjectScreenAndItsTitleIsChecked() throws Exception {
        MULTIPLE_CHOICE_BY_PDFF_SETTINGS s = open(MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
        click(s, R.id.save);
        assertEquals("FILL IN TITLE FIELD FIRST.", alertMessage());
        click(s, R.id.picture1);
        fileAnswer(s, "numbers.pdf", pdf);
        click(s, R.id.save);
        assertEquals(MY_LIST2_TEACHERS.class, nextStarted(s));
        assertEquals(Arrays.asList("NUMBERS||pdf|Science"), rows("SELECT name,teacher,exercise_number,database_code FROM work"));

        MULTIPLE_CHOICE_BY_PDFF_SETTINGS again = open(MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
        click(again, R.id.picture1);
        fileAnswer(again, "numbers.pdf", pdf);
        click(again, R.id.save);
        assertEquals("RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME", alertMessage());
        assertEquals(1, rows("SELECT * FROM work").size());
    }

    /** Backing out of the PDF picker leaves the screen as it was. */
    @Test
    public void pdfTopicFromTheSubjectScreenStaysWhenThePickerIsLeft() throws Exception {
        MULTIPLE_CHOICE_BY_PDFF_SETTINGS s = open(MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
        click(s, R.id.picture1);
        leftWithoutAnswer(s);
        click(s, R.id.save);
        assertEquals("FILL IN TITLE FIELD FIRST.", alertMessage());
    }

    @Test
    public void pdfTopicMenuOpensTheTextAndPicturesNotes() {
        MULTIPLE_CHOICE_BY_PDFF_SETTINGS_ALL s = open(MULTIPLE_CHOICE_BY_PDFF_SETTINGS_ALL.class);
        s.onOptionsItemSelected(new RoboMenuItem(R.id.one));
        assertEquals(TEXT_IMAGES_PDF_SETTINGS.class, nextStarted(s));
        assertTrue(s.isFinishing());
    }

    @Test
    public void pdfTopicDocumentIsReplacedFromTheTeachersList() throws Exception {
        MULTIPLE_CHOICE_BY_PDFF_EDIT e = numbersEditor();
        assertEquals("NUMBERS", text(e, R.id.edit_title));
        click(e, R.id.picture1);
        fileAnswer(e, "numbers2.pdf", pdf);
        click(e, R.id.save);
        assertEquals(MY_LIST.class, nextStarted(e));
        assertTrue(Arrays.equals(pdf, savedFile("NUMBERS")));
    }

    /** Backing out of the PDF picker on the topic's editor leaves the editor and the topic's document as they were. */
    @Test
    public void pdfTopicEditorStaysWhenThePickerIsLeft() throws Exception {
        MULTIPLE_CHOICE_BY_PDFF_EDIT e = numbersEditor();
        click(e, R.id.picture1);
        leftWithoutAnswer(e);
        assertEquals("NUMBERS", text(e, R.id.edit_title));
        assertEquals(Arrays.asList("old"), rows("SELECT picture FROM quizzz WHERE title=?", "NUMBERS"));
    }

    @Test
    public void colouringPageFromAPhonePicture() throws Exception {
        ADD_COLORING_PAGE s = open(ADD_COLORING_PAGE.class);
        type(s, R.id.edit_title, "my house");
        click(s, R.id.picture1);
        galleryPhoto(s);
        String picture = prefs().getString("GALLERY_BYTES", "");
        assertTrue(picture.length() > 100);
        click(s, R.id.save);
        assertEquals(MY_LIST2_TEACHERS.class, nextStarted(s));
        assertEquals(Arrays.asList("MY HOUSE|Tendai|page|Science"), rows("SELECT name,teacher,exercise_number,database_code FROM work"));
        assertEquals(Arrays.asList(picture), rows("SELECT picture FROM quizzz WHERE title=?", "MY HOUSE"));
    }

    @Test
    public void notesWithTextAndPicturesGoOnToTheNotesEditor() {
        put("SUBJECT2", "Science");
        TEXT_IMAGES_PDF_SETTINGS s = open(TEXT_IMAGES_PDF_SETTINGS.class);
        type(s, R.id.edit_title, "plants");
        type(s, R.id.edit_question, "Plants need light.");
        click(s, R.id.picture1);
        chooseItem(2);
        pickPicture("tree.png");
        click(s, R.id.save);
        assertEquals(NOTES_GEN_EDIT.class, nextStarted(s));
        assertEquals("PLANTS", prefs().getString("TOPIC_NAME", ""));
        assertEquals(Arrays.asList("PLANTS||pdf|Science"), rows("SELECT name,teacher,exercise_number,database_code FROM work"));
        assertEquals(Arrays.asList("PLANTS2|Plants need light.|tree.png"), rows("SELECT title,question,picture FROM quizzz"));
    }

    /** Paused and resumed between pages, as when a picture is taken or picked from the gallery, the notes count on. */
    @Test
    public void notesWithTextAndPicturesCountOnAfterAPause() {
        TEXT_IMAGES_PDF_SETTINGS s = open(TEXT_IMAGES_PDF_SETTINGS.class);
        type(s, R.id.edit_title, "plants");
        type(s, R.id.edit_question, "Plants need light.");
        click(s, R.id.next);
        pausedAndResumed(s);
        type(s, R.id.edit_question, "Plants need water.");
        click(s, R.id.next);
        assertEquals("PAGE 2 SUCCESSFULLY SAVED", ShadowToast.getTextOfLatestToast());
        assertEquals("3)", text(s, R.id.question_number));
    }
}
