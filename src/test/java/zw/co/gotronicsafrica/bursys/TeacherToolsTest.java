package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zw.co.gotronicsafrica.bursys.TeacherSupport.*;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.Base64;
import android.widget.EditText;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.robolectric.shadows.ShadowInstrumentation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The teacher's tools at the end of the teacher homes' menu (from id 50 on the primary teacher's home, 42 on the
 * high-school teacher's): each opens from the menu and does its job.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {PdfRendererShadow.class, PdfRendererShadow.PageShadow.class})
public class TeacherToolsTest {

    private static final String QUIZZZ = "CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,"
            + "opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR)";

    /** Picks the menu entry on the home and opens the screen it starts. */
    private static <T extends android.app.Activity> T tool(REPORT_PREVIEW home, int id, Class<T> screen) {
        menu(home, R.id.btn_menu, id);
        T opened = Robolectric.buildActivity(screen, started(home, screen)).setup().get();
        idle();
        return opened;
    }

    @Test
    public void myResultsListOnlyTheTeachersOwnScores() {
        REPORT_PREVIEW home = openTeacher(TEACHER);
        put("NAME", "RUDO");
        sql("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR)");
        sql("INSERT INTO scores VALUES('RUDO','Very Good','FRACTIONS','4','4 / 5','2024-05-01 10:00:00')");
        sql("INSERT INTO scores VALUES('TAPIWA','Work Hard','SHAPES','4','1 / 5','2024-05-02 10:00:00')");
        VIEW_ADMIN mine = tool(home, 51, VIEW_ADMIN.class);
        assertEquals(1, mine.items.size());
        assertEquals("FRACTIONS", mine.items.get(0).title);
    }

    @Test
    public void selfMarkingHomeworkIsSavedWithTheTeachersPin() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        REPORT_PREVIEW home = openTeacher(TEACHER);
        SelfMarkHomework homework = QuizSelfMarkTest.photographed(tool(home, 53, SelfMarkHomework.class));
        homework.instructionsField.setText("PLANT FOOD");
        homework.countField.setText("3");
        homework.generateButton.performClick();
        AlertDialog review = QuizSelfMarkTest.waitForDialog("ADD QUIZ QUESTIONS (3)");
        List<EditText> edits = views(review.getWindow().getDecorView(), EditText.class);
        edits.get(1).setText("Where do plants make food?");
        edits.get(2).setText("leaves");
        edits.get(3).setText("roots");
        review.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        AlertDialog pin = QuizSelfMarkTest.waitForDialog("TEACHER PIN REQUIRED");
        views(pin.getWindow().getDecorView(), EditText.class).get(0).setText("2222");
        pin.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent preview = started(homework, PdfPreview.class);
        assertTrue(preview.getStringExtra("pdf_name").endsWith(".pdf"));
        assertEquals(1, count("SELECT COUNT(*) FROM work WHERE name LIKE ?", "PLANT FOOD%"));
        assertEquals(1, count("SELECT COUNT(*) FROM quizzz WHERE question=?", "Where do plants make food?"));
    }

    @Test
    public void syllabusReaderShowsTheSyllabusAndItsStructuredQuestions() throws Exception {
        REPORT_PREVIEW home = openTeacher(HIGH_SCHOOL_TEACHER);
        // the syllabus as the teacher list's SYLLABUS screen saves it, and the topic last opened
        sql(QUIZZZ);
        sql("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing',?)", "BIOLOGY SYLLABUS", "2026-01-01 10:00:00",
                PdfSupport.pdfBase64("Cells are the units of life.", "Plants make food."));
        sql("CREATE TABLE IF NOT EXISTS structured_questions(name VARCHAR,content VARCHAR,topic VARCHAR)");
        sql("INSERT INTO structured_questions VALUES('CELLS PAPER 2','<h1>Cells</h1>','BIOLOGY SYLLABUS')");
        put("TOPIC_NAME", "BIOLOGY SYLLABUS");
        PDF_VIEW_SYLLABUS reader = tool(home, 46, PDF_VIEW_SYLLABUS.class);
        assertEquals("Cells are the units of life.\n", pref("TXT"));
        assertTrue(pref("DAT").contains("Plants make food."));

        reader.findViewById(R.id.assistant).performClick();
        AlertDialog questions = latestAlert();
        assertEquals("STRUCTURED QUESTIONS", String.valueOf(shadowOf(questions).getTitle()));
        shadowOf(questions).clickOnItem(0);
        started(reader, STRUCTURED_QUESTIONS.class);
    }

    @Test
    public void pdfToBookPagesMakesABookOfEveryPageAndCanBeUsedAgain() throws Exception {
        REPORT_PREVIEW home = openTeacher(TEACHER);
        sql("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR)");
        sql(QUIZZZ);
        PdfSupport.storePdf("PLANTS", colouredPdf(Color.RED, Color.GREEN, Color.BLUE));
        PdfSupport.storePdf("ANIMALS", colouredPdf(Color.BLUE, Color.RED, Color.GREEN));
        put("TOPIC_NAME", "PLANTS");
        BOOK_VIEW book = bookOfPages(home);
        // every page, in order, then the last again and the blank pages a book is filled up with
        assertEquals(3 + 1 + 21, count("SELECT COUNT(*) FROM quizzz WHERE title='PLANTSbook'"));
        assertEquals(3 + 1 + 21 - 3, book.new BookPageProvider().getPageCount());
        assertEquals(Color.RED, drawnColour(book, 0));
        assertEquals(Color.GREEN, drawnColour(book, 1));
        assertEquals(Color.BLUE, drawnColour(book, 2));

        // the tool again in the same run, for another topic
        put("TOPIC_NAME", "ANIMALS");
        assertEquals(Color.BLUE, drawnColour(bookOfPages(home), 0));
    }

    /** PDF TO BOOK PAGES from the home's menu: it opens the book once, which is opened in turn. */
    private static BOOK_VIEW bookOfPages(REPORT_PREVIEW home) {
        PDF_VIEW2_BOOK pages = tool(home, 55, PDF_VIEW2_BOOK.class);
        List<String> opened = startedScreens(pages);
        assertEquals(java.util.Collections.singletonList(BOOK_VIEW.class.getName()), opened);
        // the book covers the screen, which pauses without an error
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(pages);
        Intent next = new Intent(pages, BOOK_VIEW.class);
        BOOK_VIEW book = Robolectric.buildActivity(BOOK_VIEW.class, next).setup().get();
        idle();
        return book;
    }

    /** The colour the book draws in the middle of a page (RED, GREEN or BLUE, whichever is strongest). */
    private static int drawnColour(BOOK_VIEW book, int index) {
        int pixel = book.new BookPageProvider().renderPage(index, 200, 300).getPixel(100, 150);
        int r = Color.red(pixel), g = Color.green(pixel), b = Color.blue(pixel);
        assertTrue("page " + index + " is drawn in one strong colour: " + Integer.toHexString(pixel),
                Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)) > 100);
        return r >= g && r >= b ? Color.RED : g >= b ? Color.GREEN : Color.BLUE;
    }

    /** A PDF whose pages are filled with these colours, one page each, Base64-encoded as the app stores PDFs. */
    private static String colouredPdf(int... colours) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Document document = new Document();
        PdfWriter writer = PdfWriter.getInstance(document, out);
        document.open();
        for (int i = 0; i < colours.length; i++) {
            if (i > 0) {
                document.newPage();
            }
            PdfContentByte page = writer.getDirectContent();
            page.setRGBColorFill(Color.red(colours[i]), Color.green(colours[i]), Color.blue(colours[i]));
            page.rectangle(0, 0, document.getPageSize().getWidth(), document.getPageSize().getHeight());
            page.fill();
        }
        document.close();
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
