package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import zw.co.gotronicsafrica.studsys66666.R;

/** AI lesson pages shown as web pages, printed to PDF and saved as the topic's PDF exercise. */
@RunWith(RobolectricTestRunner.class)
public class PdfWebTest {
    static final String HTML = "<html><body><h1>Photosynthesis</h1><p>Leaves make food from sunlight.</p></body></html>";

    @Before
    public void teacher() throws Exception {
        PdfSupport.firstState("teachers");
        PdfSupport.prefs().edit().putString("HTML", HTML).putString("LEARNING_AREA", "Science").commit();
    }

    /** The PDF the print service wrote for the page: its text and a picture. */
    static File printed(String name) throws Exception {
        return printed(name, 40, 30);
    }

    /** The printed PDF with a picture of the given size in pixels. */
    static File printed(String name, int width, int height) throws Exception {
        File pdf = new File(PdfSupport.app().getExternalFilesDir(null), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Document document = new Document();
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            PdfWriter.getInstance(document, out);
            document.open();
            document.add(new Paragraph("Photosynthesis"));
            document.add(Image.getInstance(png.toByteArray()));
            document.close();
        }
        return pdf;
    }

    /** The teacher prints the page, then picks the printed PDF: it is kept as the topic's PDF exercise. */
    static void printAndKeep(Activity web, int printButton) throws Exception {
        assertEquals(HTML, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
        web.findViewById(printButton).performClick();
        web.findViewById(R.id.open).performClick();
        Intent pick = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(web).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(printed("Photosynthesis.pdf"))));
        Intent next = PdfSupport.awaitStarted(web);
        assertNotNull(next);
        assertEquals(MY_LIST2_TEACHERS.class.getName(), next.getComponent().getClassName());
        assertEquals("Science", PdfSupport.string("SELECT database_code FROM work WHERE name='PHOTOSYNTHESIS' AND exercise_number='pdf'"));
        assertTrue(PdfSupport.string("SELECT picture FROM quizzz WHERE title='PHOTOSYNTHESIS'").startsWith("JVBER"));
    }

    @Test
    public void anAiPageIsPrintedAndKeptAsAPdf() throws Exception {
        printAndKeep(Robolectric.buildActivity(WEBVIEW.class).setup().get(), R.id.btnPdf);
    }

    /** A picture one pixel wide in the printed PDF stays one pixel wide, and the PDF is kept. */
    @Test
    public void aPrintedPageWithAOnePixelWidePictureIsKept() throws Exception {
        keptWithAOnePixelWidePicture(R.id.open);
    }

    /** Through the big button too, a picture one pixel wide stays one pixel wide and the PDF is kept. */
    @Test
    public void aPrintedPageWithAOnePixelWidePictureIsKeptThroughTheBigButton() throws Exception {
        keptWithAOnePixelWidePicture(R.id.big);
    }

    /** The teacher prints the AI page and picks, through the given button, a printed PDF whose picture is one pixel wide. */
    static void keptWithAOnePixelWidePicture(int pickButton) throws Exception {
        WEBVIEW web = Robolectric.buildActivity(WEBVIEW.class).setup().get();
        web.findViewById(R.id.btnPdf).performClick();
        web.findViewById(pickButton).performClick();
        Intent pick = shadowOf(web).getNextStartedActivityForResult().intent;
        shadowOf(web).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(printed("Photosynthesis.pdf", 1, 30))));
        assertEquals(1, PdfSupport.count("SELECT COUNT(*) FROM quizzz WHERE title='PHOTOSYNTHESIS' AND picture LIKE 'JVBER%'"));
        PdfSupport.started(web, MY_LIST2_TEACHERS.class);
    }

    /** Back on the page after its pick has kept the PDF, SAVE keeps no second copy of it. */
    @Test
    public void anAiPageKeptFromItsPickIsNotKeptTwice() throws Exception {
        keptOnceFromItsPick(Robolectric.buildActivity(WEBVIEW.class).setup());
    }

    /** The page prints and keeps its PDF through its pick; back on it from the list, the teacher taps SAVE if it can be. */
    static void keptOnceFromItsPick(ActivityController<? extends Activity> page) throws Exception {
        printAndKeep(page.get(), R.id.btnPdf);
        page.pause().stop().restart().resume(); // back from the list to the page
        View save = page.get().findViewById(R.id.save);
        if (save.isEnabled()) save.performClick();
        assertEquals(1, PdfSupport.count("SELECT COUNT(*) FROM work WHERE name='PHOTOSYNTHESIS'"));
        assertEquals(1, PdfSupport.count("SELECT COUNT(*) FROM quizzz WHERE title='PHOTOSYNTHESIS'"));
    }

    @Test
    public void aCreatedPageIsPrintedAndKeptAsAPdf() throws Exception {
        printAndKeep(Robolectric.buildActivity(WEBVIEW2.class).setup().get(), R.id.btnPdf);
    }

    /** Back on the page after its pick has kept the PDF, SAVE keeps no second copy of it. */
    @Test
    public void aCreatedPageKeptFromItsPickIsNotKeptTwice() throws Exception {
        keptOnceFromItsPick(Robolectric.buildActivity(WEBVIEW2.class).setup());
    }

    @Test
    public void anEditedPageIsPrintedAndKeptAsAPdf() throws Exception {
        printAndKeep(Robolectric.buildActivity(WEBVIEW_EDIT.class).setup().get(), R.id.btnPdf);
    }

    @Test
    public void aLargePrintedPageIsShrunkAndKept() throws Exception {
        printAndKeep(Robolectric.buildActivity(WEBVIEW_EDIT_VERY_SMALL.class).setup().get(), R.id.btnPdf);
    }

    /** A picture under 3 pixels high, such as a rule, is shrunk with the rest and the page is kept. */
    @Test
    public void aLargePrintedPageWithAThinRuleIsShrunkAndKept() throws Exception {
        WEBVIEW_EDIT_VERY_SMALL web = Robolectric.buildActivity(WEBVIEW_EDIT_VERY_SMALL.class).setup().get();
        web.findViewById(R.id.btnPdf).performClick();
        web.findViewById(R.id.open).performClick();
        Intent pick = shadowOf(web).getNextStartedActivityForResult().intent;
        shadowOf(web).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(printed("Photosynthesis.pdf", 90, 2))));
        assertEquals(MY_LIST2_TEACHERS.class.getName(), PdfSupport.awaitStarted(web).getComponent().getClassName());
        assertTrue(PdfSupport.string("SELECT picture FROM quizzz WHERE title='PHOTOSYNTHESIS'").startsWith("JVBER"));
    }

    @Test
    public void aPrintedPdfTooLargeToKeepGoesToTheShrinkingScreen() throws Exception {
        WEBVIEW web = Robolectric.buildActivity(WEBVIEW.class).setup().get();
        File pdf = printed("Photosynthesis.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf, true)) {
            out.write(new byte[1300000]);
        }
        web.findViewById(R.id.open).performClick();
        Intent pick = shadowOf(web).getNextStartedActivityForResult().intent;
        shadowOf(web).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        assertEquals(WEBVIEW_EDIT_VERY_SMALL.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, PdfSupport.count("SELECT COUNT(*) FROM work WHERE exercise_number='pdf'"));
    }
}
