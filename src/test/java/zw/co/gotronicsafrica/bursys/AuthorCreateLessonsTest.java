package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zw.co.gotronicsafrica.bursys.AuthorCreateTest.create;
import static zw.co.gotronicsafrica.bursys.AuthorCreateTest.leftAndOpenedAgain;
import static zw.co.gotronicsafrica.bursys.AuthorCreateTest.next;
import static zw.co.gotronicsafrica.bursys.AuthorCreateTest.play;
import static zw.co.gotronicsafrica.bursys.AuthorCreateTest.saved;
import static zw.co.gotronicsafrica.bursys.AuthorCreateTest.shows;
import static zw.co.gotronicsafrica.bursys.AuthorSupport.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * A teacher makes words, spoken questions, lesson cards, notes, books, video lessons, PDF books and slides, counting
 * topics, work for marking and AI lesson pages from MY_LIST's CREATE chooser, reached from the launcher as in AuthorCreateTest, and
 * proof-reads the questions. Each saved topic opens its player from the list. The screens' picture sources come back
 * into them: a labelled phone picture, a picture of the app's gallery and a drawing board's picture are saved with the
 * topic.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthorCreateLessonsTest {
    @Before
    public void launcherState() {
        firstRun();
        put("NAME", "Tendai", "SCHOOL", "Hillside", "GRADE", "Grade 3", "LEARNING_AREA", "Science");
    }

    private static void assertWork(String title, String expected) {
        assertEquals(Arrays.asList(expected), rows("SELECT teacher,exercise_number,database_code FROM work WHERE name=?", title));
    }

    /** The PDF that ships in the app's assets, as a teacher's lesson file. */
    static byte[] contentPdf() throws Exception {
        try (InputStream in = app().getAssets().open("content.pdf")) {
            return in.readAllBytes();
        }
    }

    /** A page picture from the camera (0) or the phone's gallery (1), confirmed: the picture kept for saving. */
    private static String page(Activity s, int source) throws Exception {
        click(s, R.id.picture1);
        chooseItem(source);
        if (source == 0) cameraPhoto(s); else galleryPhoto(s);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        String page = pref("GALLERY_BYTES");
        assertTrue(page.length() > 100);
        return page;
    }

    /** A PDF of these pages, one paragraph each; its subject pads the file to a size. */
    private static byte[] pdf(String subject, String... pages) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        com.lowagie.text.Document document = new com.lowagie.text.Document();
        com.lowagie.text.pdf.PdfWriter.getInstance(document, out);
        document.addSubject(subject);
        document.open();
        for (int i = 0; i < pages.length; i++) {
            if (i > 0) document.newPage();
            document.add(new com.lowagie.text.Paragraph(pages[i]));
        }
        document.close();
        return out.toByteArray();
    }

    private static File newPdfFile() {
        return new File(app().getExternalFilesDir(null), "TEACHER STUDSYS+ Database/new.pdf");
    }

    private static byte[] newPdf() throws Exception {
        return Files.readAllBytes(newPdfFile().toPath());
    }

    @Test
    public void spellingTopicWithALabelledDiagramAndAnAppPicturePlaysUnderItsTeachersName() throws Exception {
        WRITE_WORDS_SETTINGS s = create("WRITE WORDS", WRITE_WORDS_SETTINGS.class);
        type(s, R.id.edit_title, "Spelling");
        type(s, R.id.edit_question, "Write the word tree");
        type(s, R.id.question_edit1, "tree");
        click(s, R.id.picture1);
        chooseItem(4); // LABEL DIAGRAM: a phone picture on the board, labelled, saved as the question picture
        galleryPhoto(s);
        Dialog board = latestDialog();
        QuizDrawingTest.stroke(board.findViewById(R.id.imageView3), 5, 5, 30, 25);
        board.findViewById(R.id.button3).performClick();
        idle();
        AuthorCreateTest.galleryPictures(s, new int[]{R.id.picture1_explanation}, "tree.png");
        MY_LIST list = saved(s);
        assertWork("Spelling", "Tendai\nHillside|infant3|Grade 3");
        List<String> row = rows("SELECT question,opt3,correct,picture FROM quizzz WHERE title=?", "Spelling");
        assertEquals(1, row.size());
        assertTrue(row.get(0), row.get(0).startsWith("Write the word tree|tree.png|tree|/9j/"));

        MULTIPLE_11_INFANT3 quiz = play(list, MULTIPLE_11_INFANT3.class);
        quiz.answerEdit.setText("three");
        quiz.checkButton.performClick();
        idle(7000);
        String title = String.valueOf(shadowOf(latestAlert()).getTitle());
        assertTrue(title, title.endsWith("FROM Tendai\nHillside"));
    }

    @Test
    public void spokenQuestionTopicNeedsBothRecordings() throws Exception {
        MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO s = create("QUESTIONS WITH AUDIO", MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.class);
        type(s, R.id.edit_title, "Listening");
        type(s, R.id.edit_question, "What sound does a cat make?");
        type(s, R.id.question_edit1, "meow");
        type(s, R.id.edit_explanation, "Cats meow");
        click(s, R.id.add_audio);
        chooseItem(0);
        fileAnswer(s, "question.mp3", new byte[]{1, 2, 3});
        assertEquals("What sound does a cat make?.mp3", text(s, R.id.add_audio));
        click(s, R.id.save);
        assertNull(nextIntent(s));
        click(s, R.id.stop_audio);
        chooseItem(0);
        fileAnswer(s, "answer.mp3", new byte[]{4, 5});
        MY_LIST list = saved(s);
        assertWork("Listening", "Tendai\nHillside|ww|Grade 3");
        assertEquals(Arrays.asList("What sound does a cat make?|AQID\n|Cats meow|BAU=\n|meow"),
                rows("SELECT question,opt1,opt2,opt4,correct FROM quizzz WHERE title=?", "Listening"));
        shows(play(list, MULTIPLE_11_WITH_AUDIO.class), "What sound does a cat make?");
    }

    /** Backing out of the phone gallery leaves the spoken question's picture as it was. */
    @Test
    public void spokenQuestionStaysWhenThePhoneGalleryIsLeft() throws Exception {
        MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO s = create("QUESTIONS WITH AUDIO", MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.class);
        click(s, R.id.picture1);
        chooseItem(1); // PHONE GALLERY
        leftWithoutAnswer(s);
        assertEquals("download.png", text(s, R.id.edit_pic));
    }

    @Test
    public void lessonCardTakesItsRecordingAndItsDrawnPictureAndPlaysAsACard() throws Exception {
        MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO s = create("LESSON CARDS WITH AUDIO", MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO.class);
        click(s, R.id.picture1_explanation);
        chooseItem(3); // DRAW A DIAGRAM, the explanation picture's board
        next(s, Draw_MULTIPLE_CHOICE_BY_NOTES.class);

        s = create("LESSON CARDS WITH AUDIO", MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO.class);
        type(s, R.id.edit_title, "Greetings");
        type(s, R.id.edit_question, "Say hello");
        type(s, R.id.edit_explanation, "Mhoro");
        click(s, R.id.picture1);
        chooseItem(3); // DRAW A DIAGRAM, the question picture's board
        Draw board = open(Draw2_MULTIPLE_CHOICE_BY_NOTES.class, next(s, Draw2_MULTIPLE_CHOICE_BY_NOTES.class));
        QuizDrawingTest.stroke(board.state, 10, 10, 60, 60);
        QuizDrawingTest.save(board).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        s = open(MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO.class, next(board, MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO.class));
        assertEquals("Greetings", text(s, R.id.edit_title));
        String drawing = pref("BYTES2");
        assertTrue("the board keeps its drawing as a PNG: " + drawing, drawing != null && drawing.startsWith("iVBORw0KGgo"));
        assertEquals(drawing, text(s, R.id.edit_pic));
        click(s, R.id.add_audio);
        chooseItem(0);
        fileAnswer(s, "lesson.mp3", new byte[]{1, 2, 3});
        MY_LIST list = saved(s);
        assertWork("Greetings", "Tendai\nHillside|jj|Science");
        assertEquals(Arrays.asList("Say hello|AQID\n|Mhoro|" + drawing),
                rows("SELECT question,opt1,correct,picture FROM quizzz_fraction WHERE title=?", "Greetings"));
        CARD_FLIP2 cards = play(list, CARD_FLIP2.class);
        assertEquals(1, cards.viewPager.getAdapter().getCount());
    }

    @Test
    public void lessonCardAfterNextIsSavedWithoutTheLastCardsRecording() throws Exception {
        MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO s = create("LESSON CARDS WITH AUDIO", MULTIPLE_CHOICE_BY_LESSONS_SETTINGS_AUDIO.class);
        type(s, R.id.edit_title, "Greetings");
        type(s, R.id.edit_question, "Say hello");
        type(s, R.id.edit_explanation, "Mhoro");
        click(s, R.id.add_audio);
        chooseItem(0);
        fileAnswer(s, "lesson.mp3", new byte[]{1, 2, 3});
        click(s, R.id.next);
        type(s, R.id.edit_question, "Say goodbye");
        type(s, R.id.edit_explanation, "Chisarai");
        saved(s);
        assertEquals(Arrays.asList("Say hello|AQID\n", "Say goodbye|0"),
                rows("SELECT question,opt1 FROM quizzz_fraction WHERE title=?", "Greetings"));
    }

    @Test
    public void notesTopicsOfBothKindsPlayAsCards() {
        Object[][] kinds = {{"NOTES", MULTIPLE_CHOICE_BY_NOTES_SETTINGS.class, "Plants", "Science"},
                {"NOTES - BY GRADE", MULTIPLE_CHOICE_BY_NOTES_SETTINGS_LOCAL.class, "Animals", "Grade 3"}};
        for (Object[] k : kinds) {
            String title = (String) k[2];
            @SuppressWarnings("unchecked")
            Activity s = create((String) k[0], (Class<Activity>) k[1]);
            type(s, R.id.edit_title, title);
            type(s, R.id.edit_question, "They make food.");
            type(s, R.id.question_edit1, "food");
            click(s, R.id.next);
            assertEquals("PARAGRAPH 1 SUCCESSFULLY SAVED", ShadowToast.getTextOfLatestToast());
            type(s, R.id.edit_question, "They grow.");
            type(s, R.id.question_edit1, "grow");
            saved(s);
            assertWork(title, "Tendai\nHillside|7|" + k[3]);
            assertEquals(Arrays.asList("They make food.|food", "They grow.|grow"), rows("SELECT question,correct FROM quizzz WHERE title=?", title));
            CARD_FLIP cards = open(CARD_FLIP.class, QuizTestSupport.openFromList(title));
            assertEquals(2, cards.viewPager.getAdapter().getCount());
        }
    }

    @Test
    public void notesTopicOpenedAgainNumbersOnFromItsParagraphs() {
        MULTIPLE_CHOICE_BY_NOTES_SETTINGS s = create("NOTES", MULTIPLE_CHOICE_BY_NOTES_SETTINGS.class);
        type(s, R.id.edit_title, "Plants");
        type(s, R.id.edit_question, "They make food.");
        type(s, R.id.question_edit1, "food");
        click(s, R.id.next);
        s = create("NOTES", MULTIPLE_CHOICE_BY_NOTES_SETTINGS.class);
        assertEquals("Plants", text(s, R.id.edit_title));
        assertEquals("2)", text(s, R.id.question_number));
        type(s, R.id.edit_question, "They grow.");
        type(s, R.id.question_edit1, "grow");
        click(s, R.id.next);
        assertEquals("PARAGRAPH 2 SUCCESSFULLY SAVED", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookOfPicturesOpensInTheBookView() throws Exception {
        MULTIPLE_CHOICE_BY_BOOK_SETTINGS s = create("BOOK - PICTURES", MULTIPLE_CHOICE_BY_BOOK_SETTINGS.class);
        type(s, R.id.edit_title, "My Plant Book");
        String page = page(s, 0);
        click(s, R.id.next);
        assertEquals("PARAGRAPH 1 SUCCESSFULLY SAVED", ShadowToast.getTextOfLatestToast());
        MY_LIST list = saved(s);
        assertWork("My Plant Book", "Tendai\nHillside|book|Science");
        List<String> pages = rows("SELECT picture FROM quizzz WHERE title=?", "My Plant Bookbook");
        assertEquals("two pages, then the blank pages a book is filled up with", 23, pages.size());
        assertEquals(page, pages.get(0));
        assertEquals(page, pages.get(1));
        assertNotEquals(page, pages.get(2));
        BOOK_VIEW book = play(list, BOOK_VIEW.class);
        assertEquals(20, book.new BookPageProvider().getPageCount());

    }

    /** Left after its first page (back, YES) and opened again from the list, the screen takes the book back and numbers on. */
    @Test
    public void bookOfPicturesOpenedAgainNumbersOnFromItsPages() throws Exception {
        MULTIPLE_CHOICE_BY_BOOK_SETTINGS s = create("BOOK - PICTURES", MULTIPLE_CHOICE_BY_BOOK_SETTINGS.class);
        type(s, R.id.edit_title, "My Plant Book");
        page(s, 0);
        click(s, R.id.next);
        assertEquals("PARAGRAPH 1 SUCCESSFULLY SAVED", ShadowToast.getTextOfLatestToast());
        MULTIPLE_CHOICE_BY_BOOK_SETTINGS again = leftAndOpenedAgain(s, MULTIPLE_CHOICE_BY_BOOK_SETTINGS.class, "BOOK - PICTURES", "My Plant Book", "2)");
        page(again, 1);
        click(again, R.id.next);
        assertEquals("PARAGRAPH 2 SUCCESSFULLY SAVED", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookOfPdfPagesKeepsEachPageAsAPictureAndOpensInTheBookView() throws Exception {
        // a PDF of two pages, over the 100000 bytes the screen takes
        byte[] pdf = pdf("x".repeat(100000), "Plants need water.", "Leaves make food.");
        MULTIPLE_CHOICE_BY_BOOK_PDF_SETTINGS s = create("BOOK - PDF PAGES", MULTIPLE_CHOICE_BY_BOOK_PDF_SETTINGS.class);
        type(s, R.id.edit_title, "Plants");
        click(s, R.id.picture1);
        fileAnswer(s, "plants.pdf", pdf);
        MY_LIST list = saved(s);
        assertWork("Plants", "Tendai\nHillside|book|Science");
        List<String> pages = rows("SELECT picture FROM quizzz WHERE title=?", "Plantsbook");
        assertEquals("two pages, the last again, then the blank pages a book is filled up with", 24, pages.size());
        assertNotEquals(pages.get(0), pages.get(1));
        assertEquals(pages.get(1), pages.get(2));
        BOOK_VIEW book = play(list, BOOK_VIEW.class);
        BOOK_VIEW.BookPageProvider provider = book.new BookPageProvider();
        assertEquals(21, provider.getPageCount());
        byte[] page = android.util.Base64.decode(book.imagessomeurlpages[0], 0);
        assertEquals(595, android.graphics.BitmapFactory.decodeByteArray(page, 0, page.length).getWidth());
    }

    /** A PDF of 100000 bytes or less is not taken, so SAVE has no pages to file: it refuses before writing anything. */
    @Test
    public void bookOfPdfPagesWithoutATakenPdfIsRefused() throws Exception {
        MULTIPLE_CHOICE_BY_BOOK_PDF_SETTINGS s = create("BOOK - PDF PAGES", MULTIPLE_CHOICE_BY_BOOK_PDF_SETTINGS.class);
        type(s, R.id.edit_title, "Soils");
        click(s, R.id.picture1);
        fileAnswer(s, "soils.pdf", pdf("", "Soil is made of rock."));
        click(s, R.id.save);
        assertEquals("UPLOAD A PDF OF MORE THAN 100KB FIRST.", alertMessage());
        assertNull(nextIntent(s));
        assertEquals(0, rows("SELECT * FROM work WHERE name='Soils'").size());
        assertEquals(0, rows("SELECT * FROM quizzz WHERE title='Soilsbook'").size());
    }

    /** Backing out of the PDF picker leaves the screen as it was: SAVE still asks for a PDF. */
    @Test
    public void bookOfPdfPagesStaysWhenThePickerIsLeft() throws Exception {
        MULTIPLE_CHOICE_BY_BOOK_PDF_SETTINGS s = create("BOOK - PDF PAGES", MULTIPLE_CHOICE_BY_BOOK_PDF_SETTINGS.class);
        type(s, R.id.edit_title, "Soils");
        click(s, R.id.picture1);
        leftWithoutAnswer(s);
        click(s, R.id.save);
        assertEquals("UPLOAD A PDF OF MORE THAN 100KB FIRST.", alertMessage());
    }

    @Test
    public void videoLessonPlaysFromTheList() throws Exception {
        byte[] video = "a short video lesson".getBytes();
        MULTIPLE_CHOICE_BY_VIDEO_SETTINGS v = create("VIDEO", MULTIPLE_CHOICE_BY_VIDEO_SETTINGS.class);
        click(v, R.id.picture1);
        fileAnswer(v, "plants.mp4", video);
        assertEquals("PLANTS.MP4", text(v, R.id.edit_title));
        MY_LIST list = saved(v);
        assertWork("PLANTS.MP4", "Tendai\nHillside|video|Science");
        VIDEO2 player = play(list, VIDEO2.class);
        String path = shadowOf(player.videoView).getVideoPath();
        assertTrue(Arrays.equals(video, Files.readAllBytes(new File(path).toPath())));

    }

    @Test
    public void pdfBookAndSlidesOpenTheirPdf() throws Exception {
        byte[] pdf = contentPdf();
        Object[][] kinds = {{"BOOK - PDF", BOOK_PDF_SETTINGS.class, "reader.pdf", "READER", "book", BOOK_VIEW.class},
                {"SLIDES", SLIDES_SETTINGS.class, "water cycle.pdf", "WATER CYCLE", "slides", SLIDES.class}};
        for (Object[] k : kinds) {
            @SuppressWarnings("unchecked")
            Activity s = create((String) k[0], (Class<Activity>) k[1]);
            click(s, R.id.picture1);
            fileAnswer(s, (String) k[2], pdf);
            saved(s);
            assertWork((String) k[3], "Tendai\nHillside|" + k[4] + "|Science");
            newPdfFile().delete();
            open((Class<? extends Activity>) k[5], QuizTestSupport.openFromList((String) k[3]));
            assertTrue(k[5] + " wrote the topic's PDF", Arrays.equals(pdf, newPdf()));
        }
    }

    /** Each picked object is kept in the counting table under the title and question. */
    @Test
    public void countingTopicKeepsThePickedObjectsAndPlaysAsTypedAnswers() {
        MULTIPLE_CHOICE_BY_COUNTING_SETTINGS s = create("COUNTING", MULTIPLE_CHOICE_BY_COUNTING_SETTINGS.class);
        type(s, R.id.edit_title, "Count");
        type(s, R.id.edit_question, "How many apples?");
        click(s, R.id.picture1);
        pickPicture("apple.png");
        click(s, R.id.picture1);
        pickPicture("apple.png");
        type(s, R.id.question_edit1, "2");
        MY_LIST list = saved(s);
        assertWork("Count", "Tendai\nHillside|1|Science");
        assertEquals(Arrays.asList("How many apples?|2|apple.png"), rows("SELECT question,correct,picture FROM quizzz WHERE title=?", "Count"));
        assertEquals(Arrays.asList("CountHow many apples?|apple.png", "CountHow many apples?|apple.png"), rows("SELECT * FROM counting"));
        shows(play(list, MULTIPLE_11.class), "How many apples?");
    }

    @Test
    public void workForMarkingTakesAPageFromThePhoneGallery() throws Exception {
        WORK_FOR_MARKING_SETTINGS s = create("WORK FOR MARKING", WORK_FOR_MARKING_SETTINGS.class);
        type(s, R.id.edit_title, "Homework 1");
        String page = page(s, 1);
        saved(s);
        assertWork("Homework 1", "Tendai\nHillside|marking|Grade 3");
        assertEquals(Arrays.asList(page), rows("SELECT picture FROM quizzz WHERE title=?", "Homework 1"));
    }

    @Test
    public void proofReadingListsEveryQuestionFindsOneAndOpensTheEditor() {
        sql("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Adding", "2 + 2 = ?", "4", "5", "6", "7", "4", "");
        sql("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", "Colours", "Colour of grass?", "green", "red", "0", "0", "green", "");
        PROOF_READING list = create("PROOF READING", PROOF_READING.class);
        assertEquals(2, list.adapter.getItemCount());
        android.view.Menu menu = new android.widget.PopupMenu(list, list.recyclerView).getMenu();
        list.onCreateOptionsMenu(menu);
        android.widget.SearchView search = (android.widget.SearchView) menu.findItem(R.id.actionSearch).getActionView();
        search.setQuery("grass", false);
        assertEquals(1, list.adapter.getItemCount());
        assertEquals("Colour of grass?", list.adapter.items.get(0).question);
        put("EXE", "4"); // as a four-option topic opened from the list leaves it
        click(list, R.id.add);
        next(list, MULTIPLE_CHOICE_BY_4_SETTINGS4.class);
    }

    @Test
    public void aiLessonNotesMakeALessonPageForTheBoard() throws Exception {
        standin.StandInServer.start();
        put("GRADE1", "Grade 6", "COUNTRY", "Zimbabwe", "DATA", "Magnets attract iron. Like poles repel and unlike poles attract.");
        sql("INSERT INTO subjects VALUES(?,?,?,'0',0,'');", "SCIENCE", "green_books.png", "0");
        sql("INSERT INTO work VALUES(?,?,?,?,?);", "MAGNETS", "", "pdf", "nothing", "SCIENCE");
        CREATE_CONTENT c = create("AI LESSON NOTES", CREATE_CONTENT.class);
        assertEquals("SCIENCE", c.subjectSpinner.getSelectedItem());
        assertEquals("MAGNETS", c.topicSpinner.getSelectedItem());
        c.lessonNotesCheck.setChecked(true);
        c.questionsCheck.setChecked(true);
        android.content.Intent page = AiTestSupport.tapAndAwait(c, c.createButton.getId());
        assertEquals(WEBVIEW2.class.getName(), page.getComponent().getClassName());
        String html = pref("HTML");
        assertTrue(html, html.contains("Next Page") && html.contains("Lesson Notes") && html.contains("Questions"));
        // the page printed and kept as a PDF is filed under the subject picked for it
        WEBVIEW2 web = open(WEBVIEW2.class, page);
        click(web, R.id.open);
        answer(web, new android.content.Intent().setData(android.net.Uri.fromFile(PdfWebTest.printed("Magnet lesson.pdf"))));
        awaitStarted(web);
        assertWork("MAGNET LESSON", "|pdf|SCIENCE");
    }

    /** A voice note recorded or picked for a paragraph of notes by grade is kept under its answer's name. */
    @Test
    public void notesByGradeKeepTheirRecordingAndTheirPickedAudio() throws Exception {
        MULTIPLE_CHOICE_BY_NOTES_SETTINGS_LOCAL s = create("NOTES - BY GRADE", MULTIPLE_CHOICE_BY_NOTES_SETTINGS_LOCAL.class);
        type(s, R.id.question_edit1, "food");
        click(s, R.id.add_audio);
        chooseItem(0); // RECORD VOICE NOTE
        fileAnswer(s, "voice.mp3", new byte[]{1, 2, 3});
        File kept = new File(app().getExternalFilesDir(null) + "food.mp3");
        assertTrue(Arrays.equals(new byte[]{1, 2, 3}, Files.readAllBytes(kept.toPath())));
        click(s, R.id.add_audio);
        chooseItem(1); // ADD AUDIO FROM FILE MANAGER
        fileAnswer(s, "song.mp3", new byte[]{4, 5});
        assertTrue(Arrays.equals(new byte[]{4, 5}, Files.readAllBytes(kept.toPath())));
    }
}
