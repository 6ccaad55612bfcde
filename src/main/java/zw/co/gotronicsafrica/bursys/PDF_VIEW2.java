package zw.co.gotronicsafrica.bursys;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.OpenViewSettingsListener;
import app.ui.ExerciseSelectListener2;
import app.ui.PdfViewCancelListener;
import app.ui.ActivityChooserListener2;
import app.ui.PdfSettingsOpenListener;
import app.ui.CursorUtils;
import app.ui.ViewDismissListener;
import app.ui.ProjectsDialogListener;
import app.ui.ProjectPickListener;
import app.ui.ErrorLogger;
import app.ui.DismissClickListener21;
import app.ui.OpenAiProjectsListener;
import app.ui.DismissPdfViewClickListener;
import app.ui.StructuredQuestionsOpenListener;
import app.ui.DialogMessageUtil;
import app.ui.SubjectSelectListener;
import app.ui.DialogWindowUtils;
import app.ui.CancelClickListener8;
import app.ui.StructuredQuestionsListener;
import app.ui.PdfViewDismissListener;
import app.ui.ActivityPickerListener12;

import com.github.barteksc.pdfviewer.PDFView;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.PdfDocument;

import app.ui2.StoragePathHelper;
import app.ui2.CursorRowList;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Two listener roles come from the PDF viewer: page changes and load completion, which loadPdf
 * registers. onInit comes from the TextToSpeech engine that onCreate builds with this activity as
 * its init listener.
 */
public class PDF_VIEW2 extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, TextToSpeech.OnInitListener {

    /**
     * Assigned in onCreate from the layout; loadPdf and every viewer callback dereference it, so
     * it must be set before loadPdf runs.
     */
    public PDFView pdfView;
    /**
     * Set by loadPdf and used only as the first part of the window title that onPageChanged
     * builds.
     */
    public String fileName;
    /**
     * Captured once when the activity object is constructed; dateString below is formatted from
     * it.
     */
    public Date createdDate = new Date();
    /**
     * Zero-based page the viewer opens on in loadPdf; onPageChanged overwrites it. It starts at 0
     * and is only ever given int values, so unboxing it in defaultPage cannot meet null.
     */
    public Integer currentPage = 0;
    /**
     * Because this is formatted at construction, every quizzz row that one activity instance
     * inserts carries the same timestamp in opt1, even when a book takes many pages to render.
     */
    @SuppressLint("SimpleDateFormat")
    public String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(createdDate);
    /**
     * Page count of new.pdf as read by PdfRenderer in onPageRendered. The render chain stops when
     * pageCounter equals it. It keeps its previous value (0 on a fresh instance) when the count
     * cannot be read.
     */
    public int pageCount;
    public Button tutorButton;
    /**
     * Created in onCreate; onPause stops it and onDestroy shuts it down, after which it cannot
     * speak again.
     */
    public TextToSpeech t1;
    /**
     * Shared between onPageChanged, onCreate and the delayed runnables that speak. A runnable
     * reads the field when it runs, not when it is posted, so it speaks the most recent text.
     */
    public String pageText;
    /**
     * Static, so one pair of counters exists for all instances. pageCounter is the zero-based
     * index of the next page to render, and visitCount counts rendered pages. onPause sets both
     * back to 0 so the next book render starts from the first page.
     */
    public static int visitCount, pageCounter;
    /**
     * Opened partway through onCreate. The click handlers set up before that point only touch it
     * when clicked, which happens after onCreate returns.
     */
    public SQLiteDatabase db11;
    /**
     * pdfData holds the picture column of the rows for the bare topic, ordered by opt4, and stays
     * null when no row matched. MobileArray is rebuilt by each list dialog and by onCreate.
     */
    public String[] MobileArray, pdfData;
    /**
     * Refers to the same array as MobileArray after each assignment, so it reflects whichever list
     * was built last.
     */
    public String[] choices;

    /**
     * super.onBackPressed is not called, so Back does not pop this screen by itself. It clears the
     * session and starts MY_LIST2_TEACHERS, and the onPause that follows calls finish.
     */
    @Override
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed() {
        SessionCleaner.clear();
        Intent i = new Intent(this, MY_LIST2_TEACHERS.class);
        startActivity(i);
    }

    /**
     * Renders page pageCounter of new.pdf into a bitmap at one pixel per point and compresses it
     * to JPEG at quality 50. It then Base64-encodes the image, keeps the text in GALLERY_BYTES and
     * inserts it as a quizzz row. Finally it hands off to onPageRendered, which either calls back
     * here for the next page or finishes the book. If the file cannot be opened, it returns before
     * inserting anything, and the chain stops with pageCounter unchanged.
     */
    public final void renderPageToDatabase() {
        File file;
        // On Android 10 and later the file sits in the app-specific external directory; on older
        // versions the path comes from StoragePathHelper. loadPdf, onPageChanged and
        // onPageRendered build the same path, and they must keep naming the same file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
        } else {
            file = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/new.pdf"));
        }
        // Copies the static counter once for this call; onPageRendered increments the counter only
        // after the row for this page has been inserted.
        int pageNumber = pageCounter;

        // Open the PDF file using PdfiumCore
        PdfiumCore pdfiumCore = new PdfiumCore(this);

        try {
            // Load the PDF document using PdfiumCore
            ParcelFileDescriptor fd = null;
            try {
                // Read-only access is enough, because pdfium only reads the document here.
                fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }

            // Parses the whole document from the descriptor; an IOException here jumps to the
            // catch below and ends the page chain.
            PdfDocument pdfDocument = pdfiumCore.newDocument(fd);

            // Load the desired page from the PDF document (zero-based index)
            pdfiumCore.openPage(pdfDocument, pageNumber);

            // Get the page dimensions
            int width = pdfiumCore.getPageWidthPoint(pdfDocument, pageNumber);
            // Point sizes are used directly as pixel sizes. An A4 page of 595 × 842 points gives a
            // 595 × 842 bitmap, about 1,001,980 bytes in RGB_565 at two bytes per pixel.
            int height = pdfiumCore.getPageHeightPoint(pdfDocument, pageNumber);

            // Create a Bitmap to render the page onto
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

            // Render the page to the Bitmap
            pdfiumCore.renderPageBitmap(pdfDocument, bitmap, pageNumber, 0, 0, width, height);

            // Close the PDF document
            pdfiumCore.closeDocument(pdfDocument);
            // The in-memory stream collects the compressed image so that it can be turned into one
            // Base64 string.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality 50 trades detail for a smaller string, since the whole image is stored as
            // text in both a preference and a table cell.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            byte[] byteFormat = stream.toByteArray();
            // Base64.DEFAULT inserts line breaks into the output. It is the same flag onCreate
            // uses when it decodes stored pictures.
            String imgString = Base64.encodeToString(byteFormat, Base64.DEFAULT);

            //SAVE IMAGE TO SHARED PREFERENCE

            SharedPreferences.Editor getData_Status = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
            // onPageRendered reads GALLERY_BYTES back on the last page, so this key always holds
            // the most recently rendered page.
            getData_Status.putString("GALLERY_BYTES", imgString);
            // commit writes synchronously, so the value is already on disk when onPageRendered
            // reads it a few calls later.
            getData_Status.commit();
            // Read on every page, so a TOPIC_NAME change during rendering would split the rows
            // across two titles.
            String topic = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("TOPIC_NAME", "");
            // Fills the eight quizzz columns in order: title = topic + "book", question empty,
            // opt1 = dateString, opt2 to opt4 = '0', correct = 'nothing', picture = this page's
            // Base64 JPEG.
            db11.execSQL("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing',?);", new Object[]{topic + "book", dateString, imgString});
            // Each page adds one renderPageToDatabase and onPageRendered frame pair to the stack,
            // so the recursion is as deep as the page count and runs entirely on the calling
            // thread.
            onPageRendered();
        } catch (IOException e) {
            // Any pdfium or compression I/O failure ends the chain here with the rows inserted so
            // far kept.
            e.printStackTrace();
        }
    }

    // Counts the rendered page and either finishes the book or renders the next page
    public final void onPageRendered() {
        // Both counters move before the comparison below, so pageCounter now equals the number of
        // pages already inserted. For a 3-page PDF, the chain renders index 0 and gets 1, renders
        // 1 and gets 2, renders 2 and gets 3, which matches pageCount and ends the chain.
        visitCount++;
        pageCounter++;
        File file;
        // The file is reopened just to count pages, so the count always reflects what is on disk
        // now.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
        } else {
            file = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/new.pdf"));
        }
        try {
            ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            // PdfRenderer exists only from Lollipop on; below that pageCount is never set here and
            // keeps its previous value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                PdfRenderer renderer = new PdfRenderer(fd);
                pageCount = renderer.getPageCount();
                // Closing the renderer also releases the descriptor it was given.
                renderer.close();
            }
        } catch (IOException e) {
            // the page count keeps its last value when the file cannot be read
        }
        // Equality is required, not greater-or-equal, so pageCounter has to land exactly on the
        // page count for the book to finish.
        if (pageCounter == pageCount) {
            SharedPreferences getData_Status6 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String learning = getData_Status6.getString("LEARNING_AREA", "nothing");
            // FullImage is the Base64 of the last page, which renderPageToDatabase stored in
            // GALLERY_BYTES just before calling here.
            String FullImage = getData_Status6.getString("GALLERY_BYTES", "nothing");
            String FullImage3 = getData_Status6.getString("GALLERY_BYTES2", "nothing");
            SharedPreferences getData_Status5 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            // Title and date are read again so that the closing rows below carry the same title
            // and timestamp as the page rows.
            String topic2 = getData_Status5.getString("TOPIC_NAME", "");
            SharedPreferences getData_Status7 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String name = getData_Status7.getString("PIN", "nothing");
            // Adds the last page's image as one more row with the same title and date as the page
            // rows.
            db11.execSQL("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing',?);", new Object[]{topic2 + "book", dateString, FullImage});
            // This insert and the ones after it bind only the title and date. Their picture column
            // is a fixed literal written into the SQL text, so these rows do not depend on the
            // PDF's content.
            db11.execSQL("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", new Object[]{topic2 + "book", dateString});
            db11.execSQL("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", new Object[]{topic2 + "book", dateString});
            db11.execSQL("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", new Object[]{topic2 + "book", dateString});
            db11.execSQL("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", new Object[]{topic2 + "book", dateString});
            db11.execSQL("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", new Object[]{topic2 + "book", dateString});
            db11.execSQL("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", new Object[]{topic2 + "book", dateString});
            db11.execSQL("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", new Object[]{topic2 + "book", dateString});
            db11.execSQL("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", new Object[]{topic2 + "book", dateString});
            db11.execSQL("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", new Object[]{topic2 + "book", dateString});
            db11.execSQL("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", new Object[]{topic2 + "book", dateString});
            db11.execSQL("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", new Object[]{topic2 + "book", dateString});
            db11.execSQL("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", new Object[]{topic2 + "book", dateString});
            db11.execSQL("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", new Object[]{topic2 + "book", dateString});
            db11.execSQL("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", new Object[]{topic2 + "book", dateString});
            db11.execSQL("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", new Object[]{topic2 + "book", dateString});
            db11.execSQL("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", new Object[]{topic2 + "book", dateString});
            db11.execSQL("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", new Object[]{topic2 + "book", dateString});
            db11.execSQL("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", new Object[]{topic2 + "book", dateString});
            db11.execSQL("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", new Object[]{topic2 + "book", dateString});
            db11.execSQL("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", new Object[]{topic2 + "book", dateString});
            db11.execSQL("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", new Object[]{topic2 + "book", dateString});
            // Short toast duration for the completion notice.
            int duration = Toast.LENGTH_SHORT;

            // The toast is shown before BOOK_VIEW starts, so the user sees that every page was
            // stored.
            Toast toast = Toast.makeText(this, "COMPLETE", duration);
            toast.show();
            // Starting BOOK_VIEW triggers onPause here, which finishes this activity and resets
            // pageCounter and visitCount for the next render.
            Intent intent = new Intent(this, BOOK_VIEW.class);
            startActivity(intent);
        } else {
            // Topic and PIN are read into locals on this branch, which continues the chain with
            // the next page index.
            SharedPreferences getData_Status8 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String topic0 = getData_Status8.getString("TOPIC_NAME", "");
            SharedPreferences getData_Status9 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            String name0 = getData_Status9.getString("PIN", "nothing");
            // Renders the page at the new pageCounter value, which continues the recursion.
            renderPageToDatabase();
        }
    }

    /**
     * Points the viewer at new.pdf rather than at the name passed in; the name only feeds the
     * window title. The file must already have been written by onCreate or BOOK_VIEW.
     */
    public final void loadPdf(String name) {
        this.fileName = name;
        File file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
        } else {
            file = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/new.pdf"));
        }

        // fromFile only builds a configurator; nothing is read until load is called at the end.
        PDFView.Configurator configurator = pdfView.fromFile(file);
        // Opens on currentPage, which is 0 for a fresh activity.
        configurator.defaultPage(currentPage);
        configurator.enableSwipe(true);
        configurator.password("<PDF_PASSWORD>");
        // False gives vertical, continuous scrolling through the pages.
        configurator.swipeHorizontal(false);
        // Page changes drive onPageChanged, which re-extracts and speaks the page text.
        configurator.onPageChange(this);
        configurator.enableDoubletap(true);
        configurator.onLoad(this);
        // Adds a draggable handle for fast scrolling through long documents.
        configurator.scrollHandle(new DefaultScrollHandle(this));
        // fit the page width to the view once loading is complete
        configurator.onLoad(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int nbPages) {
                float pageWidth = pdfView.getOptimalPageWidth();
                float screenWidth = pdfView.getWidth();
                // The zoom factor is the view width divided by the page width. A 1080-pixel-wide
                // view and a 540-unit page give a zoom of 2.0, so one page fills the width.
                pdfView.zoomTo(screenWidth / pageWidth);
                // Reloads the visible pages so that they are drawn at the new zoom level.
                pdfView.loadPages();
                PDF_VIEW2.this.loadComplete(nbPages);
            }
        });
        // Starts loading; the page-change and load listeners set above fire once the document is
        // ready.
        configurator.load();
    }

    /**
     * Walks the bookmark tree depth-first and hands each entry's title and page index to
     * ErrorLogger.logError under the "AppController" tag. It descends into an entry's children
     * only when that call returns true. Each level adds one dash to the prefix: top-level entries
     * get "-", their children "--", and so on.
     */
    public void listOutline(List<PdfDocument.Bookmark> bookmarks, String title) {
        // An empty bookmark list ends that branch of the recursion without logging anything.
        for (PdfDocument.Bookmark bookmark : bookmarks) {
            AppController appController = AppController.instance;
            // The format string "%s %s, p %d" takes the prefix, the title and the zero-based page
            // index as its arguments, in that order.
            if (ErrorLogger.logError("%s %s, p %d", new Object[]{title, bookmark.getTitle(),
                    bookmark.getPageIdx()}, "AppController", bookmark)) {

                // The extra dash marks one level deeper in the outline.
                listOutline(bookmark.getChildren(), title + "-");
            }
        }
    }

    @Override
    public void loadComplete(int nbPages) {
        pdfView.getDocumentMeta();
        // The walk starts with a single dash, so top-level entries are prefixed "-".
        listOutline(pdfView.getTableOfContents(), "-");
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        currentPage = page;
        // Shows the page one-based: with fileName Agric1a.pdf on zero-based page 2 of 10, the
        // title becomes "Agric1a.pdf 3 / 10".
        setTitle(String.format("%s %s / %s", fileName, page + 1, pageCount));
        // Saving into a variable current page
        String pageText3 = String.valueOf(page + 1);

        File file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
        } else {
            file = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/new.pdf"));
        }

        try {
            // The file is opened anew on every page change; a missing or unreadable file lands in
            // the catch below, and nothing is spoken.
            PdfReader reader = new PdfReader(String.valueOf(file));
            reader.getNumberOfPages();

            // Extract text from the page
            pageText = new PdfTextExtractor(reader).getTextFromPage(Integer.parseInt(pageText3)).trim() + "\n";

            //AUDIO
            Handler h21 = new Handler();
            // The Handler is created on the main thread, so the runnable speaks on the main thread
            // 400 ms later. It reads pageText when it runs, so after a quick swipe it speaks the
            // newest page.
            h21.postDelayed(new Runnable() {
                public void run() {
                    // SUBJECT2 is read when the runnable runs, so a subject change made in the
                    // meantime is honoured.
                    String subj = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT2", "nothing");
                    String subs = subj.toUpperCase(Locale.UK);
                    // Upper-casing with Locale.UK makes the match case-insensitive. This check
                    // needs the exact name ISINDEBELE, while the one in onCreate accepts any
                    // subject containing NDEBELE.
                    if (subs.equals("CHISHONA") || subs.equals("ISINDEBELE")) {
                        // these subjects are not read aloud
                    } else {
                        // QUEUE_FLUSH drops whatever is still being spoken or queued, so only the
                        // current page is read out.
                        t1.speak(pageText, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            }, 400);

            // The reader can be closed before the runnable fires, because the text has already
            // been copied into pageText.
            reader.close();

        } catch (Exception e) {

            // Any failure, including a page number beyond the document, is only printed. No speech
            // is posted, because posting comes after a successful extraction.
            System.out.println(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call, or the lookups below return
        // null.
        setContentView(R.layout.pdf);
        pdfView = findViewById(R.id.pdfView);
        getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        tutorButton = findViewById(R.id.tutor);
        Button assistant = findViewById(R.id.assistant);
        Button word = findViewById(R.id.word);
        Button project = findViewById(R.id.project);
        ImageView book = findViewById(R.id.book);
        // Initialisation finishes asynchronously and reports through onInit; speak calls made
        // before that point may not be heard.
        t1 = new TextToSpeech(PDF_VIEW2.this, PDF_VIEW2.this);
        //DATA 0
        tutorButton.setOnClickListener(new View.OnClickListener() {
            // Lists the lessons in work whose database_code equals the current topic. When none
            // exist, it offers to add a lesson or a PDF instead.
            public void onClick(View v) {
                getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                SharedPreferences getData_Status2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                String topic = getData_Status2.getString("TOPIC_NAME", "");
                /////////////DATABASE
                String sql = "SELECT * FROM work where database_code=?";
                // The topic is passed as a bound argument, so quotes in a topic name do not break
                // the SQL.
                Cursor c11 = db11.rawQuery(sql, new String[]{topic});
                // No matching lesson rows: show the add-only dialog instead of a list.
                if (c11.getCount() == 0) {
                    AlertDialog alertDialog = new AlertDialog.Builder(PDF_VIEW2.this).create();
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setTitle("DETAILS");
                    alertDialog.setCancelable(true);
                    WindowManager.LayoutParams wmlp = DialogMessageUtil.showUpperMessage(topic, Locale.UK, alertDialog);
                    // The window parameters go through DialogWindowUtils.copyWindowParams. They
                    // are then given bottom gravity before being applied, so the dialog sits at
                    // the bottom of the screen.
                    DialogWindowUtils.copyWindowParams(alertDialog, wmlp);
                    wmlp.gravity = Gravity.BOTTOM;
                    alertDialog.getWindow().setAttributes(wmlp);

                    // Each dialog slot gets its own listener built around this activity: positive
                    // cancels, neutral adds a lesson and negative adds a PDF.
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "CANCEL", new PdfViewDismissListener(PDF_VIEW2.this));
                    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "ADD LESSON", new ActivityPickerListener12(PDF_VIEW2.this));
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "ADD PDF", new OpenViewSettingsListener(PDF_VIEW2.this));
                    alertDialog.show();
                } else {
                    ArrayList<String> id = new ArrayList<String>();
                    ArrayList<String> id2 = new ArrayList<String>();
                    ArrayList<String> id3 = new ArrayList<String>();
                    // id4 is created by the helper from the cursor, rather than empty like the
                    // other three lists.
                    ArrayList<String> id4 = CursorRowList.startRowList(c11);
                    // Nothing inside this loop moves the cursor itself, so the loop ends only
                    // because one of the helpers advances it.
                    while (!c11.isAfterLast()) {
                        // The column indexes follow the work schema created in onCreate: 0 is
                        // name, 1 teacher, 2 exercise_number, 3 date, 4 database_code.
                        CursorColumnPairCollector.addColumnPair(c11, 0, id, 2, id2);
                        CursorUtils.readTwoColumns(c11, 4, id4, 1, id3);
                    }
                    AlertDialog.Builder alert = new AlertDialog.Builder(PDF_VIEW2.this);
                    alert.setTitle(topic.toUpperCase(Locale.UK));
                    // Only the names column is shown as choices; the parallel arrays go to the
                    // selection listener, so a chosen index can be matched to the same row in each
                    // array.
                    MobileArray = id.toArray(new String[0]);
                    choices = MobileArray;
                    String[] MobileArray2 = id2.toArray(new String[0]);
                    String[] MobileArray22 = id4.toArray(new String[0]);
                    String[] MobileArray3 = id3.toArray(new String[0]);
                    alert.setCancelable(true);
                    // Preselects index 100, which has no row unless the list has more than 100
                    // entries, so normally nothing appears chosen when the dialog opens.
                    alert.setSingleChoiceItems(MobileArray, 100, new ExerciseSelectListener2(PDF_VIEW2.this, MobileArray2, MobileArray3));
                    alert.setNeutralButton("CANCEL", new PdfViewCancelListener(PDF_VIEW2.this));
                    alert.setPositiveButton("ADD LESSON", new ActivityChooserListener2(PDF_VIEW2.this));
                    alert.setNegativeButton("ADD PDF", new PdfSettingsOpenListener(PDF_VIEW2.this));
                    alert.show();
                }
                // Closed on both branches, after the dialog has copied what it needs into arrays.
                c11.close();
            }
        });
        // The word button has an empty handler, so clicks on it have no effect.
        word.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }

        });

        //END DATA 0

        //DATA1
        assistant.setOnClickListener(new View.OnClickListener() {
            // Lists the structured_questions rows for the current topic by their first column.
            // When there are none, it offers to add an exercise.
            public void onClick(View v) {
                SharedPreferences getData_Status = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                String topic = getData_Status.getString("TOPIC_NAME", "");

                /////////////DATABASE
                String sql = "SELECT * FROM structured_questions where topic=?";
                // Bound argument again; the match on topic is exact and case-sensitive.
                Cursor c11 = db11.rawQuery(sql, new String[]{topic});
                if (c11.getCount() == 0) {
                    AlertDialog alertDialog = new AlertDialog.Builder(PDF_VIEW2.this).create();
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setTitle("Alert Message");
                    alertDialog.setCancelable(true);

                    // The empty case shows a message dialog with only cancel and add actions.
                    alertDialog.setMessage("NO QUESTIONS FOUND");
                    WindowManager.LayoutParams wmlp_sb = new WindowManager.LayoutParams();
                    DialogWindowUtils.copyWindowParams(alertDialog, wmlp_sb);
                    wmlp_sb.gravity = Gravity.BOTTOM;
                    // Bottom gravity pins this alert to the bottom of the screen, like the other
                    // alerts on this screen.
                    alertDialog.getWindow().setAttributes(wmlp_sb);
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "CANCEL", new DismissPdfViewClickListener(PDF_VIEW2.this));
                    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "ADD EXERCISE", new StructuredQuestionsOpenListener(PDF_VIEW2.this));
                    alertDialog.show();
                } else {
                    // Column 0 is name in the structured_questions schema, so the list shows
                    // question set names.
                    ArrayList<String> id = CursorRowList.startRowList(c11);
                    // As with the lessons list, only the helper moves the cursor, so it must
                    // advance on every call for the loop to end.
                    while (!c11.isAfterLast()) {
                        CursorColumnCollector.addColumnAndAdvance(c11, 0, id);
                    }
                    AlertDialog.Builder alert = new AlertDialog.Builder(PDF_VIEW2.this);
                    alert.setTitle("STRUCTURED QUESTIONS");
                    MobileArray = id.toArray(new String[0]);
                    choices = MobileArray;
                    alert.setCancelable(true);
                    // Same preselection of index 100 as the lessons list, so usually no item
                    // starts out chosen.
                    alert.setSingleChoiceItems(MobileArray, 100, new SubjectSelectListener(PDF_VIEW2.this));
                    alert.setNeutralButton("CANCEL", new CancelClickListener8(PDF_VIEW2.this));
                    alert.setPositiveButton("ADD EXERCISES", new StructuredQuestionsListener(PDF_VIEW2.this));
                    alert.show();
                }
                c11.close();
            }

        });
        //END OF DATA 1
        //DATA 2
        project.setOnClickListener(new View.OnClickListener() {
            // Same flow as the questions button but over the projects table: a list of project
            // names for the topic, or an add-projects offer when there are none.
            public void onClick(View v) {
                SharedPreferences getData_Status = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                String topic = getData_Status.getString("TOPIC_NAME", "");
                String sql = "SELECT * FROM projects where topic=?";
                // Matches the projects rows whose topic column equals TOPIC_NAME exactly.
                Cursor c11 = db11.rawQuery(sql, new String[]{topic});
                if (c11.getCount() == 0) {
                    AlertDialog alertDialog = new AlertDialog.Builder(PDF_VIEW2.this).create();
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setTitle("Alert Message");
                    alertDialog.setCancelable(true);

                    alertDialog.setMessage("NO PROJECTS FOUND");
                    WindowManager.LayoutParams wmlp_sb = new WindowManager.LayoutParams();
                    DialogWindowUtils.copyWindowParams(alertDialog, wmlp_sb);
                    wmlp_sb.gravity = Gravity.BOTTOM;
                    alertDialog.getWindow().setAttributes(wmlp_sb);
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "CANCEL", new ViewDismissListener(PDF_VIEW2.this));
                    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "ADD PROJECTS", new ProjectsDialogListener(PDF_VIEW2.this));
                    alertDialog.show();
                } else {
                    // Column 0 is name in the projects schema.
                    ArrayList<String> id = CursorRowList.startRowList(c11);
                    while (!c11.isAfterLast()) {
                        CursorColumnCollector.addColumnAndAdvance(c11, 0, id);
                    }
                    AlertDialog.Builder alert = new AlertDialog.Builder(PDF_VIEW2.this);
                    alert.setTitle("PROJECTS");
                    MobileArray = id.toArray(new String[0]);
                    choices = MobileArray;
                    alert.setCancelable(true);
                    // The project list also preselects index 100, so normally no project starts
                    // out chosen.
                    alert.setSingleChoiceItems(MobileArray, 100, new ProjectPickListener(PDF_VIEW2.this));
                    alert.setNeutralButton("CANCEL", new DismissClickListener21(PDF_VIEW2.this));
                    alert.setPositiveButton("ADD PROJECTS", new OpenAiProjectsListener(PDF_VIEW2.this));
                    alert.show();
                }
                c11.close();
            }

        });
        //END OF DATA2

        //CONNECT TO DATABASE

        final File file10;
        // work2.db sits in the same directory as new.pdf, chosen the same way by Android version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file10 = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            file10 = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        }
        //CUSTOM FONT
        Typeface fontBold = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        ///////TOP BANNER

        getSupportActionBar().setDisplayOptions(16);
        // Replaces the default action bar content with the custom logo layout, whose text views
        // are looked up next.
        getSupportActionBar().setCustomView(R.layout.custom_logo_final);

        // These views come from the custom action bar layout, so they only exist after
        // setCustomView.
        TextView namec = findViewById(R.id.ecda);
        TextView learning = findViewById(R.id.ecdb);
        TextView grade33 = findViewById(R.id.grade1);
        TextView grade = findViewById(R.id.grade2);

        //SET FONTS
        grade.setTypeface(fontBold);
        learning.setTypeface(fontBold);
        namec.setTypeface(fontBold);
        grade33.setTypeface(fontBold);
        // SQLite creates the database file if it is missing, but not its directory, so the
        // directory must already exist.
        db11 = SQLiteDatabase.openOrCreateDatabase(file10, null);
        // Keeps the database in rollback-journal mode, so committed data lives in the database
        // file itself without a separate write-ahead log file.
        db11.disableWriteAheadLogging();
        // The title column keys the rows: the bare topic holds the document's Base64 PDF, and
        // topic + "book" holds one Base64 JPEG per rendered page.
        db11.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

        // CREATE TABLE IF NOT EXISTS leaves existing tables and their columns untouched, so these
        // statements can run on every launch.
        db11.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        db11.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        // quizzz3 has eleven columns, which is why the placeholder insert below supplies eleven
        // values.
        db11.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        db11.execSQL("CREATE TABLE IF NOT EXISTS grade(teacher VARCHAR,grade VARCHAR);");
        db11.execSQL("CREATE TABLE IF NOT EXISTS projects(name VARCHAR,content VARCHAR,topic VARCHAR);");
        db11.execSQL("CREATE TABLE IF NOT EXISTS structured_questions(name VARCHAR,content VARCHAR,topic VARCHAR);");

        //DATA 3
        book.setOnClickListener(new View.OnClickListener() {
            // If the topic has no page rows yet, this starts the page-rendering chain; otherwise
            // it opens BOOK_VIEW straight away.
            public void onClick(View v) {

                SharedPreferences getData_Status = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                // The "book" suffix separates page-image rows from the topic's own document row,
                // which uses the bare topic as its title.
                String topic = getData_Status.getString("TOPIC_NAME", "") + "book";

                // A book's own PDF (BOOK - PDF; Base64 of "%PDF" begins "JVBER") is no page row.
                String sql1 = "SELECT * FROM quizzz where title=? and picture not like 'JVBER%'  order by opt4 desc";
                // Only the count matters here; the rows themselves are not read.
                Cursor c1 = db11.rawQuery(sql1, new String[]{topic});
                // No page rows yet: warn that work is starting, then build them.
                if (c1.getCount() == 0) {
                    Toast.makeText(PDF_VIEW2.this, "PROCESSING PLEASE WAIT.....", Toast.LENGTH_LONG).show();

                    Handler m = new Handler();
                    // The 700 ms delay lets onClick return first, so the toast can be shown before
                    // the rendering chain occupies the main thread.
                    m.postDelayed(new Runnable() {
                        public void run() {
                            // Starts at the current pageCounter, which is 0 unless an earlier run
                            // on this instance was interrupted without onPause.
                            renderPageToDatabase();
                        }
                    }, 700);
                } else {
                    SharedPreferences getData_Status2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    String topic2 = getData_Status2.getString("TOPIC_NAME", "");
                    SharedPreferences getData_Status23 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    String topic22 = getData_Status23.getString("PIN", "nothing");
                    // Both branches start BOOK_VIEW, so the PIN comparison does not change where
                    // the click leads.
                    if (topic22.equals(getString(R.string.teacher_pin))) {
                        Intent intent = new Intent(PDF_VIEW2.this, BOOK_VIEW.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(PDF_VIEW2.this, BOOK_VIEW.class);
                        startActivity(intent);
                    }
                }
                // The cursor is closed on both branches, after the count has been read.
                c1.close();
            }
        });
        /////////////DATABASE
        SharedPreferences getData_Status2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // The bare topic chooses which document row is decoded into new.pdf further down.
        String topic = getData_Status2.getString("TOPIC_NAME", "");
        SharedPreferences getData_Status = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        String item = getData_Status.getString("GRADE", "nothing");
        String name = getData_Status.getString("NAME", "nothing");
        //TEXT
        grade.setText(item);

        // Counted before the placeholder insert below, so the new row is not included.
        int numberOfRecords = (int) android.database.DatabaseUtils.longForQuery(db11, "SELECT COUNT(*) FROM quizzz3", null);

        String bang = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("BANG", "nothing");
        // While BANG is unset, every launch adds one placeholder row. From a fresh table, launches
        // one to three see 0, 1 and 2 rows. Launch four sees 3, sets BANG to "1" and opens
        // ImageView2; after that no more placeholders are added.
        if (bang.equals("nothing")) {
            // Eleven literal values, one per quizzz3 column; the tenth, mark_image, is
            // 'correct_mark'.
            db11.execSQL("INSERT INTO quizzz3 VALUES('nothing','nothing','nothing','nothing','0','0','nothing','nothing','nothing','correct_mark','nothing');");
            if (numberOfRecords >= 3) {
                SharedPreferences getData_Status2a = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                SharedPreferences.Editor getData_Status2z = getData_Status2a.edit();
                getData_Status2z.putString("BANG", "1");
                // commit is synchronous, so BANG is saved before ImageView2 starts.
                getData_Status2z.commit();
                // Starting ImageView2 triggers onPause, which finishes this activity.
                Intent intent = new Intent(this, ImageView2.class);
                startActivity(intent);
            }
        }

        // opt4 is a VARCHAR, so the descending order is textual: values '2' and '10' sort as '2'
        // first, because '2' is greater than '1'.
        String sql = "SELECT * FROM quizzz where title=?  order by opt4 desc";
        Cursor c11 = db11.rawQuery(sql, new String[]{topic});
        if (c11.getCount() == 0) {
            Toast.makeText(this, "NO DOCUMENT DATA FOUND", Toast.LENGTH_LONG).show();
        } else {
            ArrayList<String> MobileID = new ArrayList<String>();
            ArrayList<String> CorrectIDa = new ArrayList<String>();
            ArrayList<String> CorrectIDb = new ArrayList<String>();
            ArrayList<String> CorrectIDc = new ArrayList<String>();
            ArrayList<String> CorrectIDd = new ArrayList<String>();
            ArrayList<String> CorrectID = new ArrayList<String>();
            // MarkID is created by the helper from the cursor and ends up holding the picture
            // column.
            ArrayList<String> MarkID = CursorRowList.startRowList(c11);

            // Columns 1 to 7 of each row are copied into seven parallel lists. The loop relies on
            // the helpers to move the cursor, since nothing else in it does.
            while (!c11.isAfterLast()) {
                CursorColumnPairCollector.addColumnPair(c11, 1, MobileID, 2, CorrectIDa);
                CursorColumnPairCollector.addColumnPair(c11, 3, CorrectIDb, 4, CorrectIDc);
                CursorColumnPairCollector.addColumnPair(c11, 5, CorrectIDd, 6, CorrectID);
                CursorColumnCollector.addColumnAndAdvance(c11, 7, MarkID);
            }
            // Only MobileArray, choices and pdfData outlive this block; the other arrays are
            // local.
            MobileArray = MobileID.toArray(new String[0]);
            choices = MobileArray;
            String[] MobileArray3 = CorrectID.toArray(new String[0]);
            // pdfData[0] is the picture of the row that sorts first by opt4, and it is the one
            // decoded into new.pdf.
            pdfData = MarkID.toArray(new String[0]);
            String[] MobileArray2 = CorrectIDa.toArray(new String[0]);
            String[] MobileArray2z = CorrectIDb.toArray(new String[0]);
            String[] MobileArray2q = CorrectIDc.toArray(new String[0]);
        }
        // Closed whether or not rows were found.
        c11.close();
        // write the stored document to a file, then show it and extract its text
        try {

            File file;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                // Same app-specific path as in the other methods for Android 10 and later.
                file = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
            } else {
                // On older versions this path is built from
                // Environment.getExternalStorageDirectory directly, while the other methods build
                // it through StoragePathHelper.
                file = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.pdf");
            }
            // Overwrites new.pdf on every launch that found a document. If the directory does not
            // exist, this throws FileNotFoundException, which the outer catch handles. A book has
            // none under the bare topic: new.pdf then keeps the book's PDF that BOOK_VIEW wrote.
            if (pdfData != null) {
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    // Uses the first row returned by the opt4-descending sort. Base64.DEFAULT
                    // matches how the rows are encoded.
                    byte imgByte[] = Base64.decode(pdfData[0], Base64.DEFAULT);
                    // Writes the raw PDF bytes, replacing any earlier content of new.pdf.
                    fos.write(imgByte);
                } finally {
                    try {
                        // The stream is closed in finally, so a failed write still releases the
                        // file.
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            try {
                // The name only sets the window title; the viewer always reads new.pdf.
                loadPdf("Agric1a.pdf");

                File file2;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    file2 = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf");
                } else {
                    file2 = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.pdf");
                }

                try {
                    // A second, independent read of new.pdf, used only for text extraction and
                    // separate from the viewer's own loading.
                    PdfReader reader = new PdfReader(String.valueOf(file2));
                    int n = reader.getNumberOfPages();

                    // Extract text from each page
                    StringBuilder extractedText = new StringBuilder();
                    // The extractor numbers pages from 1 up to n inclusive. For n = 3, the text of
                    // pages 1, 2 and 3 is appended, each followed by a blank line.
                    for (int page = 1; page <= n; page++) {
                        String pageText = new PdfTextExtractor(reader).getTextFromPage(page);
                        extractedText.append(pageText).append("\n\n");
                    }

                    // Extract text from the first page (page 1)
                    String pageText2 = pageText = new PdfTextExtractor(reader).getTextFromPage(1).trim() + "\n";

                    //WRITE TO SHARED PREFERENCE
                    String textfa = pageText2;
                    // TXT gets the trimmed first page, which the delayed runnable below speaks,
                    // and DAT gets all pages. Both keys are written in one commit.
                    SharedPreferences.Editor getDatA_Status = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                    getDatA_Status.putString("TXT", textfa);

                    String textfa1 = extractedText.toString();
                    getDatA_Status.putString("DAT", textfa1);
                    getDatA_Status.commit();

                    // Closing here releases the file once both extractions are done.
                    reader.close();
                } catch (Exception e) {

                    // A failed extraction is only printed, and TXT and DAT keep whatever an
                    // earlier launch stored, so the runnable below may speak older text.
                    System.out.println(e);
                }

            } catch (Exception e) {
            }
        } catch (IOException e) {
            // Reached when new.pdf cannot be opened or written, for example when its directory
            // does not exist; the viewer is then not loaded on this launch.
            e.printStackTrace();
        }
        //TEXT READ
        Handler h2 = new Handler();
        // Speaks the first page 400 ms after onCreate, reading TXT from preferences rather than
        // the field.
        h2.postDelayed(new Runnable() {
            public void run() {
                SharedPreferences getData_Status9a = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                String topic9a = getData_Status9a.getString("TXT", "");
                SharedPreferences getData_StatuszlA = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                String texttl = getData_StatuszlA.getString("SUBJECT2", "nothing");
                String subc = texttl.toUpperCase(Locale.UK);
                // contains("NDEBELE") also skips any longer subject name that includes it, not
                // only ISINDEBELE.
                if (subc.equals("CHISHONA") || subc.contains("NDEBELE")) {
                    // these subjects are not read aloud
                } else {
                    // QUEUE_FLUSH replaces anything already queued on the engine.
                    t1.speak(topic9a, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        }, 400);
        // BOOK_VIEW sends a book made from a PDF that has no pages yet: they are made here.
        if (getIntent().getBooleanExtra("BOOK", false)) {
            // performClick runs the book handler synchronously here, after db11 is open and the
            // tables exist.
            book.performClick();
        }
    }

    @Override
    public void onInit(int i) {
        if (i == TextToSpeech.SUCCESS) {
            // Selects UK English for every later speak call.
            int result = t1.setLanguage(Locale.UK);
            // Both codes mean UK English cannot be used. The user is told, but later speak calls
            // are still made.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                String errorMessage = "This Language is not supported";
                Log.e("TTS", errorMessage);
                Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
            }
        } else {
            // The engine did not start, so later speak calls on t1 are not expected to be heard.
            String errorMessage = "Initilization Failed!";
            Log.e("TTS", errorMessage);
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cuts off any speech in progress so that it does not carry over to the next screen.
        t1.stop();
        // Resetting the static counters means a later book render starts again from page index 0.
        visitCount = 0;
        pageCounter = 0;
        // finish here means leaving the screen for any reason ends this activity instead of
        // keeping it on the back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        t1.shutdown();
        super.onDestroy();
    }
}
