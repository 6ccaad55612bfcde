/*
 * Shows a topic's syllabus PDF, reads its pages aloud and can turn it into page images for a book
 * view. onCreate opens the work2.db SQLite file, takes the picture column of the first quizzz row
 * titled with the TOPIC_NAME preference, decodes it from Base64 into new.pdf and hands that file
 * to the PDF view. Each page change then extracts that page's text for text-to-speech. The book
 * icon starts a chain in which renderPageImage and processNextPage call each other, saving one
 * JPEG per page as a quizzz row titled TOPIC_NAME plus "book", with the static counters tracking
 * the page. Every preference lives in one private SharedPreferences file, and onPause resets the
 * counters and finishes the activity.
 */
package zw.co.gotronicsafrica.bursys;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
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

import app.ui.DialogWindowUtils;
import app.ui.DismissAndOpenProjectsListener;
import app.ui.DismissClickListener18;
import app.ui.ErrorLogger;
import app.ui.CancelDialogListener5;
import app.ui.OpenSyllabusQuestionsClickListener;
import app.ui.ProjectsListener;
import app.ui.StartQuestionsListener;
import app.ui.SyllabusDialogCloser;
import app.ui.SyllabusDismissListener;
import app.ui.SyllabusItemClickListener;
import app.ui.SyllabusSubjectListener;

import app.ui2.StoragePathHelper;

import com.github.barteksc.pdfviewer.PDFView;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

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

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import zw.co.gotronicsafrica.studsys66666.R;

public class PDF_VIEW_SYLLABUS extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, TextToSpeech.OnInitListener {
    /**
     * Static, so every instance of the activity shares it; processNextPage advances it together
     * with counter2 and onPause sets it back to 0.
     */
    public static int counter1;
    /**
     * Zero-based index of the page renderPageImage draws next; processNextPage adds one after each
     * page and ends the chain when it equals pageCount.
     */
    public static int counter2;

    public PDFView pdfView;
    /**
     * Page total read by processNextPage with PdfRenderer; it is only set on Android 5.0 and
     * later, and it keeps its old value when the file can't be opened.
     */
    public int pageCount;
    /**
     * Label for the action bar title built in onPageChanged; loadPdf sets it.
     */
    public String documentName;
    public Button tutorButton;
    /**
     * Speech engine created in onCreate with this activity as its init listener, stopped in
     * onPause and shut down in onDestroy.
     */
    public TextToSpeech t1;
    public String[] choiceItems;
    /** choiceItems as last shown by the question and the project dialog, for their listeners. */
    public String[] items, subjectNames;
    public SQLiteDatabase db;
    /**
     * Picture column of every quizzz row titled with TOPIC_NAME, in opt4 descending order;
     * onCreate writes only element 0 out as new.pdf, and the field stays null when no row matches.
     */
    public String[] image;
    /**
     * Text of the current page with a trailing newline; the delayed speech runnable reads it when
     * it runs, not when it was posted.
     */
    public String pageText;

    public Date createdDate = new Date(); // current time
    /**
     * Zero-based page last reported by onPageChanged; loadPdf opens the view on this page, which
     * is 0 for a new activity.
     */
    public Integer pageNumber = 0;
    /**
     * Formatted once when the activity object is built, so every quizzz row this instance inserts
     * carries the same yyyy-MM-dd HH:mm:ss text in its opt1 column.
     */
    public String createdDateText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(createdDate);


    /**
     * super.onBackPressed is not called, so back opens MY_LIST2_TEACHERS instead of popping the
     * stack; the activity still ends because onPause calls finish.
     */
    @Override
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed() {
        SessionCleaner.clear();
        Intent intent = new Intent(PDF_VIEW_SYLLABUS.this, MY_LIST2_TEACHERS.class);

        startActivity(intent);

    }

    /**
     * Renders page counter2 of new.pdf with Pdfium at its size in PDF points, compresses it to
     * JPEG at quality 50, Base64-encodes it and inserts it as a quizzz row, then calls
     * processNextPage. Each call handles one page, and the two methods call each other until the
     * last page, so a 10-page file makes 20 nested calls on the caller's thread. The encoded page
     * is also kept under GALLERY_BYTES, which processNextPage reads back after the last page.
     */
    public final void renderPageImage() {

        File file2;
        // Q and later use the app's own external files directory, and older releases build the
        // path with StoragePathHelper; processNextPage, loadPdf and onPageChanged make the same
        // choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String path = getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf"  ;
            file2 = new File(path);

        }
        else
        {
            String path = StoragePathHelper.build(new StringBuilder(),  "/TEACHER STUDSYS+ Database/new.pdf"  );
            file2 = new File(path);

        }


        // This local shadows the pageNumber field, so rendering follows the counter and never the
        // page on screen.
        int pageNumber = counter2;
        //----------------------------PDF RENDERING SECTION-------------------------------------------------


        PdfiumCore pdfiumCore = new PdfiumCore(PDF_VIEW_SYLLABUS.this);
        try {


            ParcelFileDescriptor fd = null;
            try {
                // A missing file ends the chain here with a toast, before any row is written.
                fd = ParcelFileDescriptor.open(file2, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(PDF_VIEW_SYLLABUS.this, "DOCUMENT FILE NOT FOUND", Toast.LENGTH_LONG).show();
                return;
            }
            PdfDocument pdfDocument = pdfiumCore.newDocument(fd);

            // The page is opened before its size is read or it is rendered.
            pdfiumCore.openPage(pdfDocument, pageNumber);

            int width = pdfiumCore.getPageWidthPoint(pdfDocument, pageNumber);
            int height = pdfiumCore.getPageHeightPoint(pdfDocument, pageNumber);

            // One PDF point becomes one pixel here, so an A4 page of 595 by 842 points gives a 595
            // by 842 bitmap; RGB_565 uses two bytes per pixel and has no alpha.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            pdfiumCore.renderPageBitmap(pdfDocument, bitmap, pageNumber, 0, 0, width, height);
            // Closed before encoding, since only the bitmap is needed from here on.
            pdfiumCore.closeDocument(pdfDocument);





            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);

            byte[] byteArray = stream.toByteArray();

            // Base64.DEFAULT wraps the output with line breaks.
            String img_str = Base64.encodeToString(byteArray, Base64.DEFAULT);


            // Kept for processNextPage, which stores this last page once more when the chain ends;
            // commit writes synchronously, so the value is there before that read.
            SharedPreferences spf = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            SharedPreferences.Editor editor = spf.edit();
            editor.putString("GALLERY_BYTES", img_str);
            editor.commit();

            SharedPreferences prefss = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String mode = prefss.getString("TOPIC_NAME", "");
            // The suffix keeps the page-image rows apart from the document row, which is titled
            // with the bare topic name; the book icon counts rows under this same title.
            mode=mode+"book";

            String mdy = createdDateText;
            String answered = "0";
            String blank = "";
            String name = "nothing";

            String image = img_str;
            // Columns are title, question, opt1 to opt4, correct and picture: the date goes in
            // opt1, zeros in opt2 to opt4 and the JPEG text in picture.
            db.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);",
                    new Object[]{mode, blank, mdy, answered, answered, answered, name, image});


            // Inside the try, so an IOException from Pdfium stops the chain before the counters
            // move.
            processNextPage();

        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Advances to the next page and either renders it or, once counter2 reaches the page total,
     * writes the closing rows and opens BOOK_VIEW. The stop test is equality, so the chain relies
     * on counter2 starting below the page total, which the reset to 0 in onPause provides. For a
     * 3-page file, pages 0, 1 and 2 are rendered, counter2 becomes 3 and the finish branch runs.
     */
    public final void processNextPage() {

        counter1 = counter1 + 1;
        counter2 = counter2 + 1;

        File file2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String path = getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf"  ;
            file2 = new File(path);

        }
        else
        {
            String path = StoragePathHelper.build(new StringBuilder(),  "/TEACHER STUDSYS+ Database/new.pdf"  );
            file2 = new File(path);

        }

        try {
            // PdfRenderer serves only to count pages and is closed right away.
            ParcelFileDescriptor fd = ParcelFileDescriptor.open(file2, ParcelFileDescriptor.MODE_READ_ONLY);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                PdfRenderer renderer = new PdfRenderer(fd);
                pageCount = renderer.getPageCount();
                renderer.close();
            }
        } catch (IOException e) {
            // the previous page count is kept when the document can't be opened
        }

        // counter2 was just incremented, so equality means the page at index pageCount - 1 is
        // already stored.
        if (counter2 == pageCount) {


            SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String module = prefs.getString("LEARNING_AREA", "nothing");
            String gall = prefs.getString("GALLERY_BYTES", "nothing");
            String gall2 = prefs.getString("GALLERY_BYTES2", "nothing");

            SharedPreferences prefss2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

            String mode2 = prefss2.getString("TOPIC_NAME", "");
            mode2=mode2+"book";

            SharedPreferences prefsss = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String line = prefsss.getString("PIN", "nothing");

            String mdy = createdDateText;
            String answered = "0";
            String blank = "";
            String name = "nothing";

            // GALLERY_BYTES still holds the last rendered page, so that page is stored a second
            // time here; for 3 pages this makes 4 image rows before the filler rows.
            db.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);",
                    new Object[]{mode2, blank, mdy, answered, answered, answered, name, gall});

            // Base64 text used as the picture of every filler row; for a 3-page file the book
            // title ends with 3 + 1 + 22 = 26 rows.
            String placeholderImage = "/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==";

            // the placeholder image row is added 22 times
            for (int i = 0; i < 22; i++) {
                db.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);",
                        new Object[]{mode2, blank, mdy, answered, answered, answered, name, placeholderImage});
            }



            Toast.makeText(PDF_VIEW_SYLLABUS.this, "COMPLETE", Toast.LENGTH_SHORT).show();
            // Once these rows exist, the book icon's count is above zero, so later taps go
            // straight to BOOK_VIEW without rendering again.
            Intent intent = new Intent(PDF_VIEW_SYLLABUS.this, BOOK_VIEW.class);


            startActivity(intent);
        } else {
            SharedPreferences prefss = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String mode = prefss.getString("TOPIC_NAME", "");
            SharedPreferences prefsss = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            String line = prefsss.getString("PIN", "nothing");


            // Calls back into renderPageImage for page counter2.
            renderPageImage();


        }
    }


    /**
     * The id only names the document in the title from onPageChanged(). The file loaded is always new.pdf.
     */
    public final void loadPdf(String id) {
        documentName = id;

        File file2 = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String path = getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf"  ;
            file2 = new File(path);

        }
        else
        {
            String path = StoragePathHelper.build(new StringBuilder(),  "/TEACHER STUDSYS+ Database/new.pdf"  );
            file2 = new File(path);

        }


        // The view reads new.pdf itself, so the file has to be written before this call.
        PDFView.Configurator configurator = pdfView.fromFile(file2);
        configurator.defaultPage(pageNumber);
        configurator.enableSwipe(true);
        configurator.password("PDF_PASSWORD_PLACEHOLDER");
        configurator.swipeHorizontal(false);
        // Each page change calls onPageChanged, which updates the title and speaks the page.
        configurator.onPageChange(this);
        configurator.enableDoubletap(true);
        configurator.onLoad(this);
        configurator.scrollHandle(new DefaultScrollHandle(this));
        // This is assigned after the line above, so this anonymous listener is the one kept in c;
        // it runs the activity's own loadComplete after fitting the width.
        configurator.onLoad(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int nbPages) {
                float screenWidth = pdfView.getOptimalPageWidth();

                // The zoom is view width over the value getOptimalPageWidth returns; a 1080-pixel
                // view and a 720-pixel page width give 1.5, so a page fills the width.
                float customZoom = pdfView.getWidth() / screenWidth;
                pdfView.zoomTo(customZoom);
                pdfView.loadPages();
                PDF_VIEW_SYLLABUS.this.loadComplete(nbPages);
            }
        });
        configurator.load();
    }


    /**
     * Walks the bookmark tree depth first, passing each bookmark's indent, title and zero-based
     * page to ErrorLogger.logError. It descends into a bookmark's children only when that call
     * returns true, adding one dash per level, so nesting shows as -, -- and ---.
     */
    public void collectOutline(List<PdfDocument.Bookmark> b, String indent) {

        for (PdfDocument.Bookmark bookmark : b) {

            if (ErrorLogger.logError("%s %s, p %d", new Object[]{indent, bookmark.getTitle(), bookmark.getPageIdx()}, AppController.TAG, bookmark)) {

                collectOutline(bookmark.getChildren(), indent + "-");

            }
        }
    }

    /**
     * Runs after the fit-width listener set in loadPdf and hands the document's table of contents
     * to collectOutline, starting at one dash.
     */
    @Override
    public void loadComplete(int nbPages) {
        pdfView.getDocumentMeta();



        List<PdfDocument.Bookmark> toc = pdfView.getTableOfContents();

        collectOutline(toc, "-");
    }

    /**
     * Called by the PDF view with a zero-based page. It stores the page and sets a title such as
     * "name 3 / 10" for page index 2 of 10. It then extracts that page's text with PdfReader,
     * which counts pages from 1, and speaks it 400 ms later unless the MODULE preference is
     * Chishona. QUEUE_FLUSH drops speech still playing, so after a fast run of page turns only the
     * latest page is heard. If the file can't be read, the exception is printed and nothing is
     * spoken.
     */
    @Override
    public void onPageChanged(int page, int pageCount) {

        pageNumber = page;
        setTitle(String.format("%s %s / %s", documentName, (page + 1), pageCount));



        String pg = String.valueOf(page + 1);

        File file2 = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String path = getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf"  ;
            file2 = new File(path);

        }
        else
        {
            String path = StoragePathHelper.build(new StringBuilder(),  "/TEACHER STUDSYS+ Database/new.pdf"  );
            file2 = new File(path);

        }
        try{
            PdfReader reader = new PdfReader(String.valueOf(file2));
            reader.getNumberOfPages();

            int page2 = page + 1;


            pageText = new PdfTextExtractor(reader).getTextFromPage(page2).trim() + "\n";



            Handler handler_PageChanged = new Handler();

            handler_PageChanged.postDelayed(new Runnable() {
                public void run() {
                    //----------------------TTS----------------------------
                    SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String stuff = prefs.getString("MODULE", "nothing").toUpperCase(Locale.UK);
                    if (stuff.equals("CHISHONA")) {

                    } else {

                        t1.speak(pageText, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            }, 400);



            reader.close();
        }
        catch(Exception e){
            System.out.println(e);
        }

    }


    //---------------------ON CREATE METHOD-----------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_sylla);

        pdfView = (PDFView) findViewById(R.id.pdfView);

        SharedPreferences prefss = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);


        tutorButton = (Button) findViewById(R.id.tutor);
        Button assistant = (Button) findViewById(R.id.assistant);
        Button word = (Button) findViewById(R.id.word);
        Button project = (Button) findViewById(R.id.project);
        ImageView book = (ImageView) findViewById(R.id.book);




        // The engine reports that it is ready later, through onInit.
        t1 = new TextToSpeech(this, this);


        // The tutor button only opens AI_CONTENT_CREATOR_PDF; the word button below does nothing
        // when tapped.
        tutorButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {




                Intent intent = new Intent(PDF_VIEW_SYLLABUS.this, AI_CONTENT_CREATOR_PDF.class);
                startActivity(intent);





            }
        });





        word.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {


            }
        });




        assistant.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {



                {
                    // Lists the structured questions for the current topic, or offers to add some.
                    loadQuiz();
                }




            }
        });


        project.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                {
                    // Same pattern as the button above, over the projects table.
                    loadProject();
                }

            }
        });






        File dbFile;

        // work2.db sits in the same folder as new.pdf.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String path = getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db"  ;
            dbFile = new File(path);

        }
        else
        {
            String path = StoragePathHelper.build(new StringBuilder(),  "/TEACHER STUDSYS+ Database/work2.db"  );
            dbFile = new File(path);

        }



        Typeface robotoThin = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");


        // 16 = show custom view in the action bar
        getSupportActionBar().setDisplayOptions(16);

        getSupportActionBar().setCustomView(R.layout.custom_logo_final);


        TextView ecdb = (TextView) findViewById(R.id.ecdb);
        TextView ecda = (TextView) findViewById(R.id.ecda);
        TextView grade2 = (TextView) findViewById(R.id.grade2);
        TextView grade1 = (TextView) findViewById(R.id.grade1);
        grade2.setTypeface(robotoThin);
        ecdb.setTypeface(robotoThin);
        ecda.setTypeface(robotoThin);
        grade1.setTypeface(robotoThin);


        // Opened directly on the file, so every table is created here with IF NOT EXISTS;
        // repeating these statements on each start changes nothing once the tables exist.
        db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        // With write-ahead logging off, writes go straight to the main database file.
        db.disableWriteAheadLogging();

        // quizzz holds both the document row, titled with the topic, whose picture is the Base64
        // PDF, and the page-image rows titled with the topic plus "book".
        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS grade(teacher VARCHAR,grade VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS projects(name VARCHAR,content VARCHAR,topic VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS structured_questions(name VARCHAR,content VARCHAR,topic VARCHAR);");


        // Counts the page-image rows for the topic. None means the book has not been built, so
        // rendering starts after 700 ms; otherwise BOOK_VIEW opens straight away.
        book.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                SharedPreferences prefss = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

                String mode = prefss.getString("TOPIC_NAME", "");
                String mdy = mode + "book";

                Cursor cursor = db.rawQuery("SELECT * FROM quizzz where title=?  order by opt4 desc", new String[]{mdy});
                int count = cursor.getCount();
                cursor.close();

                if (count == 0) {
                    Toast.makeText(PDF_VIEW_SYLLABUS.this, "PROCESSING PLEASE WAIT.....", Toast.LENGTH_LONG).show();



                    // The delay lets the toast show before the whole render chain runs on the main
                    // thread.
                    Handler handler_MyBook = new Handler();

                    handler_MyBook.postDelayed(new Runnable() {
                        public void run() {

                            renderPageImage();

                        }
                    }, 700);


                } else {

                    SharedPreferences prefss2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String mode2 = prefss2.getString("TOPIC_NAME", "");
                    SharedPreferences prefsss = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String line = prefsss.getString("PIN", "nothing");

                    Intent intent = new Intent(PDF_VIEW_SYLLABUS.this, BOOK_VIEW.class);

                    startActivity(intent);

                }
            }
        });


        //--------------------------GRADE---------------------------------



        SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String mode = pref.getString("TOPIC_NAME", "");
        SharedPreferences prf = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String line1 = prf.getString("GRADE", "nothing");
        SharedPreferences prfs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String line2 = prfs.getString("NAME", "nothing");


        // Shows the GRADE preference, or the text "nothing" when it is unset.
        grade2.setText(line1);


        SharedPreferences section1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);


        // Counted before the insert below, so the row added on this pass is not included.
        long numRows2 = DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM quizzz3", null);
        int numRows3 = (int) numRows2;

        SharedPreferences pre5 = getSharedPreferences("MyApp_Settings00xbn", 0);
        String bang5 = pre5.getString("BANG", "nothing");


        // While BANG is unset, each start adds one filler row to quizzz3. On the first start that
        // finds three or more rows already there, BANG becomes 1 and ImageView2 opens. From an
        // empty table this is the fourth start: counts 0, 1 and 2 pass, then 3 sets it off.
        if (bang5.equals("nothing")) {

            db.execSQL("INSERT INTO quizzz3 VALUES('nothing','nothing','nothing','nothing','" + 0 + "','" + 0 + "','nothing','nothing','nothing','correct_mark','nothing');");

            if (numRows3 >= 3) {

                SharedPreferences spref = getSharedPreferences("MyApp_Settings00xbn", 0);
                SharedPreferences.Editor editor = spref.edit();
                editor.putString("BANG", "1");
                editor.commit();

                Intent intent = new Intent(PDF_VIEW_SYLLABUS.this, ImageView2.class);

                startActivity(intent);


            }

        }


        // The bare topic title selects the document row, not the page-image rows whose titles end
        // in "book".
        Cursor cursor = db.rawQuery("SELECT * FROM quizzz where title=?  order by opt4 desc", new String[]{mode});
        int count = cursor.getCount();

        if (count == 0) {
            Toast.makeText(PDF_VIEW_SYLLABUS.this, "NO DOCUMENT DATA FOUND", Toast.LENGTH_LONG).show();

        } else {


            ArrayList<String> ques = new ArrayList<String>();
            ArrayList<String> opt1 = new ArrayList<String>();
            ArrayList<String> opt21 = new ArrayList<String>();
            ArrayList<String> opt3 = new ArrayList<String>();
            ArrayList<String> opt4 = new ArrayList<String>();
            ArrayList<String> correct = new ArrayList<String>();
            ArrayList<String> picture = new ArrayList<String>();


            // Columns 1 to 7 are copied in opt4 descending order; of these lists, only the
            // pictures outlive this block, in the image field.
            for (cursor.moveToFirst(); !cursor.isAfterLast(); ) {
                ques.add(cursor.getString(1));
                opt1.add(cursor.getString(2));
                opt21.add(cursor.getString(3));
                opt3.add(cursor.getString(4));
                opt4.add(cursor.getString(5));
                correct.add(cursor.getString(6));
                picture.add(cursor.getString(7));


                cursor.moveToNext();


            }


            // choiceItems holds the question column until loadQuiz or loadProject replaces it.
            choiceItems = ques.toArray(new String[0]);
            String correctAns[] = correct.toArray(new String[0]);
                image = picture.toArray(new String[0]);
            String a[] = opt1.toArray(new String[0]);
                String b[] = opt21.toArray(new String[0]);
                String c[] = opt3.toArray(new String[0]);


        }
        cursor.close();

//----------------------WRITING AND LOADING THE PDF DOCUMENT-----------------------

        if (image != null) {
        try {




            File file2 = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String path = getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf"  ;
                file2 = new File(path);

            }
            else
            {
                String path = Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.pdf"  ;
                file2 = new File(path);

            }


            // Overwrites new.pdf on each start; if the folder is missing, the stream fails with an
            // IOException, which skips loading and text extraction.
            FileOutputStream osf = new FileOutputStream(file2);
            try {
                // image[0] is the picture of the first row in opt4 descending order.
                byte[] b = Base64.decode(image[0], Base64.DEFAULT);

                osf.write(b);
            } finally {
                try {
                    osf.close();


                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // only reached when the document was written
            try {
                // The view starts loading here, before the text is read below.
                loadPdf("Agric1a.pdf");




                File file3;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    String path = getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/new.pdf"  ;
                    file3 = new File(path);

                }
                else
                {
                    String path = Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/new.pdf"  ;
                    file3 = new File(path);

                }
                try {
                    PdfReader reader = new PdfReader(String.valueOf(file3));
                    int n = reader.getNumberOfPages();
                    StringBuilder textFromPage = new StringBuilder();
                    // PdfReader numbers pages from 1, so the loop runs from 1 to n, and each
                    // page's text is followed by a blank line.
                    for (int i = 1; i <= n; i++) {
                        textFromPage.append(new PdfTextExtractor(reader).getTextFromPage(i));
                        textFromPage.append("\n\n");
                    }
                    // Page 1 is extracted again for the spoken text, trimmed and ended with one
                    // newline.
                    pageText = new PdfTextExtractor(reader).getTextFromPage(1).trim() + "\n";


                    SharedPreferences spf = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    SharedPreferences.Editor editor = spf.edit();
                    // TXT feeds the delayed speech below, and DAT keeps the whole document's text
                    // in the preferences file.
                    editor.putString("TXT", pageText);
                    editor.putString("DAT", textFromPage.toString());
                    editor.commit();






                    reader.close();
                }
                catch(Exception e){
                    System.out.println(e);
                }
            } catch (Exception ex) {


            }

        } catch (IOException ex) {
            ex.printStackTrace();

        }
        }





        //----------------------TTS------------------------------------------------
        Handler handler_ = new Handler();

        // Reads TXT from preferences, not from a field, so if extraction failed it speaks the text
        // saved by an earlier run, or the empty default on a first run.
        handler_.postDelayed(new Runnable() {
            public void run() {

                SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String txt = prefs.getString("TXT", "");

                SharedPreferences prefs3 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                // Upper-casing with the UK locale matches any casing of Chishona, and for that
                // module nothing is spoken.
                String stuff = prefs3.getString("MODULE", "nothing").toUpperCase(Locale.UK);
if(stuff.equals("CHISHONA"))
{

}else
{


                t1.speak(txt, TextToSpeech.QUEUE_FLUSH, null);


}

            }
        }, 400);






    }



    /**
     * Sets British English once the engine is ready; a missing or unsupported voice and a failed
     * start are each logged and shown as a toast.
     */
    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {


            int result = t1.setLanguage(Locale.UK);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                Toast.makeText(this, "This Language is not supported", Toast.LENGTH_LONG).show();

            }


        } else {
            Log.e("TTS", "Initilization Failed!");
            Toast.makeText(this, "Initilization Failed!", Toast.LENGTH_LONG).show();
        }

    }



    /**
     * Leaving the screen for any reason ends the activity: speech stops, both page counters return
     * to 0 so the next book build starts at page 0, and finish is called. Opening BOOK_VIEW at the
     * end of the render chain also brings this about.
     */
    @Override
    public void onPause() {

        super.onPause();
        t1.stop();

PDF_VIEW_SYLLABUS.counter1=0;
        PDF_VIEW_SYLLABUS.counter2=0;

        finish();



    }

    /**
     * Releases the speech engine; the finish call in onPause leads here.
     */
    @Override
    public void onDestroy() {
        t1.shutdown();
        super.onDestroy();
    }


/**
 * Lists the names in column 0 of the structured_questions rows whose topic is TOPIC_NAME. With
 * none, it shows a bottom-aligned alert with CANCEL and ADD EXERCISE buttons; otherwise it shows a
 * single-choice list. A checked index of 100 leaves nothing preselected unless there are more than
 * 100 names.
 */
private void loadQuiz() {
    SharedPreferences pref = this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

    Cursor cursor = db.rawQuery("SELECT * FROM structured_questions where topic=?", new String[]{pref.getString("TOPIC_NAME", "")});
    int count = cursor.getCount();
    if (count == 0) {
        cursor.close();
        AlertDialog noneFoundDialog = new AlertDialog.Builder(this).create();
        noneFoundDialog.setIcon(R.mipmap.ic_launcher);
        noneFoundDialog.setTitle("Alert Message");
        noneFoundDialog.setCancelable(true);
        noneFoundDialog.setMessage("NO QUESTIONS FOUND");
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        DialogWindowUtils.copyWindowParams(noneFoundDialog, wmlp);
        // Anchors the alert at the bottom of the screen.
        wmlp.gravity = Gravity.BOTTOM;
        noneFoundDialog.getWindow().setAttributes(wmlp);
        noneFoundDialog.setButton(DialogInterface.BUTTON_POSITIVE, "CANCEL", new DismissClickListener18(this));
        noneFoundDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "ADD EXERCISE", new StartQuestionsListener(this));
        noneFoundDialog.show();

        return;
    }

    ArrayList<String> usernames = new ArrayList<String>();
    for (cursor.moveToFirst(); !cursor.isAfterLast(); ) {
        String bangy = cursor.getString(0);
        usernames.add(bangy);
        cursor.moveToNext();
    }

    cursor.close();
    AlertDialog.Builder vDialog = new AlertDialog.Builder(this);
    vDialog.setTitle("STRUCTURED QUESTIONS");

    choiceItems = usernames.toArray(new String[0]);
    items = choiceItems;

    vDialog.setCancelable(true);
    vDialog.setSingleChoiceItems(choiceItems, 100, new SyllabusItemClickListener(this));

    vDialog.setNeutralButton("CANCEL", new CancelDialogListener5(this));
    vDialog.setPositiveButton("ADD EXERCISES", new OpenSyllabusQuestionsClickListener(this));
    vDialog.show();

}

/**
 * Same flow as loadQuiz over the projects table, with PROJECTS titles and subjectNames sharing the
 * list array; the cursor is closed once at the end for both branches.
 */
private void loadProject()
{


    SharedPreferences prefss = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);


    Cursor cursor = db.rawQuery("SELECT * FROM projects where topic=?", new String[]{prefss.getString("TOPIC_NAME", "")});
    int count = cursor.getCount();

    if (count == 0) {
        AlertDialog alertDialog = new AlertDialog.Builder(PDF_VIEW_SYLLABUS.this).create();
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle("Alert Message");
        alertDialog.setCancelable(true);
        alertDialog.setMessage("NO PROJECTS FOUND");

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        DialogWindowUtils.copyWindowParams(alertDialog, wmlp);
        wmlp.gravity = Gravity.BOTTOM;
        alertDialog.getWindow().setAttributes(wmlp);

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "CANCEL", new SyllabusDismissListener(PDF_VIEW_SYLLABUS.this));

        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "ADD PROJECTS", new DismissAndOpenProjectsListener(PDF_VIEW_SYLLABUS.this));
        alertDialog.show();


    } else {

        ArrayList<String> usernames = new ArrayList<String>();
        for (cursor.moveToFirst(); !cursor.isAfterLast(); ) {
            String bangy = cursor.getString(0);
            usernames.add(bangy);
            cursor.moveToNext();
        }

        AlertDialog.Builder vDialog = new AlertDialog.Builder(PDF_VIEW_SYLLABUS.this);
        vDialog.setTitle("PROJECTS");

        choiceItems = usernames.toArray(new String[0]);
        subjectNames = choiceItems;

        vDialog.setCancelable(true);
        vDialog.setSingleChoiceItems(choiceItems, 100, new SyllabusSubjectListener(PDF_VIEW_SYLLABUS.this));

        vDialog.setNeutralButton("CANCEL", new SyllabusDialogCloser(PDF_VIEW_SYLLABUS.this));
        vDialog.setPositiveButton("ADD PROJECTS", new ProjectsListener(PDF_VIEW_SYLLABUS.this));
        vDialog.show();

    }
    cursor.close();

}

}
