package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Base64;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import zw.co.gotronicsafrica.studsys66666.R;

/** Stored PDFs opened by students and teachers: the document is shown, its text kept for reading aloud; books show their pages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PdfRendererShadow.class, PdfRendererShadow.PageShadow.class})
public class PdfViewTest {
    @Before
    public void student() throws Exception {
        PdfSupport.firstState("student");
    }

    static File newPdf() {
        return new File(PdfSupport.dbDir(), "new.pdf");
    }

    /** Opens the topic as the topic list does: TOPIC_NAME and MODULE set, then the screen. */
    static <T extends Activity> T open(Class<T> screen, String topic) {
        PdfSupport.prefs().edit().putString("TOPIC_NAME", topic).putString("SUBJECT", topic).putString("EXE", "pdf")
                .putString("MODULE", "Science").commit();
        T activity = Robolectric.buildActivity(screen).setup().get();
        PdfSupport.idleAll();
        return activity;
    }

    /** The page is drawn white, with its text in dark pixels. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aStudentReadsTheTopicsPdf() throws Exception {
        PdfSupport.storePdf("Plants", PdfSupport.pdfBase64("Plants need water.", "Leaves make food."));
        PDF_VIEW2 view = open(PDF_VIEW2.class, "Plants");
        assertEquals("Agric1a.pdf 1 / 2", view.getTitle().toString());
        Bitmap shot = Bitmap.createBitmap(view.pdfView.getWidth(), view.pdfView.getHeight(), Bitmap.Config.ARGB_8888);
        view.pdfView.draw(new Canvas(shot));
        assertEquals(Color.WHITE, shot.getPixel(shot.getWidth() / 2, 2));
        int[] pixels = new int[shot.getWidth() * shot.getHeight()];
        shot.getPixels(pixels, 0, shot.getWidth(), 0, 0, shot.getWidth(), shot.getHeight());
        assertTrue(java.util.Arrays.stream(pixels).anyMatch(c -> Color.red(c) < 100));
        assertEquals("Plants need water.\n", PdfSupport.prefs().getString("TXT", ""));
        assertTrue(PdfSupport.prefs().getString("DAT", "").contains("Leaves make food."));
    }

    @Test
    public void theBookButtonTurnsThePdfIntoBookPages() throws Exception {
        PdfSupport.storePdf("Plants", PdfSupport.pdfBase64("Plants need water.", "Leaves make food."));
        PDF_VIEW2 view = open(PDF_VIEW2.class, "Plants");
        view.findViewById(R.id.book).performClick();
        Intent next = PdfSupport.started(view, BOOK_VIEW.class);
        long pages = PdfSupport.count("SELECT COUNT(*) FROM quizzz WHERE title='Plantsbook'");
        assertEquals(2 + 1 + 21, pages);

        BOOK_VIEW book = Robolectric.buildActivity(BOOK_VIEW.class, next).setup().get();
        PdfSupport.idleAll();
        BOOK_VIEW.BookPageProvider provider = book.new BookPageProvider();
        assertEquals(pages - 3, provider.getPageCount());
        assertEquals(300, provider.renderPage(0, 200, 300).getHeight());
    }

    /** A topic without its PDF (none stored, no new.pdf written yet): BOOK makes no pages and the screen goes on. */
    @Test
    public void theBookButtonOfATopicWithoutItsPdfMakesNoPages() throws Exception {
        PDF_VIEW2 view = open(PDF_VIEW2.class, "Plants");
        view.findViewById(R.id.book).performClick();
        PdfSupport.idleAll();
        assertEquals(0, PdfSupport.count("SELECT COUNT(*) FROM quizzz WHERE title='Plantsbook'"));
    }

    @Test
    public void aLessonOfThePdfsTopicOpensItsQuiz() throws Exception {
        PdfSupport.storePdf("Plants", PdfSupport.pdfBase64("Plants need water."));
        PdfSupport.sql("INSERT INTO work VALUES(?,?,?,?,?)", "Plant parts quiz", "Mr Moyo", "2", "2026-01-01", "Plants");
        PDF_VIEW2 view = open(PDF_VIEW2.class, "Plants");
        view.findViewById(R.id.tutor).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent next = shadowOf(view).getNextStartedActivity();
        assertEquals(MULTIPLE_22.class.getName(), next.getComponent().getClassName());
        assertEquals("Plant parts quiz", PdfSupport.prefs().getString("TOPIC_NAME", ""));
        assertEquals("Mr Moyo", PdfSupport.prefs().getString("TEACHER", ""));
    }

    @Test
    public void aTopicWithoutLessonsOffersToAddThem() throws Exception {
        PdfSupport.storePdf("Plants", PdfSupport.pdfBase64("Plants need water."));
        PDF_VIEW2 view = open(PDF_VIEW2.class, "Plants");
        view.findViewById(R.id.tutor).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("ADD LESSON", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
    }

    @Test
    public void slidesShowTheTopicsPdf() throws Exception {
        PdfSupport.storePdf("Plants", PdfSupport.pdfBase64("Plants need water.", "Leaves make food."));
        SLIDES slides = open(SLIDES.class, "Plants");
        assertEquals("Plants need water.\n", PdfSupport.prefs().getString("TXT", ""));
        assertTrue(newPdf().length() > 0);
    }

    @Test
    public void slidesOfATopicWithoutAPdfSaySo() {
        open(SLIDES.class, "Plants");
        assertEquals("NO DOCUMENT DATA FOUND", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExamPaperOpensItsMarkingScheme() throws Exception {
        PdfSupport.storePdf("Exam 2024", PdfSupport.pdfBase64("Question 1. Name two roots."));
        PdfSupport.sql("INSERT INTO work VALUES(?,?,?,?,?)", "Exam 2024 scheme", "Mr Moyo", "pdf3", "2026-01-01", "Exam 2024");
        PdfSupport.sql("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing',?)", "Exam 2024 scheme", "2026-01-01",
                PdfSupport.pdfBase64("Answer 1. Tap roots and fibrous roots."));
        PDF_VIEW3 exam = open(PDF_VIEW3.class, "Exam 2024");
        assertEquals("Agric1a.pdf 1 / 1", exam.getTitle().toString());
        exam.findViewById(R.id.exercise).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent next = PdfSupport.started(exam, PDF_VIEW4.class);
        assertEquals("Exam 2024 scheme", PdfSupport.prefs().getString("TOPIC_NAME", ""));

        PDF_VIEW4 scheme = Robolectric.buildActivity(PDF_VIEW4.class, next).setup().get();
        PdfSupport.idleAll();
        assertEquals("Agric1a.pdf 1 / 1", scheme.getTitle().toString());
        assertTrue(new String(Files.readAllBytes(newPdf().toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    @Test
    public void aLessonIsNotOfferedAsAMarkingScheme() throws Exception {
        PdfSupport.storePdf("Exam 2024", PdfSupport.pdfBase64("Question 1. Name two roots."));
        PdfSupport.sql("INSERT INTO work VALUES(?,?,?,?,?)", "Roots lesson", "Mr Moyo", "pdf", "2026-01-01", "Exam 2024");
        PDF_VIEW3 exam = open(PDF_VIEW3.class, "Exam 2024");
        exam.findViewById(R.id.exercise).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("This is not a marking scheme", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(null, shadowOf(exam).getNextStartedActivity());
    }

    /** The launcher's state with the camera allowed, a teacher's name, school and learning area: CREATE as AuthorCreateTest reaches it. */
    static void teacher() {
        shadowOf(PdfSupport.app()).grantPermissions(android.Manifest.permission.CAMERA);
        AuthorSupport.put("NAME", "Tendai", "SCHOOL", "Hillside", "GRADE", "Grade 3", "LEARNING_AREA", "Science");
    }

    /** The page that BOOK_VIEW hands its curl view for this index, drawn 200 by 300. */
    static Bitmap pageShown(BOOK_VIEW book, int index) {
        CurlPage page = new CurlPage();
        book.new BookPageProvider().updatePage(page, 200, 300, index);
        return page.getTexture(CurlPage.SIDE_RIGHT);
    }

    /** A page photographed in one colour and kept for the book. */
    static void photo(MULTIPLE_CHOICE_BY_BOOK_SETTINGS s, int colour) {
        AuthorSupport.click(s, R.id.picture1);
        AuthorSupport.chooseItem(0);
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(colour);
        AuthorSupport.answer(s, new Intent().putExtra("data", photo));
        AuthorSupport.clickAlertButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** BOOK - PICTURES with a green page and a red page, opened from the list: each page shows its colour, not a grey cover. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBookOfPicturesShowsEachPagesPicture() throws Exception {
        teacher();
        MULTIPLE_CHOICE_BY_BOOK_SETTINGS s = AuthorCreateTest.create("BOOK - PICTURES", MULTIPLE_CHOICE_BY_BOOK_SETTINGS.class);
        AuthorSupport.type(s, R.id.edit_title, "Colours");
        photo(s, Color.GREEN);
        AuthorSupport.click(s, R.id.next);
        photo(s, Color.RED);
        BOOK_VIEW book = AuthorCreateTest.play(AuthorCreateTest.saved(s), BOOK_VIEW.class);
        int green = pageShown(book, 0).getPixel(100, 150);
        int red = pageShown(book, 1).getPixel(100, 150);
        assertTrue(Integer.toHexString(green), Color.green(green) > 180 && Color.red(green) < 60 && Color.blue(green) < 60);
        assertTrue(Integer.toHexString(red), Color.red(red) > 180 && Color.green(red) < 60 && Color.blue(red) < 60);
    }

    /**
     * BOOK - PDF made from a PDF of two pages, opened from the list: PDF_VIEW2 makes the book's pages from its PDF and
     * the book shows them (the first page white, with its text in dark pixels); back shows the PDF.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBookOfAPdfShowsThePdfsPagesAndBackShowsThePdf() throws Exception {
        teacher();
        BOOK_PDF_SETTINGS s = AuthorCreateTest.create("BOOK - PDF", BOOK_PDF_SETTINGS.class);
        AuthorSupport.click(s, R.id.picture1);
        AuthorSupport.fileAnswer(s, "plants.pdf", Base64.decode(PdfSupport.pdfBase64("Plants need water.", "Leaves make food."), 0));
        BOOK_VIEW opened = AuthorCreateTest.play(AuthorCreateTest.saved(s), BOOK_VIEW.class);
        PDF_VIEW2 maker = AuthorSupport.open(PDF_VIEW2.class, AuthorCreateTest.next(opened, PDF_VIEW2.class));
        BOOK_VIEW book = AuthorSupport.open(BOOK_VIEW.class, PdfSupport.started(maker, BOOK_VIEW.class));
        assertEquals(2 + 1 + 21 - 3, book.new BookPageProvider().getPageCount());
        Bitmap page = pageShown(book, 0);
        assertTrue(Integer.toHexString(page.getPixel(100, 2)), Color.red(page.getPixel(100, 2)) > 200);
        int[] pixels = new int[200 * 300];
        page.getPixels(pixels, 0, 200, 0, 0, 200, 300);
        assertTrue(java.util.Arrays.stream(pixels).anyMatch(c -> Color.red(c) < 100));

        book.onBackPressed();
        PDF_VIEW2 back = AuthorSupport.open(PDF_VIEW2.class, AuthorCreateTest.next(book, PDF_VIEW2.class));
        assertEquals("Agric1a.pdf 1 / 2", back.getTitle().toString());
    }
}
